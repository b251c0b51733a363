package unnamed;

import android.view.View;

import com.qihoo.cleandroid.sdk.processclear.ProcessClearFinishActivity;

/**
 * The finish page's promotion area: opens the promoted cleaner's store page.
 */
public class FinishAdClickListener implements View.OnClickListener {
    final ProcessClearFinishActivity activity;

    public FinishAdClickListener(ProcessClearFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.logEventReport("click_finally_clean_ad");
        ProcessClearFinishActivity.showAppInPlayStore(activity, ProcessClearFinishActivity.mFinallyCleanPkg);
    }
}
