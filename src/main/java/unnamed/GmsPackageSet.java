/*
 * Fixed package-name set exposed as PackageLists.gmsPackages. CombinedPackageSet and
 * SystemPackageSet copy it when they are built, so a name added here also reaches
 * PackageLists.combinedPackages and PluginWhitelist's system set.
 */
package unnamed;

import java.util.HashSet;

final class GmsPackageSet extends HashSet {
    GmsPackageSet() {
        add("com.google.android.gsf");
        add("com.google.android.gms");
        add("com.google.android.gsf.login");

        add("com.google.android.backuptransport");
        add("com.google.android.backup");
        add("com.google.android.configupdater");
        add("com.google.android.syncadapters.contacts");
        add("com.google.android.feedback");
        add("com.google.android.onetimeinitializer");
        add("com.google.android.partnersetup");
        add("com.google.android.setupwizard");
        add("com.google.android.syncadapters.calendar");
    }
}
