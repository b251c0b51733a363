/*
 * Tip bubble that inflates its layout into itself and keeps the text view and bubble background.
 * The style methods swap the background drawable, and setTip shows and fills the text. If
 * inflation throws InflateException, the views and blinkHandler stay null and setTip does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

/**
 * 用于tip提示的view
 */
public class TipView extends LinearLayout {
    // 气泡背景
    private View bubbleBackground;
    // 小箭头
    private View tipArrow;
    // 显示tip文字
    TextView tipText;
    /**
     * Bound to this view, and it keeps its 0/1 message loop going only while tipText is non-null.
     * It is built with the creating thread's Looper, so the view must be constructed on a Looper
     * thread such as the UI thread.
     */
    private Handler blinkHandler = null;

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TipView(Context context) {
        this(context, null);
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        try {
            // init layout
            LayoutInflater.from(getContext()).inflate(R.layout.br, this);

            tipText = (TextView) findViewById(R.id.jn);
            bubbleBackground = findViewById(R.id.jm);
            CommonUtils2.dip2px(getContext(), 10.0f);
            blinkHandler = new BlinkHandler(TipView.this);
        } catch (InflateException e) {
        }
    }

    /**
     * 用左边的气泡背景
     */
    public void useLeftStyle() {
        bubbleBackground.setBackgroundResource(R.drawable.gh);
    }

    /**
     * 用右边的气泡背景
     */
    public void useRightStyle() {
        bubbleBackground.setBackgroundResource(R.drawable.gi);
    }

    /**
     * 设置内容
     *
     * @param tip  内容
     * @param icon 未使用
     */
    public void setTip(String tip, Bitmap icon) {
        // set tip text
        if (tipText != null) {
            // set text view
            if (tipText.getVisibility() != View.VISIBLE) {
                // On the first call the text becomes visible and the arrow, when present, is
                // hidden; later calls only change the text.
                tipText.setVisibility(View.VISIBLE);

                if (tipArrow != null) {
                    tipArrow.setVisibility(View.GONE);
                }
            }
            tipText.setText(tip);
        }
    }
}
