/*
 * Shows a smart-lock guide with a checkbox and an exit control, and logs analytics when it is
 * shown, left by back, or exited. Back and the checked exit both go through lockAndExit, which
 * sets the NLService locker state to true and finishes; exiting with the box unchecked only
 * finishes.
 */
package com.qihoo.magic.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.qihoo.magic.notification.NLService;

import info.cloneapp.mochat.in.goast.R;

import unnamed.AnalyticsEvents;
import unnamed.ImmersiveActivity;
import unnamed.SmartLockGuideCheckListener;

public class SmartLockGuideActivity extends ImmersiveActivity implements View.OnClickListener {

    CheckBox autoLockCheckBox;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag);
        findViewById(R.id.ft).setOnClickListener(this);
        autoLockCheckBox = findViewById(R.id.fs);
        autoLockCheckBox.setOnCheckedChangeListener(new SmartLockGuideCheckListener(this));

        AnalyticsEvents.logEventReport("show_smart_lock_guide");
    }

    @Override
    public void onBackPressed() {
        // Back always turns the lock on, whatever the checkbox shows; any exception from these
        // steps is caught and ignored.
        try {
            super.onBackPressed();
            AnalyticsEvents.logEventReport("show_smart_lock_guide_back");
            lockAndExit();
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ft:
                AnalyticsEvents.logEventReport("click_smart_lock_guide_exit");
                // 开启智能锁
                if (autoLockCheckBox.isChecked()) {
                    lockAndExit();
                } else {
                    finish();
                }
                break;
        }
    }

    private void lockAndExit() {
        NLService.setLockerState(true);
        finish();
    }
}
