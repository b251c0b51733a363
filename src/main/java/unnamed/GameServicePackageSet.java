/*
 * Three fixed package names exposed as PackageLists.gameServicePackages for membership checks.
 */
package unnamed;

import java.util.HashSet;

final class GameServicePackageSet extends HashSet {
    GameServicePackageSet() {
        add("com.meizu.gamecenter.service");
        add("com.xiaomi.gamecenter.sdk.service");
        add("com.huawei.gamebox");
    }
}
