/*
 * Static membership tests that decide whether packages, intent actions or service bindings get
 * special treatment. The static initializer fills the fixed sets once, while addExtraPackages
 * grows extraPackages at runtime. For null input, the predicates either return false or, for the
 * email, game and Bili checks, depend on HashSet holding no null.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PluginWhitelist {

    private static final String TAG = PluginWhitelist.class.getSimpleName();
    /**
     * Built from PackageLists.gmsPackages and vendingPackages, so building it first triggers
     * PackageLists initialization.
     */
    private static final Set systemPackages = new SystemPackageSet();
    /**
     * Maps a package name to the single service action it may be bound with.
     */
    private static HashMap componentBindings = new HashMap();
    private static HashSet gamePackages = new HashSet();
    private static HashSet resourcePackages = new HashSet();
    private static HashSet emailPackages = new HashSet();
    private static HashSet extraPackages = new HashSet();
    private static HashSet biliPackages = new HashSet();
    private static HashSet ignoredActions = new HashSet();
    private static HashSet allowedActions = new HashSet();

    static {
        ignoredActions.add("com.facebook.zero.ACTION_ZERO_REFRESH_TOKEN");
        ignoredActions.add("com.google.android.gms.settings.SECURITY_SETTINGS");
        ignoredActions.add("com.google.android.gms.settings.ADM_SETTINGS");
        ignoredActions.add("android.app.action.ADD_DEVICE_ADMIN");
        ignoredActions.add("com.google.android.apps.plus.PRIVACY_SETTINGS");

        biliPackages.add("tv.danmaku.bili");

        emailPackages.add("com.google.android.email");

        resourcePackages.add("com.sonymobile.home.resourceprovider");

        // Meizu game center
        gamePackages.add("com.meizu.gamecenter.service");

        // bind action accepted for each of these packages
        componentBindings.put("com.google.android.wearable.app.cn", "com.google.android.gms.wearable.BIND");
        componentBindings.put("com.google.android.wearable.app", "com.google.android.gms.wearable.BIND");

    }

    public static boolean isEmailPackage(String packageName) {
        return emailPackages.contains(packageName);
    }

    public static boolean isResourceProvider(String packageName) {
        return packageName != null && resourcePackages.contains(packageName);
    }

    public static boolean isExtraPackage(String packageName) {
        if (packageName == null)
            return false;

        return extraPackages.contains(packageName);
    }

    public static void addExtraPackages(String[] packages) {
        // Null or empty arrays are ignored. Null entries inside the array are added as they are,
        // and duplicates collapse in the HashSet.
        if (packages == null || packages.length <= 0)
            return;

        for (String packageName : packages) {
            extraPackages.add(packageName);
        }
    }

    public static boolean isBindAction(Intent service) {
        if (service == null)
            return false;

        String action = service.getAction();
        String pkgName = service.getPackage();
        // Both an action and an explicit package are required. Example: package
        // "com.google.android.wearable.app" with action "com.google.android.gms.wearable.BIND" in
        // any letter case returns true, while any other action for that package returns false.
        if (action != null && pkgName != null) {
            String expectedAction = (String) componentBindings.get(pkgName);
            return (expectedAction != null && expectedAction.equalsIgnoreCase(action));
        }
        return false;
    }

    public static boolean isGamePackage(String packageName) {
        return gamePackages.contains(packageName);
    }

    public static boolean isAllowedPackage(boolean ipcUtils, String packageName) {
        // When ipcUtils is true and packageName equals the value of a public Settings.System
        // string constant, the answer is false. Otherwise the result depends only on whether the
        // host package name from PluginProcessManager is in the system set; packageName itself is
        // not looked up there.
        if (ipcUtils && SettingsKeyCache.containsSystemSetting(packageName))
            return false;

        boolean result = false;
        String hostPackage = PluginProcessManager.getHostPackageName();
        Logger.i(TAG, "pn = " + hostPackage);
        if (hostPackage != null)
            result = systemPackages.contains(hostPackage);
        return result;
    }

    public static boolean isBiliPackage(String packageName) {
        return biliPackages.contains(packageName);
    }

    public static boolean isIgnoredAction(Intent action) {
        if (action == null || action.getAction() == null)
            return false;
        // Matches the action string exactly and with case sensitivity, unlike isBindAction.
        return ignoredActions.contains(action.getAction());
    }

    public static boolean isAllowedAction(Intent action) {
        if (action == null || action.getAction() == null)
            return false;
        return allowedActions.contains(action.getAction());
    }
}
