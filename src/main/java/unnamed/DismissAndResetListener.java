package unnamed;

import android.content.DialogInterface;

import com.qihoo.magic.FeedbackActivity;

/**
 * Leave-feedback dialog, "keep editing": closes the dialog and stays on the form.
 */
public class DismissAndResetListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    public DismissAndResetListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
