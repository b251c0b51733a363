/*
 * A vertical LinearLayout header that inflates a fixed layout with a top label, a large number
 * with its unit, a right label and two bottom labels, and mirrors each text into the view's
 * content description. scale() must run before addAnimationListener(), because it creates the
 * ValueAnimator that listeners attach to. scale() first measures and repositions the number view
 * and reads dimension resources into public fields. It then starts a decelerating animator whose
 * frames are handled by a TopViewUpdateListener that is given this view. setScaleEndNumberSize()
 * should be called before scale(), because prepareNumberView() copies the end size at that moment.
 */
package com.qihoo360.mobilesafe.ui.common.topview;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import unnamed.LoadingDrawable;
import unnamed.TopViewUpdateListener;
import unnamed.CommonUtils2;

/**
 * 公用的top控件， 包含top文字、中间的number单位（动画）和下边的文字连接
 */
public class CommonTopViewB extends LinearLayout {

    private TextView topTextView;

    /*
     * 数字部分显示的TextView
     */
    private TextView numberTextView;
    private TextView unitTextView;

    private TextView rightTextView;
    private TextView bottomCenterTextView;
    private TextView bottomLeftTextView;
    /*
     * 放置numberView的容器
     */
    private RelativeLayout numberContainer;

    /**
     * Kept from construction so the scale path can read dimension resources without going through
     * getContext() each time.
     */
    private Context context;

    /*
     * 动画
     */
    private ValueAnimator scaleAnimator;
    /**
     * Shared by every instance because it is static and mutable; ValueAnimator.setDuration takes
     * milliseconds, so the default is 0.6 s.
     */
    public static int ANIM_DURATION_TIME = 600;

    // 动画相关字段
    public float startTextSize;
    public float endTextSize;
    public float startLayoutHeight;
    public float endLayoutHeight;
    public float numberTopMargin;
    public int numberHeight;
    public int previousNumberSize;

    public CommonTopViewB(Context context) {
        super(context);
        initView(context);
    }

