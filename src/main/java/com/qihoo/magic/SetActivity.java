/*
 * Builds the settings screen and reacts to its rows. initViews binds each row and switch by id and
 * restores three switch states from PrefsHelper2. Plain clicks go to onClick and switch toggles go
 * to onCheckChanged, which writes each toggle back under the key it was read from. Toggling the
 * device switch also force-kills running apps through the plugin manager. The float-service switch
 * is visible only while serviceHelper reports a binding, which the ServiceConnection keeps
 * updated; onClick flips its checked state. A hidden logcat switch is reread from default
 * preferences on every resume and on every fifth tap on the version row.
 */
package com.qihoo.magic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.qihoo360.mobilesafe.ui.common.layout.CommonListRow1;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRowSwitcher;
import com.qihoo360.mobilesafe.update.UpdateScreen;

import info.cloneapp.mochat.in.goast.R;

import unnamed.AnalyticsEvents;
import unnamed.EventReporter;
import unnamed.FloatServiceManager;
import unnamed.FloatWinSettings;
import unnamed.ImmersiveActivity;
import unnamed.LinkDialog;
import unnamed.OnCheckChangedListener;
import unnamed.PluginConstants;
import unnamed.PrefsHelper2;
import unnamed.SocialLinkOpener;

/**
 * Settings screen. Each switch's state is stored under its own key in PrefsHelper2, and the stored
 * value is applied when the view is built.
 */
