package unnamed;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Packages that PluginInstaller refuses to install from the system (-9) unless DeviceConfig's
 * mode is 1: the host itself, and apps wrapped by the packer stub, which don't run as plugins.
 */
final class CompatPolicy {
    static final Set<String> restrictedPackages = new HashSet<String>();
    static final Set extraRestrictedPackages = PackageLists.stubAppPackages;

    static {
        restrictedPackages.add(info.cloneapp.mochat.in.goast.R.class.getPackage().getName());
    }

    /**
     * Push (C2DM) broadcasts reach a clone's manifest receivers even when it is not enabled.
     */
    static boolean isAllowedIntent(Intent intent) {
        return PackageLists.isC2dmIntent(intent);
    }

    /**
     * So do all broadcasts for the Google framework packages.
     */
    static boolean isAllowedPackage(String packageName) {
        return PackageLists.combinedPackages.contains(packageName);
    }
}
