package com.qihoo360.mobilesafe.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dralerio.droidplugin.PluginApplication;

import info.cloneapp.mochat.in.goast.R;

import java.io.File;

import unnamed.AppDetailDialog;
import unnamed.ConfirmDialogClickListener;
import unnamed.DialogCancelClickListener2;
import unnamed.DialogCancelListener2;
import unnamed.DialogDismissListener2;
import unnamed.DownloadClickListener;
import unnamed.FinishActivityClickListener;
import unnamed.Logger;
import unnamed.NetworkActionClickListener;
import unnamed.StopServiceFinishClickListener;
import unnamed.UpdateChecker;
import unnamed.UpdatePrefs;

/**
 * The app's update screen. Opened from settings ("update_notify_type" 1: check now) or from an
 * update notification (2..5: show what was found). Checks and downloads run in
 * UpdateScreenHiddenService, which keeps going while this screen is hidden.
 */
public class UpdateScreen extends Activity {
    private static final String TAG = "UpdateScreen";
    private static UpdateChecker sChecker;

    private TextView titleText;
    private TextView messageText;
    private TextView descText;
    private ProgressBar progressBar;
    private CheckBox noRemindBox;
    private Button primaryButton;
    private Button secondaryButton;
    private AppDetailDialog networkDialog;
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showState(intent.getIntExtra(UpdateScreenHiddenService.EXTRA_STATE, 0),
                    intent.getIntExtra(UpdateScreenHiddenService.EXTRA_PROGRESS, 0));
        }
    };

    /** The silent background check (UpdateChecker), one for the process. */
    public static void checkUpdate() {
        if (sChecker == null) {
            sChecker = new UpdateChecker(PluginApplication.getAppContext());
        }
        sChecker.checkUpdate();
    }

    /** The "don't remind me" box. */
    public static CheckBox getNoRemindBox(UpdateScreen screen) {
        return screen.noRemindBox;
    }

    /** Not on Wi-Fi: asks before downloading over mobile data. */
    public static void askForMobileData(UpdateScreen screen) {
        screen.showNetworkDialog();
    }

    /** Starts the download. */
    public static void startDownload(UpdateScreen screen) {
        screen.startService(new Intent(screen, UpdateScreenHiddenService.class)
                .setAction(UpdateScreenHiddenService.ACTION_DOWNLOAD));
        screen.showProgress(0);
    }

    /** Installs the downloaded package. */
    public static void installDownloaded(UpdateScreen screen) {
        screen.install();
    }

    /** The mobile-data dialog is gone (confirmed, cancelled or dismissed). */
    public static void forgetNetworkDialog(UpdateScreen screen) {
        screen.networkDialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_screen);
        titleText = (TextView) findViewById(R.id.update_title);
        messageText = (TextView) findViewById(R.id.update_message);
        descText = (TextView) findViewById(R.id.update_desc);
        progressBar = (ProgressBar) findViewById(R.id.update_progress);
        noRemindBox = (CheckBox) findViewById(R.id.update_no_remind);
        primaryButton = (Button) findViewById(R.id.update_primary);
        secondaryButton = (Button) findViewById(R.id.update_secondary);
        registerReceiver(stateReceiver, new IntentFilter(UpdateScreenHiddenService.ACTION_STATE));

        int type = getIntent().getIntExtra("update_notify_type", 1);
        // Opened by a reminder: the user may turn the reminders off.
        noRemindBox.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        if (UpdateScreenHiddenService.bRunning
                && (UpdateScreenHiddenService.bChecking || UpdateScreenHiddenService.bDownloading)) {
            showState(UpdateScreenHiddenService.sState, UpdateScreenHiddenService.sProgress);
        } else if (type == 1) {
            showChecking();
            startService(new Intent(this, UpdateScreenHiddenService.class)
                    .setAction(UpdateScreenHiddenService.ACTION_CHECK));
        } else {
            showResult();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateScreenHiddenService.bHidden = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UpdateScreenHiddenService.bHidden = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateReceiver);
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
    }

    private void showState(int state, int progress) {
        switch (state) {
            case UpdateScreenHiddenService.STATE_CHECKING:
                showChecking();
                break;
            case UpdateScreenHiddenService.STATE_HIDDEN_DOWNLOADING:
            case UpdateScreenHiddenService.STATE_DOWNLOAD_BEGIN:
            case UpdateScreenHiddenService.STATE_DOWNLOADING:
                showProgress(progress);
                break;
            case UpdateScreenHiddenService.STATE_CHECKED:
            case UpdateScreenHiddenService.STATE_DOWNLOADED:
                showResult();
                break;
            default:
                break;
        }
    }

    private void showChecking() {
        titleText.setText(R.string.update_title);
        messageText.setText(R.string.update_checking);
        descText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setText(android.R.string.cancel);
        secondaryButton.setOnClickListener(new FinishActivityClickListener(this));
    }

    private void showProgress(int progress) {
        messageText.setText(getString(R.string.gf, progress));
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(false);
        progressBar.setProgress(progress);
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setText(android.R.string.cancel);
        secondaryButton.setOnClickListener(new FinishActivityClickListener(this));
    }

    private void showResult() {
        progressBar.setVisibility(View.GONE);
        String version = UpdatePrefs.getUpdateVersion();
        if (UpdatePrefs.getUpdateStatus() < 0) {
            titleText.setText(R.string.update_title);
            messageText.setText(R.string.update_failed);
            descText.setVisibility(View.GONE);
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setText(android.R.string.ok);
            secondaryButton.setOnClickListener(new FinishActivityClickListener(this));
        } else if (!UpdateScreenHiddenService.hasNewVersion()) {
            titleText.setText(R.string.update_title);
            messageText.setText(R.string.update_latest);
            descText.setVisibility(View.GONE);
            noRemindBox.setVisibility(View.GONE);
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setText(android.R.string.ok);
            secondaryButton.setOnClickListener(new FinishActivityClickListener(this));
        } else {
            titleText.setText(getString(R.string.gd, version));
            String desc = UpdatePrefs.getUpdateDesc();
            descText.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            descText.setText(desc);
            primaryButton.setVisibility(View.VISIBLE);
            if (isDownloaded()) {
                messageText.setText(R.string.gi);
                primaryButton.setText(R.string.update_install);
                primaryButton.setOnClickListener(new DownloadClickListener(this));
            } else {
                messageText.setText(R.string.gc);
                primaryButton.setText(R.string.update_download);
                primaryButton.setOnClickListener(new NetworkActionClickListener(this));
            }
            secondaryButton.setText(R.string.update_later);
            if (noRemindBox.getVisibility() == View.VISIBLE) {
                secondaryButton.setOnClickListener(new StopServiceFinishClickListener(this));
            } else {
                secondaryButton.setOnClickListener(new FinishActivityClickListener(this));
            }
        }
    }

    private boolean isDownloaded() {
        return UpdateScreenHiddenService.isFileMatchMd5(UpdatePrefs.getUpdateSourcePath(), UpdatePrefs.getUpdateMd5());
    }

    private void showNetworkDialog() {
        if (networkDialog != null) {
            return;
        }
        AppDetailDialog dialog = new AppDetailDialog(this, getString(R.string.update_title),
                getString(R.string.update_mobile_data));
        dialog.setBtnOk(getString(R.string.update_download), new ConfirmDialogClickListener(this, dialog));
        dialog.setBtnCancel(getString(android.R.string.cancel), new DialogCancelClickListener2(this, dialog));
        dialog.setOnCancelListener(new DialogCancelListener2(this));
        dialog.setOnDismissListener(new DialogDismissListener2(this));
        networkDialog = dialog;
        dialog.show();
    }

    private void install() {
        String path = UpdatePrefs.getUpdateSourcePath();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Logger.w(TAG, "can't open the installer for " + path, e);
            Toast.makeText(this, R.string.update_install_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
