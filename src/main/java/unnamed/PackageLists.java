/*
 * Central registry of fixed package-name and intent-action sets, created once when the class
 * loads, plus small predicates over them. Static fields initialize in declaration order. This
 * matters because combinedPackages copies gmsPackages and vendingPackages while it is being built.
 */
package unnamed;

import android.content.Intent;

import java.util.Set;

public final class PackageLists {
    /**
     * Mutable switch. When true, isHostWhitelisted returns true without consulting
     * shoppingPackages.
     */
    public static boolean allowAll = false;

    public static final Set stubAppPackages = new QihooPackageSet();
    public static final Set packageActions = new PackageActionSet();
    public static final Set gameServicePackages = new GameServicePackageSet();
    public static final Set qqPackages = new QqPackageSet();
    public static final Set shoppingPackages = new ShoppingPackageSet();
    public static final Set gmsPackages = new GmsPackageSet();
    public static final Set vendingPackages = new VendingPackageSet();
    /**
     * Must stay below gmsPackages and vendingPackages. If it were declared earlier, addAll would
     * get null and throw during class initialization.
     */
    public static final Set combinedPackages = new CombinedPackageSet();
    public static final Set uidSharedPackages = new UidSharedPackageSet();
    public static final Set downloadPackages = new DownloadPackageSet();
    public static final Set packageChangeActions = new PackageChangeActionSet();
    public static final Set c2dmActions = new C2dmActionSet();
    public static final Set chatPackages = new ChatPackageSet();
    public static final Set mediaScanActions = new MediaScanActionSet();


    public static boolean isHostWhitelisted() {
        // Checks the current process name, as DockerService reports it, against the shopping set.
        return allowAll ? true : shoppingPackages.contains(DockerService.getProcessName());
    }

    public static boolean isC2dmIntent(Intent intent) {
        // Compares only the action. A null action gives false, because the set holds no null.
        return c2dmActions.contains(intent.getAction());
    }

    public static boolean isRestrictedChatPackage(
            String packageName) {
        // The global switch overrides the list and reports every package as unrestricted.
        if (ExtraKeys.DISABLE_RESTRICTION) return false;
        return chatPackages.contains(packageName);
    }
}
