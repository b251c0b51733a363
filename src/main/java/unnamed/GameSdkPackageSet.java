/*
 * Fixed set of three vendor game-service package names, filled in the constructor.
 */
package unnamed;

import java.util.HashSet;

public final class GameSdkPackageSet extends HashSet {
  public GameSdkPackageSet() {
    add("com.meizu.gamecenter.service");
    add("com.xiaomi.gamecenter.sdk.service");
    add("com.huawei.gamebox");
  }
}
