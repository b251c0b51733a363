package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * EMUI 4 and later ask for the "create shortcut" permission; the prompt offers the phone
 * manager's permission screen.
 */
class HuaweiShortcutProducer extends PermissionShortcutProducer {

    HuaweiShortcutProducer(Context context) {
        super(context);
    }

    @Override
    protected Intent createPermissionIntent() {
        ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
        Intent permIntent = new Intent();
        permIntent.setComponent(componentName);
        return permIntent;
    }
}
