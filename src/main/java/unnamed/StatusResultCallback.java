package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.api.Status;

/**
 * Splits a result into success and failure by its {@link Status}.
 */
public abstract class StatusResultCallback implements cu {

    /**
     * Called with the original result when its status is a success.
     */
    public abstract void onSuccess(@NonNull ct result);

    /**
     * Called with the status of the result when it is not a success.
     */
    public abstract void onFailure(@NonNull Status status);

    /**
     * Calls <code>onSuccess</code> or <code>onFailure</code> based on the {@link Status} of the
     * <code>result</code> parameter; a failed result is released when possible.
     */
    @Override
    public final void onResult(@NonNull ct result) {
        final Status status = result.getStatus();
        if (status.isSuccess()) {
            onSuccess(result);
        } else {
            onFailure(status);
            // Only failed results are released; a successful result is passed to onSuccess without
            // release.
            if (result instanceof cq) {
                // A release failure is only logged, so onResult never throws after onFailure has
                // run.
                try {
                    ((cq) result).release();
                } catch (RuntimeException e) {
                    String valueOf = String.valueOf(result);
                    // 18 is the length of "Unable to release ", so the builder is sized exactly.
                    Log.w("ResultCallbacks", new StringBuilder(valueOf.length() + 18).append("Unable to release ").append(valueOf).toString(),
                            e);
                }
            }
        }
    }
}
