/*
 * Fixed set of package names, filled once in the constructor, that AdManager.showOpenAppAd checks
 * so that opening any of them never leads to an interstitial request.
 */
package unnamed;

import java.util.HashSet;

final class BlockedPackageList extends HashSet {
    BlockedPackageList() {
        this.add("com.supercell.clashofclans");
        this.add("com.octro.teenpatti");
        this.add("com.miniclip.eightballpool");
        this.add("com.supercell.clashroyale");
        this.add("com.teenpatti.hd.gold");
        this.add("com.king.candycrushsaga");
        this.add("com.octro.teenpattilive");
        this.add("com.octro.rummy");
        this.add("com.supercell.hayday");
        this.add("com.games24x7.teenpatti.playstore");
        this.add("com.king.candycrushsodasaga");
        this.add("com.supercell.boombeach");
        this.add("com.rafotech.piggyboom");
    }
}
