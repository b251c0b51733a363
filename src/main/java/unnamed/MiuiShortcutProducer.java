/*
 * PermissionShortcutProducer variant whose permission intent opens a fixed security-center
 * permissions editor activity. It passes this app's package name under extra_pkgname.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

class MiuiShortcutProducer extends PermissionShortcutProducer {

    MiuiShortcutProducer(Context context) {
        super(context);
    }

    @Override
    protected Intent createPermissionIntent() {
        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        Intent permIntent = new Intent();
        permIntent.setComponent(componentName);
        permIntent.putExtra("extra_pkgname", context.getPackageName());
        return permIntent;
    }

}
