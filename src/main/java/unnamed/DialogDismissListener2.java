/*
 * Calls UpdateScreen.forgetNetworkDialog whenever the dialog this listener is set on is dismissed.
 * On Android a cancelled dialog is dismissed as well.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class DialogDismissListener2 implements DialogInterface.OnDismissListener {

    final UpdateScreen screen;

    public DialogDismissListener2(final UpdateScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        UpdateScreen.forgetNetworkDialog(this.screen);
    }
}
