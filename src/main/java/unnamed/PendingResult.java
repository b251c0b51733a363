/*
 * An abstract result that can be polled with isDone and read with get.
 */
package unnamed;

public abstract class PendingResult extends AsyncResult {
    public abstract Result get();

    public abstract boolean isDone();
}
