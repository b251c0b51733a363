/*
 * A LinkedList of pending image tasks shared by the loader and its download runnables, with each
 * wrapper operation synchronized on the queue. Tasks pushed with putHead are taken from the front
 * by get or getNoWait, so the newest head-pushed task comes out first. Both return null on an
 * empty queue instead of throwing. getAll drains every task into a new list. Thread counters and a
 * one-time flag are kept under the same lock.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TaskQueue extends LinkedList {

    private final String poolName = "TaskPool";

    private int capacity;

    private Boolean firstCheck = true;

    private Integer threadNum = 0;
    private Integer threadWaitingNum = 0;

    public TaskQueue(int capacity) {
        super();
        this.capacity = capacity;
    }

    /**
     * Logs any exception from clearing instead of passing it to the caller.
     */
    public synchronized void clear() {
        try {
            super.clear();
        } catch (Exception e) {
            Log.e(poolName , e.getMessage());
        }
    }

    /**
     * Returns true only on the first call ever made on this queue and false afterwards. The flag
     * flips under the lock, so exactly one of several concurrent callers sees true.
     */
    public synchronized Boolean checkVir() {
        Boolean result = false;
        if (true == firstCheck) {
            firstCheck = false;
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Overloads LinkedList.remove(Object) for String arguments. It removes only the first element
     * equal to val and reports whether one was found. For example, ["a","b","a"] with remove("a")
     * becomes ["b","a"] and returns true.
     */
    public synchronized Boolean remove(String val) {
        Boolean result = false;
        for (int i = 0; i < this.size(); i++) {
            if (val.equals(this.get(i))) {
                Log.i(poolName, "移除任务成功 remove");
                this.remove(i);
                result = true;
                break;
            }
        }
        return result;
    }

    public synchronized Integer getThreadNum() {
        return this.threadNum;
    }

    public synchronized void addThreadNum() {
        this.threadNum++;
    }

    public synchronized Integer getThreadWaitingNum() {
        return this.threadWaitingNum;
    }

    public synchronized void addThreadWaitingNum() {
        this.threadWaitingNum++;
    }

    public synchronized void putHead(Object val) {
        try {
            this.addFirst(val);
        } catch (Exception e) {
            Log.e(poolName , e.getMessage());
        }
    }

    public synchronized Object get() {
        Object result = null;
        try {
            if (this.size() > 0) {
                result = this.removeFirst();
            }
        } catch (Exception e) {
            Log.e(poolName , e.getMessage());
        }

        return result;
    }

    public synchronized Object getNoWait() {
        Object result = null;
        try {
            if (!this.isEmpty()) {
                result = this.removeFirst();
            }
        } catch (Exception e) {
            Log.e(poolName , e.getMessage());
        }
        return result;

    }

    /**
     * Removes elements from the front until the size read at the start is reached, so the queue
     * ends empty. An empty queue gives an empty list, while an exception during removal gives
     * null.
     */
    public synchronized List getAll() {
        List result = null;
        int size = 0;
        try {
            result = new ArrayList();
            size = this.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    result.add(this.removeFirst());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public synchronized Integer getPoolSize() {

        return this.size();

    }

    public synchronized void putLast(Object val) {
        try {
            this.addLast(val);
        } catch (Exception e) {
            Log.e(poolName , e.getMessage());
        }
    }
} // end of class
