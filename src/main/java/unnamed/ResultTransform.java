package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.google.android.gms.common.api.Status;

/**
 * Transform the {@code Result} to another {@code AsyncResult} if success.
 */
public abstract class ResultTransform {
    /**
     * Handle the success result.
     *
     * @param res The successful result.
     * @return The result to continue with, or {@code null}.
     */
    @WorkerThread
    @Nullable
    public abstract AsyncResult onSuccess(@NonNull Result res);

    /**
     * Handle the failed status.
     *
     * @param status The failed status.
     * @return The status to report.
     */
    @NonNull
    public Status onFailure(@NonNull Status status) {
        return status;
    }

    /**
     * Lets onSuccess end the chain with a failure that is wrapped as an AsyncResult. It is final,
     * so subclasses always get a FailedResult.
     */
    @NonNull
    public final AsyncResult createFailedResult(@NonNull Status status) {
        return new FailedResult(status);
    }
}
