package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import info.cloneapp.mochat.in.goast.R;

/**
 * The settings screen's "contact us" list: the app's Facebook page and the feedback form.
 */
public class LinkDialog implements DialogInterface.OnClickListener {
    final Activity activity;
    private final AlertDialog dialog;

    public LinkDialog(Activity activity) {
        this.activity = activity;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.link_title)
                .setItems(new CharSequence[] {
                        activity.getString(R.string.link_facebook),
                        activity.getString(R.string.link_feedback)}, this)
                .create();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (which == 0) {
            AppStateUtils.gotoFacebook(activity);
        } else {
            AppStateUtils.gotoFeedback(activity);
        }
    }
}
