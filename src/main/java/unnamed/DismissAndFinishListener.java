package unnamed;

import android.content.DialogInterface;

import com.qihoo.magic.FeedbackActivity;

/**
 * Leave-feedback dialog, "leave": closes the dialog and the form; the text is dropped.
 */
public class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    public DismissAndFinishListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
