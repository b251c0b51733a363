/*
 * Negative button of the feedback dialog: it dismisses the dialog and logs the cancel click, and
 * does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

final class FeedbackCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsEvents.logEventReport("click_dialog_feedback_button_cancel");
    }
}
