/*
 * Result callback that ignores the Status it receives and returns the ApiResult given to its
 * constructor.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusFailureResult extends ResultCallbackBase {
    private final ApiResult result;

    public StatusFailureResult(ApiClient apiClient, ApiResult result)
    {
        super(apiClient);
        this.result = result;
    }

    @Override
    protected final ApiResult onStatusResult(Status status)
    {
        return this.result;
    }
}
