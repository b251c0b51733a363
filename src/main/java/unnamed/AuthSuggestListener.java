/*
 * Receives permission-guide UI jump callbacks for AuthorityManager and only logs them, and only
 * when debug logging is on.
 */
package unnamed;

class AuthSuggestListener implements AuthGuideListener {
    final AuthorityManager owner;

    AuthSuggestListener(AuthorityManager authorityManager) {
        owner = authorityManager;
    }

    @Override
    public void onUIJump(int authType, int authCode, String extraMsg) {
        if (DebugConfig.DEBUG_LOG) {
            Logger2.logDebug(AuthorityManager.TAG, "suggest type " + authType + " authCode " + authCode + " extra " + extraMsg);
        }
    }
}
