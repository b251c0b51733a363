/*
 * Handles the positive button of the rating dialog by dismissing it, logging the click and
 * starting FavorableCommentActivity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.qihoo.magic.favor.FavorableCommentActivity;

final class FavorCommentListener implements DialogInterface.OnClickListener {
    final Context context;

    FavorCommentListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsEvents.logEventReport("click_dialog_enjoy_button_ok");
        Intent intent = new Intent(context, FavorableCommentActivity.class);
        // NEW_TASK is needed because the stored context may not be an Activity, and starting an
        // activity from a non-Activity context requires that flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
