/*
 * Draws a horizontal progress bar from two image views in an inflated layout. The bar's width is
 * set to the share of the background's current width that progress is of max. The bar starts GONE,
 * and setProgress shows or hides it.
 */
package com.qihoo360.mobilesafe.ui.common.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import info.cloneapp.mochat.in.goast.R;

public class CommonProgressBar1 extends LinearLayout {
    private final Context context;

    // 开始设置的最大值
    private int max = 100;

    // 开始设置的进度值
    private int progress = 0;

    private ImageView barBgView = null;

    private ImageView barView = null;

    public CommonProgressBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommonProgressBar1(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private final void initView() {
        inflate(context, R.layout.b9, this);
        barView = (ImageView)findViewById(R.id.ii);
        barBgView = (ImageView)findViewById(R.id.ih);
        barView.setVisibility(View.GONE);
    }

    public void setBarBgColor(int color) {
        barBgView.setBackgroundColor(color);
    }

    public void setBarColor(int color) {
        barView.setBackgroundColor(color);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        // Values above max are dropped without changing any state. setMax alone does not resize
        // the bar; the new max takes effect at the next setProgress.
        if (progress > max) {
            return;
        }
        // 设置为0的时候，不显示
        if (progress == 0) {
            this.progress = 0;
            barView.setVisibility(View.INVISIBLE);
        } else {
            barView.setVisibility(View.VISIBLE);
            this.progress = progress;
        }

        // 设置宽度
        ViewGroup.LayoutParams layoutPs = this.barView.getLayoutParams();
        if (layoutPs != null) {
            layoutPs.width = getCountLength();
            barView.setLayoutParams(layoutPs);
        }
    }

    private int getCountLength() {
        // Uses integer math on the background's current width. For example, width 250, progress 33
        // and max 100 give 8250 / 100 = 82 px. A max of 0 gives the full width.
        return max == 0 ? barBgView.getWidth() : (barBgView.getWidth() * progress) / max;
    }

    public int getProgress() {
        return progress;
    }
}
