/*
 * Result callback bound to the main looper that holds one Result. When asked for a failed result,
 * it returns that Result only if the status codes match; otherwise it throws
 * UnsupportedOperationException. For example, if the held result's status code is 8 and a failure
 * with code 8 arrives, the held result is returned.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

final class StatusResultFactory extends ResultCallbackBase {

    private final Result result;

    public StatusResultFactory(Result result) {
        super(Looper.getMainLooper());
        this.result = result;
    }

    @Override
    protected final Result createFailedResult(Status status) {
        if (status.getStatusCode() == result.getStatus().getStatusCode()) {
            return result;
        }

        throw new UnsupportedOperationException("Creating failed results is not supported");
    }
}
