package unnamed;

import android.view.View;

import com.qihoo.magic.MainActivity;

/**
 * Low-space dialog, "add anyway": closes the dialog and opens the add screen.
 */
public class ConfirmInstallClickListener implements View.OnClickListener {
    final MainActivity activity;
    final boolean fromFloat;
    final AppDetailDialog dialog;

    public ConfirmInstallClickListener(MainActivity activity, boolean fromFloat, AppDetailDialog dialog) {
        this.activity = activity;
        this.fromFloat = fromFloat;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MainActivity.startAddAnimation(activity, fromFloat);
    }
}
