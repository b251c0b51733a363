package unnamed;

import android.view.View;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearActivity;

/**
 * Scan callback of the boost list. The scan may report from a worker thread, so every view update
 * is posted to the activity's handler.
 */
public class ProcessScanCallback implements ICallbackScan2 {
    final ProcessClearActivity activity;

    public ProcessScanCallback(ProcessClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgressUpdate(final int progress, final int max) {
        ProcessClearActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                ProcessClearActivity.getProgressBar(activity).setMaxProgress(max);
                ProcessClearActivity.getProgressBar(activity).setProgress(progress);
            }
        });
    }

    @Override
    public void onFoundJunk(final long size, final long selectedSize, AppPackageInfo info) {
        ProcessClearActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                activity.updateScanningJunkSize(selectedSize, size);
            }
        });
    }

    @Override
    public void onFinished(int code) {
        ProcessClearActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                ProcessClearActivity.getProgressBar(activity).setProgress(100);
                ProcessClearActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                ProcessClearActivity.getListView(activity).setVisibility(View.VISIBLE);
                ProcessClearActivity.refreshSummary(activity);
            }
        });
    }
}
