/*
 * Records in default shared preferences whether the agreement has been confirmed and whether the
 * user experience plan is on. The agreement counts as pending while the guide-version key is
 * missing or empty. Confirming stores the plan choice and then writes a fixed string into that
 * key, so later checks return false.
 */
package unnamed;

import android.text.TextUtils;

public final class AgreementPrefs {
    public static final String KEY_GUIDE_VERSION = "show_guide_version";
    public static final String KEY_USER_EXPERIENCE_PLAN = "user_experience_plan";

    public AgreementPrefs() {
    }

    /**
     * Returns the same result as isNeedToShowAgreement.
     */
    public static boolean needsAgreement() {
        return isNeedToShowAgreement();
    }

    public static boolean isNeedToShowAgreement() {
        String guideVersion = PrefsHelper2.getDefaultSharedPreferences().getString("show_guide_version", null);
        return TextUtils.isEmpty(guideVersion);
    }

    public static void onAgreementConfirmed(boolean isChecked) {
        setUserExperiencePlanStatus(isChecked);
        PrefsHelper2.getDefaultSharedPreferences().edit().putString("show_guide_version", "international-mochatalways-2.1.3.1166").apply();
    }

    public static void setUserExperiencePlanStatus(boolean enabled) {
        PrefsHelper2.getDefaultSharedPreferences().edit().putBoolean("user_experience_plan", enabled).apply();
    }

    /**
     * Defaults to true when the key has never been written, so the plan counts as enabled until
     * something sets it.
     */
    public static boolean getUserExperiencePlanStatus() {
        return PrefsHelper2.getDefaultSharedPreferences().getBoolean("user_experience_plan", true);
    }
}
