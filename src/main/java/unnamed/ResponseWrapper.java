package unnamed;

import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * The caller's account-manager response, handed to MiniAccountManager: its answers go back to the
 * caller; a caller that dies meanwhile is ignored.
 */
class ResponseWrapper extends IAccountManagerResponse.Stub {

    private final IAccountManagerResponse response;

    ResponseWrapper(Object response) {
        this.response = (IAccountManagerResponse) response;
    }

    @Override
    public void onResult(Bundle value) {
        try {
            if (response != null) {
                response.onResult(value);
            }
        } catch (RemoteException e) {
            Logger.e(AccountManagerStub.tag, "onResult", e);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        try {
            if (response != null) {
                response.onError(errorCode, errorMessage);
            }
        } catch (RemoteException e) {
            Logger.e(AccountManagerStub.tag, "onError", e);
        }
    }
}
