/*
 * PermissionShortcutProducer variant whose permission intent opens a fixed launcher settings
 * activity with no extras. If that activity does not resolve, the permission dialog is skipped and
 * only the plain add runs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

class QikuShortcutProducer extends PermissionShortcutProducer {

    private static final String logTag = QikuShortcutProducer.class.getSimpleName();

    QikuShortcutProducer(Context context) {
        super(context);
    }

    @Override
    protected Intent createPermissionIntent() {
        ComponentName componentName = new ComponentName("com.yulong.android.launcher3", "com.yulong.android.launcher3.LauncherSettingsActivity");
        Intent permIntent = new Intent();
        permIntent.setComponent(componentName);
        return permIntent;
    }

}
