/*
 * Full-screen process scan-and-clear page. onCreate resets the header to a zero state, creates the
 * list adapter and a ProcessClearHelper, connects the scan and clear callback objects, and starts
 * a scan right away. Those callbacks and the listener classes reach the views, handler, helper and
 * adapter through the static accessors; updateSummaryView refreshes the header, button label and
 * list from the helper and records selectedSize. The clear button has two roles: while a scan is
 * running it cancels it, and once the scan is done it clears the selected apps behind an
 * animation. showClearFinish then hands the recorded size to ProcessClearFinishActivity. A result
 * carrying a whitelist change triggers a fresh scan.
 */
package com.qihoo.cleandroid.sdk.processclear;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.cleandroid.sdk.ClearSDKException;
import com.qihoo.cleandroid.sdk.ResultSummaryInfo;
import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearUtils;
import com.qihoo.cleandroid.sdk.main.view.LinearGradientProgressBar;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;
import com.qihoo.cleandroid.sdk.utils.SharedPrefUtils;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;
import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;
import com.qihoo360.mobilesafe.ui.common.btn.CommonBtnA;
import com.qihoo360.mobilesafe.ui.common.layout.CommonTitleBar2;
import com.qihoo360.mobilesafe.ui.common.loading.CommonLoadingAnim;
import com.qihoo360.mobilesafe.ui.common.topview.CommonTopViewB;

import info.cloneapp.mochat.in.goast.R;

import java.util.List;

import unnamed.TitleIconClickListener;
import unnamed.ClearAnimEndCallback;
import unnamed.ProcessScanCallback;
import unnamed.ProcessClearCallback;
import unnamed.AppDetailClickListener;
import unnamed.AppDetailButtonClickListener;
import unnamed.ProcessClearAdapter;
import unnamed.ShortcutUtil;
import unnamed.AppDetailDialog;
import unnamed.CommonUtils2;
import unnamed.SafeIntentExtras;

public class ProcessClearActivity extends Activity implements View.OnClickListener {
    /**
     * Preference key: a stored value of 0, which is also the default, means the shortcut has not
     * been created yet, and 1 means it has.
     */
    public static final String SYSCLEAR_SHORTCUT_CREATED = "sysclear_shortcut_created";

    public static final String TAG = ProcessClearActivity.class.getSimpleName();

    private LinearLayout clearingLayout;

    private Context appContext;

    private CommonTopViewB topView;

    private LinearGradientProgressBar progressBar;

    private ListView listView;

    private CommonLoadingAnim loadingAnim;

    private CommonBtnA clearButton;

    private ProcessClearHelper clearHelper;

    private ProcessClearAdapter adapter;

    /**
     * Created during construction with no Looper argument, so it is bound to the thread that
     * constructs the activity; callbacks get it through getHandler.
     */
    private Handler handler = new Handler();

    /**
     * Updated on every updateSummaryView call and read by showClearFinish; it stays 0 if no
     * summary update happened before clearing.
     */
    private long selectedSize;

    // Accessors used by the callback and listener classes.
    public static Context getAppContext(ProcessClearActivity activity) {
        return activity.appContext;
    }

    public static void showAppDetail(ProcessClearActivity activity, AppPackageInfo info) {
        activity.showAppDetailDialog(info);
    }

    public static Handler getHandler(ProcessClearActivity activity) {
        return activity.handler;
    }

    public static LinearGradientProgressBar getProgressBar(ProcessClearActivity activity) {
        return activity.progressBar;
    }

    public static CommonLoadingAnim getLoadingAnim(ProcessClearActivity activity) {
        return activity.loadingAnim;
    }

    public static ListView getListView(ProcessClearActivity activity) {
        return activity.listView;
    }

    public static void refreshSummary(ProcessClearActivity activity) {
        activity.updateSummaryView();
    }

    public static ProcessClearHelper getClearHelper(ProcessClearActivity activity) {
        return activity.clearHelper;
    }

