/*
 * A raw HashMap used as the pool of pending image tasks keyed by URL. Its add, remove and clear
 * wrappers lock on the map itself, while the inherited get and put do not take that lock.
 */
package unnamed;

import java.util.HashMap;

public class TaskMap extends HashMap {

    private final String poolName = "TaskPool";

    private int capacity;

    private Boolean available = true;

    private Integer threadNum = 0;
    private Integer threadWaitingNum = 0;

    public TaskMap(int capacity) {
        super();
        this.capacity = capacity;
    }

    public synchronized void addTask(Object key, Object value) {
        this.put(key, value);
    }

    public synchronized Object removeTask(Object key) {
        return this.remove(key);
    }

    public synchronized void clearTask() {
        this.clear();
    }

} // end of class
