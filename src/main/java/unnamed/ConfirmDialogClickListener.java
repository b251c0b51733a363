/*
 * Handles the confirm button of an AppDetailDialog shown over UpdateScreen. It starts the download
 * first, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class ConfirmDialogClickListener implements View.OnClickListener {

    final UpdateScreen screen;
    final AppDetailDialog dialog;

    public ConfirmDialogClickListener(final UpdateScreen screen, final AppDetailDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 用户确认下载应用
        UpdateScreen.startDownload(this.screen);

        // dismiss the dialog only while the activity is still alive
        if(!DisplayUtils.isActivityFinishing(this.screen)) {
            this.dialog.dismiss();
        }
    }
}
