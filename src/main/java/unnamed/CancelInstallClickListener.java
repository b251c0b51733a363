package unnamed;

import android.view.View;

import com.qihoo.magic.MainActivity;

/**
 * Low-space dialog, cancel: only closes the dialog.
 */
public class CancelInstallClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AppDetailDialog dialog;

    public CancelInstallClickListener(MainActivity activity, AppDetailDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
