package unnamed;

import android.view.View;

import com.qihoo.cleandroid.sdk.processclear.ProcessClearFinishActivity;

/**
 * The finish page's button: opens the promoted cleaner when it is installed, else its store page.
 */
public class InstallClickListener implements View.OnClickListener {
    final ProcessClearFinishActivity activity;

    public InstallClickListener(ProcessClearFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ProcessClearFinishActivity.isFinallyCleanInstalled(activity)) {
            ProcessClearFinishActivity.openPackage(activity, ProcessClearFinishActivity.mFinallyCleanPkg);
        } else {
            AnalyticsEvents.logEventReport("click_finally_clean_install");
            ProcessClearFinishActivity.showAppInPlayStore(activity, ProcessClearFinishActivity.mFinallyCleanPkg);
        }
    }
}
