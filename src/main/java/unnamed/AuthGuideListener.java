/*
 * Callback for suggesting a UI jump, with three suggestion type constants numbered 1 to 3.
 */
package unnamed;

/**
 * [AuthGuide SDK Auth Listener]
 */
public interface AuthGuideListener {

    int SUGGEST_TYPE_ACTIVITY = 1;

    int SUGGEST_TYPE_TOAST = 2;

    int SUGGEST_TYPE_TOAST_FLOAT = 3;


    void onUIJump(int suggestType, int authCode, String perm);
}
