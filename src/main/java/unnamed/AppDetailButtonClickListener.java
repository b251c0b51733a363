package unnamed;

import android.view.View;

import com.qihoo.cleandroid.sdk.processclear.ProcessClearActivity;

/**
 * The app detail dialog's button: closes the dialog.
 */
public class AppDetailButtonClickListener implements View.OnClickListener {
    final ProcessClearActivity activity;
    final AppDetailDialog dialog;

    public AppDetailButtonClickListener(ProcessClearActivity activity, AppDetailDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