    public CommonTopViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors funnel here, so the children exist and the fields are non-null before any
     * setter can run.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.bb, this);
        setOrientation(VERTICAL);
        numberContainer = (RelativeLayout) findViewById(R.id.im);
        topTextView = (TextView) CommonUtils2.$(this, R.id.io);
        numberTextView = (TextView) CommonUtils2.$(this, R.id.in);
        unitTextView = (TextView) CommonUtils2.$(this, R.id.ip);
        rightTextView = (TextView) CommonUtils2.$(this, R.id.iq);
        bottomCenterTextView = (TextView) CommonUtils2.$(this, R.id.ir);
        // startScanLoading() and endScanLoading() check for this drawable with instanceof, so
        // replacing this background makes both calls do nothing.
        bottomCenterTextView.setBackgroundDrawable(new LoadingDrawable(getContext()));
        bottomLeftTextView = (TextView) CommonUtils2.$(this, R.id.is);

        setBackgroundResource(R.color.ag);
    }

    /**
     * clearAnimation() only clears a view Animation set on this layout; scaleAnimator is a
     * ValueAnimator and keeps running.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            this.clearAnimation();
        }
    }

    /**
     * Each call builds a new animator and overwrites scaleAnimator without cancelling the previous
     * one, so listeners added afterwards attach only to the newest animator.
     */
    public void scale(float leftCurrentSize, float rightCurrentSize) {
        // 准备数字动画相关参数
        prepareNumberView();

        // 准备字体大小和view高度相关参数
        loadAnimDimens();

        // 初始化动画
        // 动画相关初始值（用于位移动画、字体大小缩放动画开始懂画）
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, scale(0f, 1f) yields values from 0 to 1 over 600 ms, slowing toward the end
        // because of the DecelerateInterpolator.
        scaleAnimator = ValueAnimator.ofFloat(leftCurrentSize, rightCurrentSize);
        scaleAnimator.setDuration(ANIM_DURATION_TIME);
        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        scaleAnimator.addUpdateListener(new TopViewUpdateListener(this, leftCurrentSize,
                rightCurrentSize, layoutParams));
        scaleAnimator.start();
    }

    // ////////////////////////////////////////////////
    // //////////////动画相关////////////////////
    // ////////////////////////////////////////////////

    /**
     * 从dimen配置中读取字体、高度等相关尺寸配置信息
     */
    private void loadAnimDimens() {
        // getDimension returns pixels already scaled for the device density, as floats.
        startTextSize = context.getResources().getDimension(R.dimen.c4);
        endTextSize = context.getResources().getDimension(R.dimen.c5);
    }

    /**
     * 初始化数字View属性
     */
    private void prepareNumberView() {
        numberTopMargin = context.getResources().getDimension(R.dimen.c3);
        // Returns 0 if the view has not been through a layout pass yet, so calling scale() before
        // the first layout records a zero height.
        numberHeight = numberTextView.getMeasuredHeight();
        // Copies the value given to setScaleEndNumberSize; it stays 0 if that setter was never
        // called.
        previousNumberSize = scaleEndNumberSize;

        // Replaces the layout params from the inflated XML, centering the number horizontally; the
        // (int) cast truncates, e.g. a 12.7 px margin becomes 12.
        RelativeLayout.LayoutParams numParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        numParams.topMargin = (int) numberTopMargin;
        numberTextView.setLayoutParams(numParams);
    }

    /**
     * 添加动画监听
     */
    public void addAnimationListener(AnimatorListenerAdapter listener) {
        // Enforces the call order: listeners can only attach once scale() has created the
        // animator.
        if (scaleAnimator == null) {
            throw new IllegalStateException("调用顺序有问题，先调用scale");
        }
        scaleAnimator.addListener(listener);
    }

    // ////////////////////////////////////////////////
    // //////////////针对外部可调用属性////////////////
    // ////////////////////////////////////////////////

    public void setTopText(CharSequence text) {
        topTextView.setText(text);
        // The description is kept equal to the text so accessibility services read the same words.
        topTextView.setContentDescription(text);
    }

    private void setTextViewTopVisible(boolean visible) {
        topTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setNumber(CharSequence text) {
        numberTextView.setText(text);
        numberTextView.setContentDescription(text);
    }

    public void setNumberTypeface(Typeface typeface) {
        numberTextView.setTypeface(typeface);
    }

    public void setUnit(CharSequence text) {
        unitTextView.setText(text);
        unitTextView.setContentDescription(text);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setContentDescription(text);
    }

    public void setBottomTextCenter(CharSequence text) {
        // Null or empty text hides the view with GONE, which also frees its layout space.
        bottomCenterTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        bottomCenterTextView.setText(text);
        bottomCenterTextView.setContentDescription(text);
    }

    public void setBottomTextLeft(CharSequence text) {
        // Unlike the center text, INVISIBLE is used here, so the left slot keeps its space when
        // empty.
        bottomLeftTextView.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        bottomLeftTextView.setText(text);
        bottomLeftTextView.setContentDescription(text);
    }

    public void setBottomClickListener(OnClickListener l) {
        // Only the center bottom text is clickable through this method.
        bottomCenterTextView.setOnClickListener(l);
    }

    /**
     * Static accessors let other classes reach the private child views of a given instance.
     */
    public static RelativeLayout getNumberContainer(CommonTopViewB commonTop) {
        return commonTop.numberContainer;
    }

    public static TextView getTopTextView(CommonTopViewB commonTop) {
        return commonTop.topTextView;
    }

    public static TextView getNumberTextView(CommonTopViewB commonTop) {
        return commonTop.numberTextView;
    }

    public static TextView getUnitTextView(CommonTopViewB commonTop) {
        return commonTop.unitTextView;
    }

    /**
     * Set together by setScaleEndNumberSize; only the end value is read in this class, copied into
     * previousNumberSize on the next scale().
     */
    int scaleStartNumberSize;
    int scaleEndNumberSize;

    public void setScaleEndNumberSize(int scaleStartNo, int scaleEndNo) {
        this.scaleStartNumberSize = scaleStartNo;
        this.scaleEndNumberSize = scaleEndNo;
    }

    public void startScanLoading() {
        // The instanceof guard makes these calls no-ops if the background is no longer a
        // LoadingDrawable.
        if (bottomCenterTextView.getBackground() instanceof LoadingDrawable) {
            ((LoadingDrawable) bottomCenterTextView.getBackground()).startLoading();
        }
    }

    public void endScanLoading() {
        if (bottomCenterTextView.getBackground() instanceof LoadingDrawable) {
            ((LoadingDrawable) bottomCenterTextView.getBackground()).stopLoading();
        }
    }
}
