/*
 * Shows an animated guide screen and confirms the agreement when its button is tapped.
 * onCreateView builds 8 left bars and 25 right bars, all hidden. startAnim hides the stage views
 * and bars, stores a fresh token in the root view's tag, and starts a chain: the first view scales
 * in, then the second, then each bar column appears from its last child to its first, and finally
 * one view runs through four scale steps. Each step is scheduled by a listener or runnable that
 * calls back in with the token, and each call stops as soon as the tag holds a different object.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.magic.splash.AppEnterActivity;

import info.cloneapp.mochat.in.goast.R;

public class GuideFragment extends OverlayFragment implements View.OnClickListener {
    /**
     * Each pair is the start and end scale for one step, so the view grows from 0 to 2, shrinks to
     * 0.8, grows to 1.5 and settles at 1.
     */
    private static final float[][] SCALE_STEPS = {{0.0F, 2.0F}, {2.0F, 0.8F}, {0.8F, 1.5F}, {1.5F, 1.0F}};
    private ViewGroup leftBars;
    private ViewGroup rightBars;
    /**
     * This field is package-visible because the listener classes read its tag and post to it.
     */
    View rootView;

    public GuideFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.cg, container, false);
        this.leftBars = (ViewGroup)this.rootView.findViewById(R.id.li);
        this.rightBars = (ViewGroup)this.rootView.findViewById(R.id.lk);

        int i;
        // The counts 8 and 25 must match the limits in animateLeftBars and animateRightBars, which
        // index children by these same constants.
        for(i = 0; i < 8; ++i) {
            this.leftBars.addView(this.createBar(true));
        }

        for(i = 0; i < 25; ++i) {
            this.rightBars.addView(this.createBar(false));
        }
        this.rootView.findViewById(R.id.lm).setOnClickListener(this);
        TextView tv = (TextView) this.rootView.findViewById(R.id.l_);
        // The text size is fitted to the screen width for the label's current text.
        TextViewUtils.adjustTvTextSize(
                tv, DeviceUtils.getScreenWidth(getActivity()), tv.getText().toString());
        return this.rootView;
    }

    public void onDestroyView() {
        // A new object replaces the token, so the check fails for every step that was already
        // posted and those steps do nothing.
        this.rootView.setTag(R.id.e, new Object());
        super.onDestroyView();
    }

    public boolean onBackPressed() {
        return false;
    }

    public void startAnim() {
        // Does nothing if the view has not been created or the fragment is not attached.
        if(this.rootView != null && this.isAdded() && !this.isDetached()) {
            // Each animation step stops once the root view's tag no longer matches this token.
            Object token = new Object();
            this.rootView.setTag(R.id.e, token);
            // hideView cancels running animations. Their end callbacks then run with the old token
            // and stop at the check, while the new chain carries the new token.
            this.hideView(R.id.l9);
            this.hideView(R.id.lh);
            this.hideView(R.id.lj);
            this.hideView(R.id.ll);

            int i;
            for(i = 0; i < this.leftBars.getChildCount(); ++i) {
                this.leftBars.getChildAt(i).setVisibility(View.INVISIBLE);
            }

            for(i = 0; i < this.rightBars.getChildCount(); ++i) {
                this.rightBars.getChildAt(i).setVisibility(View.INVISIBLE);
            }

            this.animateFirstView(token);
        }
    }

    private void animateFirstView(Object token) {
        if(token == this.rootView.getTag(R.id.e)) {
            View firstView = this.rootView.findViewById(R.id.l9);
            firstView.startAnimation(createScaleAnimation(0.0F, 1.0F, 200L, new FirstViewFadeListener(this, firstView, token)));
        }

    }

    final void animateSecondView(Object token) {
        if(token == this.rootView.getTag(R.id.e)) {
            View secondView = this.rootView.findViewById(R.id.lh);
            secondView.startAnimation(createScaleAnimation(0.0F, 1.0F, 400L, new GuideFadeListener(this, secondView, token)));
        }

    }

    final void animateLeftBars(int index, long duration, Object token) {
        // The index counts bars already revealed. Child 8 - index - 1 shows the last bar first, so
        // index 0 reveals child 7 and index 7 reveals child 0.
        if(token == this.rootView.getTag(R.id.e) && index < 8) {
            this.leftBars.getChildAt(8 - index - 1).setVisibility(View.VISIBLE);
            // Each bar waits duration / 8, which is 50 ms for 400 ms, so all eight bars appear
            // over about 400 ms.
            this.leftBars.postDelayed(new LeftBarRunnable(this, index, duration, token), duration / 8L);
        }

    }

    final void animateRightBars(int index, long duration, Object token) {
        if(token == this.rootView.getTag(R.id.e) && index < 25) {
            this.rightBars.getChildAt(25 - index - 1).setVisibility(View.VISIBLE);
            // 400 / 25 gives 16 ms per bar. Long division truncates, so other durations can add up
            // to slightly less than the full duration.
            this.rightBars.postDelayed(new RightBarRunnable(this, index, duration, token), duration / 25L);
        }

    }

    final void animateScaleStep(int index, Object token) {
        // The chain stops after SCALE_STEPS.length steps. ScaleStepListener2 calls back with index
        // + 1 when each 200 ms step ends.
        if(token == this.rootView.getTag(R.id.e) && index < SCALE_STEPS.length) {
            View revealView = this.rootView.findViewById(R.id.lj);
            View scaledView = this.rootView.findViewById(R.id.ll);
            scaledView.startAnimation(createScaleAnimation(SCALE_STEPS[index][0], SCALE_STEPS[index][1], 200L, new ScaleStepListener2(this, index, revealView, scaledView, token)));
        }

    }

    @NonNull
    private static ScaleAnimation createScaleAnimation(float scaleStart, float scaleEnd, long duration, @Nullable Animation.AnimationListener listener) {
        // Pivot type 1 is RELATIVE_TO_SELF, so the view scales about its own centre at 0.5, 0.5.
        ScaleAnimation scaleAnimation = new ScaleAnimation(scaleStart, scaleEnd, scaleStart, scaleEnd, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setAnimationListener(listener);
        return scaleAnimation;
    }

    @NonNull
    private ImageView createBar(boolean isLeftBar) {
        FragmentActivity context = this.getActivity();
        ImageView barView = new ImageView(context);
        // Each bar is 13 by 4 dp with 1.5 dp above and below, converted to pixels for the screen
        // density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils2.dip2px(context, 13.0F), CommonUtils2.dip2px(context, 4.0F));
        layoutParams.setMargins(0, CommonUtils2.dip2px(context, 1.5F), 0, CommonUtils2.dip2px(context, 1.5F));
        barView.setImageResource(isLeftBar?R.drawable.in:R.drawable.il);
        barView.setLayoutParams(layoutParams);
        barView.setVisibility(View.INVISIBLE);
        return barView;
    }

    private void hideView(int viewId) {
        View view = this.rootView.findViewById(viewId);
        if(view != null) {
            // Cancelling here makes the animation's listener fire at once, while the new token is
            // already in place to stop it.
            Animation anim = view.getAnimation();
            if(anim != null) {
                anim.cancel();
            }

            view.setVisibility(View.INVISIBLE);
        }

    }

    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.lm) {
            // Passing true records the user experience plan as enabled before the guide-version
            // key is written. The cast that follows requires the host activity to be an
            // AppEnterActivity; any other host throws ClassCastException.
            AgreementPrefs.onAgreementConfirmed(true);
            ((AppEnterActivity)this.getActivity()).showAddGuidePage();
        }

    }
}
