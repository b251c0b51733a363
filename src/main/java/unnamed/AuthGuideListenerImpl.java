/*
 * Implements the listener by only logging: it always writes a debug line, and adds the suggestion
 * type, auth code and permission to the log only when debug is on.
 */
package unnamed;

final class AuthGuideListenerImpl implements AuthGuideListener {
    final AuthGuideManager manager;

    AuthGuideListenerImpl(AuthGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUIJump(int suggestType, int authCode, String perm) {
        Logger2.logDebug(AppConfig.TAG, "onUIJump() inside authguide sdk");
        if(AppConfig.DEBUG) Logger2.logDebug(AppConfig.TAG, "type " + suggestType + " authCode" + authCode + " extra " + perm);
    }
}