public class SetActivity extends ImmersiveActivity
        implements View.OnClickListener, OnCheckChangedListener {

    private final static String TAG = SetActivity.class.getSimpleName();

    LinkDialog dialog;
    /**
     * Holds the service binding for the activity's whole life: created in attachBaseContext and
     * released in onDestroy.
     */
    public FloatServiceManager serviceHelper;

    /**
     * Never reset, so the logcat refresh fires on taps 5, 10, 15 and so on during one activity
     * instance.
     */
    private int clickCount = 0;

    // 更新区域
    CommonListRow1 updateRow = null;
    // 版本信息
    CommonListRow1 versionRow = null;
    // logcat日志导出开关
    CommonListRowSwitcher logcatSwitch = null;
    // 设备换绑开关
    CommonListRowSwitcher fakeDeviceSwitch = null;
    // 保持Activity开关
    CommonListRowSwitcher keepActivitySwitch = null;
    // 保持休眠开关
    CommonListRowSwitcher keepSleepSwitch = null;
    // 服务开关
    public CommonListRowSwitcher serviceSwitch = null;

    /**
     * Keeps serviceSwitch's visibility in step with the binding. A connection re-checks hasBinded,
     * and a disconnection always hides the switch.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceSwitch.setVisibility(serviceHelper.hasBinded() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceSwitch.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.set_activity);

        initViews();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // attachBaseContext runs before onCreate, so serviceHelper already exists when initViews
        // calls hasBinded. onDestroy releases it through unbind.
        serviceHelper = new FloatServiceManager(this, serviceConnection);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reread on every resume, so a change to "logcat_open_state" made while this screen was in
        // the background shows on return.
        refreshLogcatSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the manager created in attachBaseContext, so the binding does not outlive the
        // activity.
        serviceHelper.unbind(this);
    }

    private void initViews() {
        updateRow = (CommonListRow1) findViewById(R.id.fd);
        updateRow.setTitleText(getString(R.string.fy));

        logcatSwitch = (CommonListRowSwitcher) findViewById(R.id.fj);
        logcatSwitch.setOnCheckedChangedListener(this);

        fakeDeviceSwitch = (CommonListRowSwitcher) findViewById(R.id.fe);
        // The key must match the one written in onCheckChanged, spelling included, or the restored
        // state and the saved state drift apart.
        boolean fakeDeviceSwitchState = PrefsHelper2.getSharedPreferences(null).getBoolean("devie_fake_set", false);
        fakeDeviceSwitch.setChecked(fakeDeviceSwitchState);
        fakeDeviceSwitch.setOnCheckedChangedListener(this);

        keepActivitySwitch = (CommonListRowSwitcher) findViewById(R.id.fh);
        boolean keepActivitySwitchState = PrefsHelper2.getSharedPreferences(null).getBoolean("keep_activity_set", false);
        keepActivitySwitch.setChecked(keepActivitySwitchState);
        keepSleepSwitch = (CommonListRowSwitcher) findViewById(R.id.ff);
        // Unlike the other two switches, this one is on by default when the key has never been
        // written.
        boolean keepSleepSwitchState = PrefsHelper2.getSharedPreferences(null).getBoolean("keep_sleep_set", true);
        keepSleepSwitch.setChecked(keepSleepSwitchState);
        keepSleepSwitch.setOnCheckedChangedListener(this);
        // These listeners are attached only after the stored states are applied, so restoring a
        // state cannot reach onCheckChanged.
        keepActivitySwitch.setOnCheckedChangedListener(this);

        // A missing extra counts as no update; the flag only adds an image to the right of the
        // update row.
        boolean hasUpdate = getIntent().getBooleanExtra("update", false);

        if (hasUpdate) {
            updateRow.setImageRight(R.drawable.lb);
        }

        serviceSwitch = (CommonListRowSwitcher) findViewById(R.id.fg);
        // Sets the initial visibility from the binding as it stands now; the ServiceConnection
        // callbacks adjust it later.
        serviceSwitch.setVisibility(serviceHelper.hasBinded() ? View.VISIBLE : View.GONE);
        // The checked state comes from FloatWinSettings rather than PrefsHelper2. It changes only
        // through onClick, not through a change listener.
        serviceSwitch.setChecked(FloatWinSettings.isFloatWinEnabled(this));
        serviceSwitch.setOnClickListener(this);

        versionRow = (CommonListRow1) findViewById(R.id.fi);
        versionRow.setImageRight(null);
        String title;
        // 1166 % 2 is 0, so this branch is taken and the title ends in " v2.1.3.1166".
        if (Integer.parseInt("1166") % 2 == 0) {
            title = getString(R.string.ev) + String.format(" v%s.%s", "2.1.3", "1166");
        } else {
            title = "开发版2.3.1bug私信开发哥10000000,不和线上包混";
        }
        versionRow.setTitleText(title);

        // fd and fi are the update and version rows found above. All five ids here are dispatched
        // by the switch in onClick.
        findViewById(R.id.fd).setOnClickListener(this);
        findViewById(R.id.fc).setOnClickListener(this);
        findViewById(R.id.cy).setOnClickListener(this);
        findViewById(R.id.fb).setOnClickListener(this);
        findViewById(R.id.fi).setOnClickListener(this);
    }

    private void refreshLogcatSwitch() {
        // Reads the default preferences, not the getSharedPreferences(null) store used by the
        // other switches. INVISIBLE hides the switch but keeps its space in the layout.
        boolean isOpen = PrefsHelper2.getDefaultSharedPreferences().getBoolean("logcat_open_state", false);
        logcatSwitch.setChecked(isOpen);
        if (!isOpen) {
            logcatSwitch.setVisibility(View.INVISIBLE);
        } else {
            logcatSwitch.setVisibility(View.VISIBLE);
        }
    }

    /* 点击事件 */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cy:
                finish();
                break;
            case R.id.fc: {
                // Created on first tap and reused after that, so every later tap shows the same
                // dialog instance.
                if (dialog == null) {
                    dialog = SocialLinkOpener.createLinkDialog(this);
                }
                dialog.show();

                AnalyticsEvents.logEventReport("click_setting_link");
                break;
            }
            case R.id.fd: {
                startUpdateScreen();

                AnalyticsEvents.logEventReport("click_setting_update");
                break;
            }
            case R.id.fi: {
                // Taps 1 to 4 do nothing; the fifth rereads the logcat key and may reveal the
                // switch.
                ++clickCount;
                if (clickCount % 5 == 0) {
                    refreshLogcatSwitch();
                }
                break;
            }
            case R.id.fg: {
                AnalyticsEvents.logEventReport("click_setting_float_switch");
                // The row is driven by a click listener, so the new state is flipped by hand here.
                // That same new state, !isChecked, is passed to the service manager.
                boolean isChecked = serviceSwitch.isChecked();
                serviceSwitch.setChecked(!isChecked);
                serviceHelper.setFloatIconEnabled(!isChecked);
                break;
            }
            default:
                break;
        }
    }

    private void startUpdateScreen() {
        Intent intent = new Intent(SetActivity.this, UpdateScreen.class);
        // UpdateScreen receives 1 under this key.
        intent.putExtra("update_notify_type", 1);
        startActivity(intent);
    }

    /* 开关状态变化 */
    @Override
    public void onCheckChanged(View v, boolean checked) {

        switch (v.getId()) {
            case R.id.fe:
                //设备换绑开关按钮
                //上报点击事件
                EventReporter.reportFakeDevice();
                //保存设置状态
                PrefsHelper2.getSharedPreferences(null).edit().putBoolean("devie_fake_set", checked).apply();
                //杀已经启动的所有应用
                PluginConstants.pluginManager().forceKillApps(null, -1);
                break;
            case R.id.fh:
                //保持Activity开关按钮
                //保存设置状态
                PrefsHelper2.getSharedPreferences(null).edit().putBoolean("keep_activity_set", checked).apply();
                break;
            case R.id.ff:
                //保持休眠开关按钮
                //保存设置状态
                PrefsHelper2.getSharedPreferences(null).edit().putBoolean("keep_sleep_set", checked).apply();
                break;
            case R.id.fj:
                // Any toggle of the logcat switch, in either direction, unchecks and hides it. It
                // comes back only when refreshLogcatSwitch reads true again.
                logcatSwitch.setChecked(false);
                logcatSwitch.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
