/*
 * PermissionShortcutProducer variant whose permission intent names a fixed security-center
 * permission manager activity with no extras. If that activity is absent, canResolve fails and the
 * permission dialog is skipped.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

class ZukShortcutProducer extends PermissionShortcutProducer {

    private static final String logTag = ZukShortcutProducer.class.getSimpleName();

    ZukShortcutProducer(Context context) {
        super(context);
    }

    @Override
    protected Intent createPermissionIntent() {
        ComponentName componentName = new ComponentName("com.zui.safecenter", "com.shenqi.xuipermissionmanager.XuiPermissionManager");
        Intent permIntent = new Intent();
        permIntent.setComponent(componentName);
        return permIntent;
    }


}
