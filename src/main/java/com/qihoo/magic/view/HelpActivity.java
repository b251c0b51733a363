package com.qihoo.magic.view;

import android.os.Bundle;
import android.view.View;

import info.cloneapp.mochat.in.goast.R;

import unnamed.CommonUtils2;
import unnamed.ImmersiveActivity;

/**
 * Help: how cloning, launching and removing a clone work, as questions and answers.
 */
public class HelpActivity extends ImmersiveActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        CommonUtils2.setImmersiveColor(this, getResources().getColor(R.color.cg));
        CommonUtils2.enableImmersiveStatusBar(this);
        findViewById(R.id.cn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cn) {
            finish();
        }
    }
}
