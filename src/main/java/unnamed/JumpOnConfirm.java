/*
 * Confirm handler that starts the activity for a push jump intent and then dismisses the dialog it
 * was built with.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

class JumpOnConfirm implements ConfirmListener {
    final ConfirmDialog dialog;
    final Intent intent;
    final PushNotifier owner;
    final Context context;

    JumpOnConfirm(final PushNotifier owner, final Intent intent, final Context context, final ConfirmDialog dialog) {
        this.owner = owner;
        this.intent = intent;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // A null intent, from an unloadable class or a missing URL, starts nothing, but the dialog
        // is still dismissed.
        if (intent != null) {
            context.startActivity(intent);
        }
        dialog.dismiss();
    }
}