    public static ProcessClearAdapter getAdapter(ProcessClearActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ClearSDKException is swallowed here, so setup goes on even if the clear module cannot
        // be obtained.
        try {
            ClearSDKUtils.getClearModulel(getApplicationContext());
        } catch (ClearSDKException e) {
        }
        setContentView(R.layout.b0);
        getWindow().setBackgroundDrawable(null);
        CommonUtils2.enableImmersiveStatusBar(this);
        appContext = getApplicationContext();
        CommonTitleBar2 titleBar = (CommonTitleBar2) findViewById(R.id.hg);
        titleBar.setIcon2Drawable(getResources().getDrawable(R.drawable.fi));
        titleBar.setIcon2DesCription(getResources().getString(R.string.hl));
        titleBar.setIcon2OnClickListener(new TitleIconClickListener(this));

        progressBar = (LinearGradientProgressBar) findViewById(R.id.hi);
        progressBar.setProgressColor(new int[] {
                0x53, 0x5f, 0x83
        });
        topView = (CommonTopViewB) findViewById(R.id.hh);
        listView = (ListView) findViewById(R.id.ev);
        clearButton = (CommonBtnA) findViewById(R.id.hl);
        clearButton.setOnClickListener(this);

        loadingAnim = (CommonLoadingAnim) findViewById(R.id.hj);
        clearingLayout = (LinearLayout) findViewById(R.id.hk);

        // Runs before the helper is created so the header shows "0.00 KB", the progress bar sits
        // at 1 of 100 and the loading animation covers the hidden list while the first scan runs.
        resetScanView();
        if (adapter == null) {
            adapter = new ProcessClearAdapter(this, appContext);
            listView.setAdapter(adapter);
        }
        clearHelper = new ProcessClearHelper(appContext);
        // Callbacks are registered before scan() so that no scan events are lost.
        clearHelper.setCallback(scanCallback, clearCallback);
        clearHelper.scan();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hl:
                // Runs on every tap, before either branch, but only takes effect the first time
                // because of the stored preference flag.
                createDesktopShortcut();
                // The same button cancels an unfinished scan and clears once the scan is done.
                if (clearHelper.isScanFinished()) {
                    List<AppPackageInfo> selectedList = clearHelper.getSelectedList();
                    // With nothing selected, a toast appears and the button stays enabled, so the
                    // user can select apps and tap again.
                    if (selectedList.size() == 0) {
                        Toast.makeText(appContext, R.string.h9, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Disabled before clear() starts, which blocks repeat taps from starting a
                    // second clear while the animation plays.
                    clearButton.setEnabled(false);
                    showClearingView(selectedList);
                    clearHelper.clear();
                } else {
                    clearHelper.cancelScan();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearHelper.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a result intent is handled; the "isWhitelistChanged" extra
        // defaults to false, so a missing extra causes no rescan.
        if (requestCode == 1 && data != null) {
            boolean isReloadScanResult = SafeIntentExtras
                    .getBooleanExtra(data, "isWhitelistChanged", false);
            if (isReloadScanResult) {
                // Puts the view back into its loading state before scanning again, so the old
                // results are hidden while the new scan runs.
                resetScanView();
                clearHelper.scan();
            }
        }
    }

    private void resetScanView() {
        topView.setNumber("0.00");
        topView.setUnit("KB");
        topView.setRightText(getString(R.string.h8));
        progressBar.setMaxProgress(100);
        progressBar.setProgress(1);
        loadingAnim.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Like clearCallback, this is set during construction, so it is ready when onCreate passes it
     * to setCallback.
     */
    private final ICallbackScan2 scanCallback = new ProcessScanCallback(this);

    /**
     * Called through refreshSummary; it reads the helper's current summary and list, so it should
     * run only after the helper has results.
     */
    private void updateSummaryView() {
        ResultSummaryInfo summaryInfo = clearHelper.getResultSummaryInfo();
        // Index 0 holds the number text and index 1 holds the unit, which go to the two header
        // fields.
        String[] sizeArray = FormatUtils.getFormatSizeSource(summaryInfo.size);
        topView.setNumber(sizeArray[0]);
        topView.setUnit(sizeArray[1]);

        // The header shows the total size, while the button label shows only the selected part.
        clearButton.setText(getString(R.string.h7,
                FormatUtils.formatTrashSize(summaryInfo.selectedSize)));

        adapter.setData(clearHelper.getScanResultList());
        selectedSize = summaryInfo.selectedSize;
    }

    private final ICallbackClear clearCallback = new ProcessClearCallback(this);

    /**
     * A new ProcessClearAnimHelper is built on each call; when its animation ends, control passes
     * to ClearAnimEndCallback.
     */
    public void showClearingView(List<AppPackageInfo> selectedApps) {
        listView.setVisibility(View.GONE);
        clearingLayout.setVisibility(View.VISIBLE);

        ProcessClearAnimHelper animHelper = new ProcessClearAnimHelper();
        animHelper.initCleanAnimLayout(this, clearingLayout, selectedApps);
        animHelper.startAnim(new ClearAnimEndCallback(this));
    }

    public void showClearFinish() {
        Intent intent = new Intent(this, ProcessClearFinishActivity.class);
        intent.putExtra(ProcessClearFinishActivity.EXTRA_PAGE_TYPE,
                ProcessClearFinishActivity.PAGE_TYPE_FINISH);
        intent.putExtra(ProcessClearFinishActivity.EXTRA_PAGE_TITLE, getString(R.string.he));

        // Same rule as the dialog flow: a positive selectedSize gets the formatted message, and 0
        // gets R.string.hg.
        if (selectedSize > 0) {
            intent.putExtra(ProcessClearFinishActivity.EXTRA_DESC, getString(R.string.hf,
                    FormatUtils.formatTrashSize(selectedSize)));
        } else {
            intent.putExtra(ProcessClearFinishActivity.EXTRA_DESC, getString(R.string.hg));
        }
        startActivity(intent);
        finish();
    }

    /**
     * Only the junk value reaches the header here, split into number and unit the same way as in
     * updateSummaryView.
     */
    public void updateScanningJunkSize(long cache, long junk) {
        String[] sizeArray = FormatUtils.getFormatSizeSource(junk);
        topView.setNumber(sizeArray[0]);
        topView.setUnit(sizeArray[1]);
    }

    private void showAppDetailDialog(AppPackageInfo app) {
        String packageName = app.packageName;
        String writeQihooStr = "";
        // Multiplied by 1024 before formatting: a usedMemory of 2048 becomes 2097152 when passed
        // to formatTrashSize.
        final long memory = app.usedMemory * 1024;
        String usedMemory = FormatUtils.formatTrashSize(memory);

        String appName = SystemUtils.getAppName(packageName, getPackageManager());

        final AppDetailDialog dialog = new AppDetailDialog(this);
        dialog.setTitle(appName);
        dialog.setButtonText(R.id.f, R.string.hj);
        dialog.getTitleImgLeft().setBackgroundResource(R.drawable.fz);
        dialog.getTitleImgRight().setVisibility(View.GONE);
        dialog.setCenterView(R.layout.b1);

        TextView descText = (TextView) dialog.findViewById(R.id.hn);
        TextView usedMemoryTextView = (TextView) dialog.findViewById(R.id.ho);
        TextView remarksText = (TextView) dialog.findViewById(R.id.hm);
        View settingView = dialog.findViewById(R.id.hp);
        // Both flags stay false when the app carries no bundle.
        boolean isUiProc = false;
        boolean canCheck = false;
        if (app.bundle != null) {
            isUiProc = app.bundle.getBoolean("ui_proc");
            canCheck = (app.flag == 1) || (app.type == 101);
        }

        if (isUiProc) {
            writeQihooStr = getString(R.string.hc);
        }

        // When canCheck is true, the settings entry is hidden and the description is set to
        // R.string.hc.
        if (canCheck) {
            writeQihooStr = getString(R.string.hc);
            settingView.setVisibility(View.GONE);
        } else {
            settingView.setVisibility(View.VISIBLE);
        }
        // Later assignments override earlier ones: a definite "not logged in" result (Boolean
        // false; null means no answer) wins. Otherwise clear type 2 or flag 2, 3 or 8 replaces the
        // text with minorDesc only when that value is present. In any other case a UI process
        // keeps R.string.hc.
        Boolean isLogin = ProcessClearUtils.isLogin(appContext, app.packageName);
        if (isLogin != null && !isLogin.booleanValue()) {
            writeQihooStr = getString(R.string.ha, app.appName);
        } else if (app.getClearType() == 2
                || app.flag == 3
                || app.flag == 2
                || app.flag == 8) {
            String minorDesc = app.bundle.getString("minorDesc");
            if (minorDesc != null) {
                writeQihooStr = minorDesc;
            }
            String remakeString = app.bundle.getString("remarks");
            // Remarks are shown only when non-empty; otherwise remarksText keeps the visibility
            // set by the layout.
            if (remakeString != null && !TextUtils.isEmpty(remakeString)) {
                remarksText.setText(remakeString);
                remarksText.setContentDescription(remakeString);
                remarksText.setTextColor(getResources().getColor(R.color.ay));
                remarksText.setVisibility(View.VISIBLE);
            }
        } else {
            if (isUiProc) {
                writeQihooStr = getString(R.string.hc);
            }
        }

        // An empty description hides the description line rather than showing a blank one.
        if (writeQihooStr.length() > 0) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(writeQihooStr);
            descText.setContentDescription(writeQihooStr);
        } else {
            descText.setVisibility(View.GONE);
        }
        String str = getResources().getString(R.string.hh);
        // The content description gets the same formatted string so accessibility reads the memory
        // figure.
        usedMemoryTextView.setText(String.format(str, usedMemory));
        usedMemoryTextView.setContentDescription(String.format(str, usedMemory));

        // Both listeners receive the dialog so they can act on it from their click handlers.
        settingView.setOnClickListener(new AppDetailClickListener(this, app, dialog));
        dialog.setButtonOnClickListener(R.id.f, new AppDetailButtonClickListener(this, dialog));
        dialog.show();
    }

    private void createDesktopShortcut() {
        long shortcutCreated = SharedPrefUtils.getLong(appContext, SYSCLEAR_SHORTCUT_CREATED,
                0L);
        // The flag is written only after createShortcut returns; if anything throws, the value
        // stays 0 and the next button tap tries again.
        if (shortcutCreated == 0) {
            try {
                ComponentName componentName = new ComponentName(appContext.getPackageName(),
                        ClearShortCutActivity.class.getName());
                BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(
                        R.drawable.d0);
                Bitmap icon = drawable.getBitmap();
                ShortcutUtil.createShortcut(appContext,
                        getString(R.string.i0), componentName, icon, false, null);
                SharedPrefUtils.setLong(appContext, SYSCLEAR_SHORTCUT_CREATED, 1L);
            } catch (Exception e) {
            }
        }
    }

}
