/*
 * Fixed set of eleven package names, exposed as PackageLists.chatPackages, which
 * isRestrictedChatPackage checks unless ExtraKeys.DISABLE_RESTRICTION is set.
 */
package unnamed;

import java.util.HashSet;

final class ChatPackageSet extends HashSet {
    ChatPackageSet() {
        add("com.tencent.mobileqq");
        add("com.tencent.mm");
        add("com.immomo.momo");
        add("com.tencent.qqlite");
        add("com.whatsapp");
        add("com.facebook.katana");
        add("com.tencent.minihd.qq");
        add("jp.naver.line.android");
        add("com.alibaba.android.rimet");
        add("com.tencent.mobileqqi");
        add("com.xiaomi.shop");
    }
}
