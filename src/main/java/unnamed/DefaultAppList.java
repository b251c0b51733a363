/*
 * Two default package names, in order, used by AppListLoadTask to pad a short clone list.
 */
package unnamed;

import java.util.ArrayList;

class DefaultAppList extends ArrayList {
    final AppListLoadTask owner;

    DefaultAppList(AppListLoadTask appListLoadTask) {
        super();
        owner = appListLoadTask;
        add("com.whatsapp");
        add("com.facebook.katana");
    }
}
