/*
 * Positive button of the feedback dialog: it dismisses the dialog, logs the click and passes the
 * context to AppStateUtils.gotoFeedback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class FeedbackOkListener implements DialogInterface.OnClickListener {
    final Context context;

    FeedbackOkListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsEvents.logEventReport("click_dialog_feedback_button_ok");
        AppStateUtils.gotoFeedback(context);
    }
}
