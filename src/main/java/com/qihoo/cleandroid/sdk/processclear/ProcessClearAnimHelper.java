package com.qihoo.cleandroid.sdk.processclear;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationEndListener;
import unnamed.CommonUtils2;

/**
 * The clearing animation of the boost list: the icons of the apps being cleared shrink away one
 * after another, then the callback runs.
 */
public class ProcessClearAnimHelper {
    private static final int MAX_ICONS = 6;
    private static final long ICON_DURATION = 300;
    private static final long ICON_GAP = 150;

    private final List<View> iconViews = new ArrayList<View>();

    public void initCleanAnimLayout(ProcessClearActivity activity, LinearLayout layout,
                                    List<AppPackageInfo> apps) {
        layout.removeAllViews();
        iconViews.clear();
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int size = CommonUtils2.dip2px(activity, 48);
        int margin = CommonUtils2.dip2px(activity, 6);
        for (int i = 0; i < apps.size() && i < MAX_ICONS; i++) {
            ImageView iconView = new ImageView(activity);
            Drawable icon = SystemUtils.getAppIcon(apps.get(i).packageName, activity.getPackageManager());
            if (icon != null) {
                iconView.setImageDrawable(icon);
            } else {
                iconView.setImageResource(R.drawable.gf);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            layout.addView(iconView, lp);
            iconViews.add(iconView);
        }
    }

    public void startAnim(final AnimationEndListener callback) {
        if (iconViews.isEmpty()) {
            callback.onAnimationEnd();
            return;
        }
        for (int i = 0; i < iconViews.size(); i++) {
            final View iconView = iconViews.get(i);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            set.addAnimation(new AlphaAnimation(1f, 0f));
            set.setInterpolator(new AccelerateInterpolator());
            set.setDuration(ICON_DURATION);
            set.setStartOffset(i * ICON_GAP);
            set.setFillAfter(true);
            final boolean last = i == iconViews.size() - 1;
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iconView.setVisibility(View.INVISIBLE);
                    if (last) {
                        callback.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            iconView.startAnimation(set);
        }
    }
}
