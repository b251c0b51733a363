/*
 * Handles the negative button of the rating dialog. It dismisses the dialog, logs the cancel click
 * and then opens the feedback dialog with the same context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class FavorCancelListener implements DialogInterface.OnClickListener {
    final Context context;

    FavorCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsEvents.logEventReport("click_dialog_enjoy_button_cancel");
        FavorUtils.showFeedbackDialog(context);
    }
}
