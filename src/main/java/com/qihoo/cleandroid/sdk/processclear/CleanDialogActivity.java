/*
 * Runs a one-tap clean from a dialog-style screen that finishes with a result page. onCreate
 * builds a ProcessClearHelper wired to separate scan and clear callback objects, then starts
 * CleanDialogHandler by sending message 1 at once and message 4 after 3000 ms. Those handler and
 * callback classes get at this activity's state through its public fields and static accessors.
 * showResultAndFinish adds cacheSize and junkSize, passes the total to ProcessClearFinishActivity
 * and closes this screen. onDestroy releases the helper.
 */
package com.qihoo.cleandroid.sdk.processclear;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;
import com.qihoo.cleandroid.sdk.view.CleanAnimationView;
import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

import unnamed.CleanDialogHandler;
import unnamed.CleanDialogClearCallback;
import unnamed.CleanDialogScanCallback;

/**
 * 一键清理
 */
public class CleanDialogActivity extends Activity {
    
    private static final String TAG = CleanDialogActivity.class.getSimpleName();
    
    /**
     * Built during construction with this activity as its argument, so it exists before onCreate
     * sends it any messages.
     */
    public Handler handler = new CleanDialogHandler(this);

    private CleanAnimationView animationView;

    public ProcessClearHelper clearHelper;
    
    public PackageManager packageManager;
    
    /**
     * Added to junkSize in showResultAndFinish to form the total reported on the result page.
     */
    public long cacheSize;
    
    public long junkSize;
    

    public boolean clearFinished;

    // Accessors used by the handler and callback classes.
    public static CleanAnimationView getAnimationView(CleanDialogActivity activity) {
        return activity.animationView;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridge so code outside the class can reach the private showResultAndFinish.
     */
    public static void showResult(CleanDialogActivity activity) {
        activity.showResultAndFinish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        setFinishOnTouchOutside(false);
        packageManager = getPackageManager();
        animationView = (CleanAnimationView)findViewById(R.id.d0);
        clearHelper = new ProcessClearHelper(DockerApplication.getAppContext());
        // The callback fields are declared further down, but instance initializers run during
        // construction, before onCreate, so both are already non-null here.
        clearHelper.setCallback(scanCallback,clearCallback);
        handler.sendEmptyMessage(1);
      handler.sendEmptyMessageDelayed(4, 3000);
    }
    
    ICallbackScan2 scanCallback = new CleanDialogScanCallback(this);
    
    private final ICallbackClear clearCallback = new CleanDialogClearCallback(this);

    
    private void showResultAndFinish() {
        animationView.clearAnimation();
        // After this, getAnimationView returns null, so any later caller must handle a null view.
        animationView = null;
        Intent intent = new Intent(this, ProcessClearFinishActivity.class);
        long result = cacheSize + junkSize;
        intent.putExtra(ProcessClearFinishActivity.EXTRA_PAGE_TYPE, ProcessClearFinishActivity.PAGE_TYPE_FINISH);
        intent.putExtra(ProcessClearFinishActivity.EXTRA_PAGE_TITLE, getString(R.string.he));
        // Only a positive total gets the formatted-size message: cacheSize 1024 and junkSize 2048
        // give 3072, passed to formatTrashSize; a total of 0 falls back to R.string.hg.
        intent.putExtra(ProcessClearFinishActivity.EXTRA_DESC, result > 0
                ? getString(R.string.hf, FormatUtils.formatTrashSize(result)) : getString(R.string.hg));
        startActivity(intent);
        // The result page replaces this one, so going back does not return to the cleaning dialog.
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in onCreate; this relies on onCreate having run first.
        clearHelper.destroy();
    }
    
   
}
