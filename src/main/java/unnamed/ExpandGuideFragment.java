/*
 * Plays a chain of staged scale and slide animations on views of its layout, restarting from the
 * beginning each time startAnim is called. Each run creates a fresh token object and stores it as
 * the root view's tag under R.id.e. Every step, and each listener it creates, compares its token
 * with that tag and stops when they differ, so a restart or onDestroyView quietly ends the old
 * chain. The chain pops l9 in, bounces l8 through SCALE_KEYFRAMES and, after a delay, scales lf
 * in. animateSlide and animateMorph run ValueAnimators over lb, lf and ld.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

public class ExpandGuideFragment extends OverlayFragment {


    /**
     * Each row is one bounce step of from and to scale factors: 0 to 1.1, 1.1 to 0.95, 0.95 to
     * 1.05, then settling at 1, so steps run 0 to 3.
     */
    private static final float[][] SCALE_KEYFRAMES = {{0f, 1.1f}, {1.1f, 0.95f}, {0.95f, 1.05f}, {1.05f, 1f}};
    /**
     * Package-private so the listener and delayed-task classes can post to it and read its token
     * tag.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.cf, container, false);
        TextView arrowTextView = (TextView) rootView.findViewById(R.id.l_);
        // Adjusts this TextView's text size against the screen width before the view is returned.
        TextViewUtils.adjustTvTextSize(arrowTextView, DeviceUtils.getScreenWidth(getActivity()), arrowTextView.getText().toString());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Replacing the tag with a new object makes every pending token stale, so delayed steps
        // already posted to rootView end at their token check.
        rootView.setTag(R.id.e, new Object());
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void startAnim() {
        // Does nothing before the view exists or while the fragment is not attached.
        if (rootView == null || !isAdded() || isDetached()) {
            return;
        }
        Object TAG = new Object();
        // The new token is set before hideView runs: cancelling a running animation can fire its
        // end listener, and the next step that listener starts must already see a stale token.
        rootView.setTag(R.id.e, TAG);
        // INVISIBLE keeps each view's layout space, so positions stay stable while the chain
        // reveals the views one by one.
        hideView(R.id.l9);
        hideView(R.id.l8);
        hideView(R.id.lb);
        hideView(R.id.lf);
        hideView(R.id.ld);
        animateFirst(TAG);
    }

    private void animateFirst(@NonNull final Object TAG) {
        if (TAG != rootView.getTag(R.id.e)) {
            return;
        }
        final View view = rootView.findViewById(R.id.l9);

        // Scales l9 from 0 to 1 over 200 ms about its centre; ExpandStartListener shows it on
        // start and starts the l8 bounce 100 ms later.
        view.startAnimation(ExpandGuideFragment.createScaleAnimation(
                0, 1, 200, new ExpandStartListener(this, view, TAG))
        );
    }

    final void animateStep(final int stepIndex, @NonNull final Object TAG) {
        // Step indexes past the last keyframe row end the bounce; with 4 rows, step 4 returns
        // here.
        if (TAG != rootView.getTag(R.id.e) || stepIndex >= SCALE_KEYFRAMES.length) {
            return;
        }
        View view = rootView.findViewById(R.id.l8);
        // Each step lasts 200 ms, so the four steps take about 800 ms; ExpandStepListener starts
        // step + 1 on end and, at step 0, schedules animateThird 200 ms after start.
        view.startAnimation(createScaleAnimation(SCALE_KEYFRAMES[stepIndex][0], SCALE_KEYFRAMES[stepIndex][1], 200,
                new ExpandStepListener(this, stepIndex, view, TAG)));
    }

    final void animateThird(Object TAG) {
        if (TAG != rootView.getTag(R.id.e)) {
            return;
        }

        final View view = rootView.findViewById(R.id.lf);
        // Scales lf in from 0 to 1 over 500 ms.
        view.startAnimation(createScaleAnimation(0, 1, 500,
                new ViewRevealListener(this, view, TAG)));
    }

    final void animateSlide(Object tag) {
        if (tag != rootView.getTag(R.id.e)) {
            return;
        }
        final View view1 = rootView.findViewById(R.id.lb);
        final View view2 = rootView.findViewById(R.id.lf);

        // Animates an int from 0 to 188 dp converted to pixels over 300 ms, handed to both
        // listener objects together with lb and lf.
        ValueAnimator slideAnimator = ValueAnimator.ofInt(0, CommonUtils2.dip2px(getActivity(), 188));
        slideAnimator.addListener(new DualViewAnimatorListener(this, view1, view2, tag));

        slideAnimator.addUpdateListener(new PaddingUpdateListener(this, tag, view1, view2));
        slideAnimator.setDuration(300).start();
    }

    final void animateMorph(Object tag) {
        if (tag != rootView.getTag(R.id.e)) {
            return;
        }
        final View view1 = rootView.findViewById(R.id.lb);
        final View view2 = rootView.findViewById(R.id.lf);
        final View view3 = rootView.findViewById(R.id.ld);

        View firstViewContent = view2.findViewById(R.id.lg);
        View secondViewContent = view3.findViewById(R.id.le);
        // The start frame uses lg's current width and height, lf's top padding and 1.0; the end
        // frame is 84% of that size, 64 dp and 0.7. E.g. a 500 by 300 px lg ends at 420 by 252,
        // and the int cast truncates, so 333 gives 279.
        LayoutFrame lgLayout = new LayoutFrame(firstViewContent.getWidth(), firstViewContent.getHeight(), view2.getPaddingTop(), 1.0f);
        LayoutFrame leLayout = new LayoutFrame((int) (firstViewContent.getWidth() * 0.84), (int) (firstViewContent.getHeight() * 0.84),
                CommonUtils2.dip2px(getActivity(), 64), 0.7f);
        ValueAnimator sizeAnimator = ValueAnimator.ofObject(new LayoutFrameEvaluator(), lgLayout, leLayout);

        sizeAnimator.addListener(new LayoutStateListener(this, view1, view2, view3, lgLayout, secondViewContent));
        sizeAnimator.addUpdateListener(new SizeUpdateListener(this, tag, view1, view3, secondViewContent));
        sizeAnimator.setDuration(300).start();
    }

    @NonNull
    private static ScaleAnimation createScaleAnimation(float from, float to, long duration, @Nullable Animation.AnimationListener listener) {
        // Both axes scale from from to to around the view's own centre (pivot 0.5, 0.5 relative to
        // self); the listener may be null.
        ScaleAnimation scaleAnimation = new ScaleAnimation(from, to, from, to,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setAnimationListener(listener);
        return scaleAnimation;
    }

    private void hideView(int id) {
        final View view = rootView.findViewById(id);
        // Ids missing from the layout are skipped.
        if (view != null) {
            Animation animation = view.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            view.setVisibility(View.INVISIBLE);
        }
    }
}
