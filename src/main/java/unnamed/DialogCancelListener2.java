/*
 * Calls UpdateScreen.forgetNetworkDialog whenever the dialog this listener is set on is cancelled,
 * by any route that cancels it.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class DialogCancelListener2 implements DialogInterface.OnCancelListener {

    final UpdateScreen screen;

    public DialogCancelListener2(final UpdateScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        UpdateScreen.forgetNetworkDialog(this.screen);
    }
}
