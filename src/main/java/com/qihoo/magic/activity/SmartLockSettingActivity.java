/*
 * Settings screen with a switch that mirrors the NLService locker state. The switch listener and
 * the turn-off dialog listeners each receive this activity, and requestTurnOff is the static way
 * in to the private dialog.
 */
package com.qihoo.magic.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.qihoo.magic.notification.NLService;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRowSwitcher;

import info.cloneapp.mochat.in.goast.R;

import unnamed.AnalyticsEvents;
import unnamed.AppDetailDialog;
import unnamed.ImmersiveActivity;
import unnamed.SmartLockCancelListener;
import unnamed.SmartLockCheckListener;
import unnamed.SmartLockNotNowClickListener;
import unnamed.SmartLockOffClickListener;

public class SmartLockSettingActivity extends ImmersiveActivity implements View.OnClickListener {

    public CommonListRowSwitcher lockSwitch;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ah);
        initLockSwitch();
    }

    private void initLockSwitch() {
        findViewById(R.id.cx).setOnClickListener(this);
        lockSwitch = findViewById(R.id.fu);
        // The state is set before the listener is attached, so filling in the switch does not
        // trigger it.
        lockSwitch.setChecked(NLService.getLockerSate());
        lockSwitch.setOnCheckedChangedListener(new SmartLockCheckListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cx:
                finish();
                break;
        }
    }

    /**
     * Static so the listeners can open the private dialog on a given activity.
     */
    public static void requestTurnOff(SmartLockSettingActivity activity) {
        activity.showTurnOffDialog();
    }

    /**
     * Title, message and both button texts come from string resources; the event is logged after
     * the dialog is shown.
     */
    private void showTurnOffDialog() {
        AppDetailDialog dialog = new AppDetailDialog(this, getString(R.string.eh)
                , getString(R.string.eg));
        dialog.setBtnOk(this.getString(R.string.ee), new SmartLockOffClickListener(this, dialog));
        dialog.setBtnCancel(this.getString(R.string.ef), new SmartLockNotNowClickListener(this, dialog));
        dialog.setOnCancelListener(new SmartLockCancelListener(this));
        dialog.show();
        AnalyticsEvents.logEventReport("show_setting_turn_off_dialog");
    }
}
