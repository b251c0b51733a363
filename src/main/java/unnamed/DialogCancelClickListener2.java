/*
 * Handles a cancel button on an AppDetailDialog. It cancels the dialog first, then calls
 * UpdateScreen.forgetNetworkDialog.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class DialogCancelClickListener2 implements View.OnClickListener {

    final UpdateScreen screen;
    final AppDetailDialog dialog;

    public DialogCancelClickListener2(final UpdateScreen screen, final AppDetailDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        UpdateScreen.forgetNetworkDialog(this.screen);
    }
}
