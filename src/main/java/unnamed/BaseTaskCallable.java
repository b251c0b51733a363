/*
 * Base Callable that holds the params array, which a subclass such as WorkerTask passes to its
 * task.
 */
package unnamed;

import java.util.concurrent.Callable;

abstract /*package*/ class BaseTaskCallable implements Callable {
    Object[] params;
}
