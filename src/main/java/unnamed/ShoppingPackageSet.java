/*
 * Fixed package-name set exposed as PackageLists.shoppingPackages. isHostWhitelisted checks the
 * current process name against it.
 */
package unnamed;

import java.util.HashSet;

final class ShoppingPackageSet extends HashSet {
    ShoppingPackageSet() {
        add("com.taobao.qianniu");
        add("com.eg.android.AlipayGphone");
        add("com.lm.tthb");
        add("com.lm.happyrp");
        add("com.imohoo.shanpao");
        add("cn.migu.miguhui");
        add("com.fanli.android.apps");
    }
}
