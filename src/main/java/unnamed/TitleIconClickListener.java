package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.cleandroid.sdk.processclear.ProcessClearActivity;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearWhitelistActivity;

/**
 * The boost list's title icon: opens the whitelist for result (request code 1), so the list is
 * rescanned when the whitelist changed.
 */
public class TitleIconClickListener implements View.OnClickListener {
    final ProcessClearActivity activity;

    public TitleIconClickListener(ProcessClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ProcessClearWhitelistActivity.class), 1);
    }
}
