/*
 * Contract for the ROM-specific producers: a permission probe and settings jump, adding a shortcut
 * by package with or without a name, removing one, and checking existence. The SCENARIO constants
 * tell a producer why an add happens, and checkPermission answers with a PERMISSION constant.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

public interface ShortcutProducer {

    int SCENARIO_USER_MANUALLY = 0;
    int SCENARIO_AUTO = 1;
    int SCENARIO_UPDATE = 2;

    int PERMISSION_UNKNOW = 0;
    int PERMISSION_ACCESS = 1;
    int PERMISSION_DENIED = 2;

    // test ROM permission needed or not

    int checkPermission();

    // jump to rom permission setting UI

    boolean jumpPermissionSettingUI(Context context);

    void add(@NonNull PackageInfo pkg, int scenario, int userId);

    void add(@NonNull PackageInfo pkg, String name, int scenario, int userId);

    void remove(@NonNull PackageInfo pkg, String name, int userId);

    boolean exists(@NonNull String pkgName);

}
