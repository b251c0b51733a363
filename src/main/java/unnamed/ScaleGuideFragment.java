/*
 * Plays a token-guarded chain of scale animations ending in a diagonal padding slide. onCreateView
 * queues a StartAnimTask, and each later startAnim call restarts from the beginning with a fresh
 * token in the root view's R.id.e tag. First l9 pops in over 200 ms. 100 ms into that, l8 starts
 * four 200 ms bounce steps, and 200 ms into step 0, lc scales in over 500 ms. 400 ms after that
 * ends, lb and lc are padded apart up to 100 dp over 300 ms.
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

/**
 * ScaleGuideFragment, displays a step-by-step sequence of scale animations
 */
public class ScaleGuideFragment extends OverlayFragment {


    View rootView;
    /**
     * Bounce keyframes for l8, one from and to scale pair per 200 ms step.
     */
    private static final float[][] SCALE_KEYFRAMES = {{0f, 1.1f}, {1.1f, 0.95f}, {0.95f, 1.05f}, {1.05f, 1f}};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ce, container, false);
        TextView tv = (TextView) rootView.findViewById(R.id.l_);
        TextViewUtils.adjustTvTextSize(tv, DeviceUtils.getScreenWidth(getActivity()),
                tv.getText().toString());
        // Defers startAnim to a later turn of the UI thread instead of running it inside
        // onCreateView.
        rootView.post(new StartAnimTask(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Swapping in a new tag object invalidates the running token, so posted delayed tasks and
        // later listener callbacks stop at their token checks.
        rootView.setTag(R.id.e, new Object());
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void startAnim() {
        if (rootView == null || !isAdded() || isDetached()) {
            return;
        }
        Object TAG = new Object();
        // The token is set before hideView because cancelling a running animation can fire its end
        // listener, whose follow-up step must find the token stale.
        rootView.setTag(R.id.e, TAG);
        hideView(R.id.l9);
        hideView(R.id.l8);
        hideView(R.id.lb);
        // lc reappears when its scale-in starts, and lb only when the slide starts.
        hideView(R.id.lc);
        animateFirst(TAG);
    }

    private void animateFirst(@NonNull final Object TAG) {
        if (TAG != rootView.getTag(R.id.e)) {
            return;
        }
        final View view = rootView.findViewById(R.id.l9);
        view.startAnimation(ScaleGuideFragment.createScaleAnimation(
                0, 1, 200, new ScaleStartListener(this, view, TAG)));
    }

    final void animateStep(final int stepIndex, @NonNull final Object TAG) {
        // With four keyframe rows, step 4 or a stale token ends the bounce.
        if (TAG != rootView.getTag(R.id.e) || stepIndex >= SCALE_KEYFRAMES.length) {
            return;
        }
        View view = rootView.findViewById(R.id.l8);
        view.startAnimation(createScaleAnimation(SCALE_KEYFRAMES[stepIndex][0], SCALE_KEYFRAMES[stepIndex][1], 200,
                new ScaleStepListener(this, stepIndex, view, TAG)));

    }

    final void animateSecond(@NonNull Object TAG) {
        if (TAG != rootView.getTag(R.id.e)) {
            return;
        }
        // lc scales from 0 to 1 over 500 ms; PaddingListener schedules animateSlide 400 ms after
        // it ends.
        final View view = rootView.findViewById(R.id.lc);
        view.startAnimation(createScaleAnimation(0, 1, 500,
                new PaddingListener(this, view, TAG)));
    }

    final void animateSlide(@NonNull final Object tag) {
        if (tag != rootView.getTag(R.id.e)) {
            return;
        }
        final View view1 = rootView.findViewById(R.id.lb);
        final View view2 = rootView.findViewById(R.id.lc);

        // Pads from 0 to 100 dp in pixels over 300 ms; counting from l9's start, lc begins near
        // 300 ms and ends near 800 ms, so the slide runs from about 1200 to 1500 ms.
        ValueAnimator slideAnimator = ValueAnimator.ofInt(0, CommonUtils2.dip2px(getActivity(), 100));
        slideAnimator.addListener(new ExpandListener(this, view1, view2));

        slideAnimator.addUpdateListener(new ExpandUpdateListener(this, tag, view1, view2));
        slideAnimator.setDuration(300).start();
    }

    @NonNull
    private static ScaleAnimation createScaleAnimation(float from, float to, long duration, @Nullable Animation.AnimationListener listener) {
        // Scales both axes about the view's own centre; the listener may be null.
        ScaleAnimation scaleAnimation = new ScaleAnimation(from, to, from, to,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setAnimationListener(listener);
        return scaleAnimation;
    }

    private void hideView(int id) {
        final View view = rootView.findViewById(id);
        if (view != null) {
            Animation animation = view.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            view.setVisibility(View.INVISIBLE);
        }
    }
}
