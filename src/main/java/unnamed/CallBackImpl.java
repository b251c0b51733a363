package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearWhitelistHelper;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearWhitelistActivity;

/**
 * Refreshes the whitelist screen once the helper has loaded the entries and candidates.
 */
public class CallBackImpl implements ProcessClearWhitelistHelper.CallBack {
    final ProcessClearWhitelistActivity activity;

    public CallBackImpl(ProcessClearWhitelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished() {
        if (!activity.isFinishing()) {
            ProcessClearWhitelistActivity.refresh(activity);
        }
    }
}
