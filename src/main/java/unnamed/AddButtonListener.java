package unnamed;

import android.view.View;

import com.qihoo.cleandroid.sdk.processclear.ProcessClearWhitelistActivity;

/**
 * The whitelist screen's action button (add mode / confirm).
 */
public class AddButtonListener implements View.OnClickListener {
    final ProcessClearWhitelistActivity activity;

    public AddButtonListener(ProcessClearWhitelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProcessClearWhitelistActivity.onActionButtonClick(activity);
    }
}
