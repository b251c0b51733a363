/*
 * Fixed package-name set exposed as PackageLists.downloadPackages. Two of its names also appear in
 * ChatPackageSet, but the two sets are separate objects.
 */
package unnamed;

import java.util.HashSet;

final class DownloadPackageSet extends HashSet {
    DownloadPackageSet() {
        add("com.dewmobile.kuaiya");
        add("com.qihoo.appstore");
        add("com.feiniu.market");
        add("com.hcg.cok.ewan");
        add("jp.naver.line.android");
        add("com.whatsapp");
        add("com.ea.gp.fifamobile");
    }
}
