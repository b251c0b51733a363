/*
 * Title bar of the big floating page with two clickable children. Each child logs a stat event,
 * opens an activity in a new task, then asks FloatIconManager to close the page and show the
 * floating icon again. The children are looked up and wired once inflation has finished.
 */
package com.qihoo.magic.floatwin.view.bigwindow.toppage.title;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.magic.MainActivity;
import com.qihoo.magic.SetActivity;

import info.cloneapp.mochat.in.goast.R;

import unnamed.FloatStatEvent;
import unnamed.FloatIconManager;

/**
 * 大窗 标题栏
 */
public class BigPageTitleBar extends RelativeLayout implements View.OnClickListener {
    private final Context context;

    public BigPageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the lookup happens here rather than in the
        // constructor. The label is string cz formatted with string az.
        TextView tvBackText = (TextView) findViewById(R.id.h0);
        tvBackText.setText(context.getString(R.string.cz, context.getString(R.string.az)));
        findViewById(R.id.h1).setOnClickListener(this);
        tvBackText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.h0: {
                FloatStatEvent.report(FloatStatEvent.C_6);
                Intent intent = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Both branches end the same way: the page is dismissed first, then the icon is
                // shown.
                FloatIconManager.sendMsg2DismissPage(getContext());
                FloatIconManager.sendMsg2ShowIcon(getContext());
                break;
            }
            case R.id.h1: {
                FloatStatEvent.report(FloatStatEvent.C_4);
                Intent intent = new Intent(context, SetActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                FloatIconManager.sendMsg2DismissPage(getContext());
                FloatIconManager.sendMsg2ShowIcon(getContext());
                break;
            }
        }
    }
}
