package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

/**
 * Represents the result of an asynchronous operation. The {@link Result} can be
 * retrieved synchronously by calling {@link #await()}, which blocks the current thread,
 * or asynchronously by calling {@link #setResultCallback(ResultCallback)}.
 */
public abstract class AsyncResult {

    /**
     * Blocks the current thread until the result is available.
     *
     * @return a {@link Result} object representing the result of the operation
     */
    @NonNull
    public abstract Result await();

    /**
     * Blocks the current thread until the result is available or a timeout expires.
     *
     * @param timeout the maximum length of time that this method can be blocked
     * @param unit    the time unit (e.g. seconds, milliseconds)
     * @return a {@link Result} object representing the result of the operation
     */
    @NonNull
    public abstract Result await(long timeout, @NonNull TimeUnit unit);

    /**
     * Invokes the callback to report the {@link Result}.
     *
     * @param callback a callback to be invoked when a {@link Result} is available
     */
    public abstract void setResultCallback(@NonNull ResultCallback callback);

    /**
     * Invokes the callback to report the {@link Result}, or when the timeout expires.
     *
     * @param callback a callback to be invoked when a {@link Result} is available
     * @param timeout  the maximum length of time to wait
     * @param unit     the time unit (e.g. seconds, milliseconds)
     */
    public abstract void setResultCallback(@NonNull ResultCallback callback, long timeout, @NonNull TimeUnit unit);

    /**
     * Sets a status callback. Not supported by default.
     *
     * @param statusCallback the status callback
     */
    public void setStatusCallback(@NonNull StatusCallback statusCallback) {
        // Subclasses that support status updates must override this. The base class throws instead
        // of ignoring the callback.
        throw new UnsupportedOperationException();
    }

    /**
     * Cancels the operation if possible.
     */
    public abstract void cancel();

    /**
     * Returns whether this pending result was already canceled.
     */
    public abstract boolean isCanceled();

    /**
     * Gets the result status code. Not supported by default.
     *
     * @return the result status code, maybe null
     */
    @Nullable
    public Integer getStatusCode() {
        // Throws rather than returning null, so a null status code can only come from an override.
        throw new UnsupportedOperationException();
    }

    /**
     * Applies a transform to the result. Not supported by default.
     *
     * @param transform a transform to be applied to the result
     * @return the transformed result
     */
    @NonNull
    public TransformedResult then(@NonNull ResultTransform transform) {
        // Transforms are unsupported unless a subclass overrides this. Callers of the base
        // implementation get an exception, never a result.
        throw new UnsupportedOperationException();
    }

} // end of class
