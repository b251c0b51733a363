package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Funtouch OS 2.5 and later ask for the "desktop shortcut" permission; the prompt offers the
 * permission manager's page for this package.
 */
class VivoShortcutProducer extends PermissionShortcutProducer {

    VivoShortcutProducer(Context context) {
        super(context);
    }

    @Override
    protected Intent createPermissionIntent() {
        ComponentName componentName = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        Intent permIntent = new Intent();
        permIntent.setComponent(componentName);
        permIntent.putExtra("packagename", context.getPackageName());
        return permIntent;
    }
}
