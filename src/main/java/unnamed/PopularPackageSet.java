/*
 * Fixed set of popular package names; AppSelectFragment puts those that are installed, enabled and
 * not yet cloned into its added list before its main pass.
 */
package unnamed;

import java.util.HashSet;

final class PopularPackageSet extends HashSet {
    PopularPackageSet() {
        super();
        add("com.facebook.orca");  //messenger
        add("com.supercell.clashofclans");
        add("com.instagram.android");
        add("com.facebook.lite");
        add("com.octro.teenpatti");
        add("com.imo.android.imoim");
        add("com.bsb.hike");
        add("com.UCMobile.intl");
        add("net.one97.paytm"); //paytm
        add("com.google.android.gm");
        add("com.google.android.youtube");
        add("com.android.chrome");
    }
}
