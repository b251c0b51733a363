package unnamed;

import com.google.android.gms.common.api.Status;

/**
* Throws an exception when asked to create a failed result.
*/
final class UnsupportedResultCallback extends ResultCallbackBase{
    public UnsupportedResultCallback(ApiClient apiClient) {
        super(apiClient);
    }

    /**
     * No failed Result is ever produced here, and the status argument is discarded.
     */
    @Override
    protected final Result createFailedResult(Status status) {
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }
}
