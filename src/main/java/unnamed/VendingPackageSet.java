/*
 * Four fixed packages. The two wearable entries are also the keys of PluginWhitelist's bind-action
 * map.
 */
package unnamed;

import java.util.HashSet;

final class VendingPackageSet extends HashSet {
    VendingPackageSet() {
        add("com.android.vending");
        add("com.google.android.play.games");
        add("com.google.android.wearable.app");
        add("com.google.android.wearable.app.cn");
    }
}
