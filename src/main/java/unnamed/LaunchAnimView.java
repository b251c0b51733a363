/*
 * Full-screen view that shows a launch animation for an app while it loads, then expands and
 * slides away. startAnim sets loading, arms a 30 second timeout and plays the enter animation.
 * LaunchAnimListener loops bounce and enter until notifyLoadingPass or LoadingTimeoutTask clears
 * loading, and keeps looping while keepAlive is set. playExpandAnimation then zooms the icon,
 * ZoomAnimListener triggers animateHeightToScreen, ExpandEndListener triggers
 * playSlideOutAnimation, and HideEndListener calls finishLaunch. Those listener classes read and
 * change the package-private fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class LaunchAnimView extends FrameLayout {
    /**
     * Delay in milliseconds before LoadingTimeoutTask clears loading, so the loop ends at the
     * first enter-animation end after 30 seconds even if notifyLoadingPass is never called.
     */
    public final static long BLOCKING_TIME_OUT = 30000;

    private Animation inAnimation;
    private Animation outAnimation;

    private View iconContainer;
    /**
     * Package-private so HeightUpdateListener and ExpandEndListener can resize it directly.
     */
    ViewGroup contentContainer;
    ViewGroup footerContainer;
    View leftPanel;
    View rightPanel;
    /**
     * True from startAnim until notifyLoadingPass or the timeout. It is checked at the end of each
     * enter animation to choose between looping and expanding.
     */
    final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * When true, the enter and bounce loop repeats even after loading is false.
     */
    boolean keepAlive = false;

    private String launchPackageName;
    private int launchIndex;
    /**
     * External listener told of the start and end of the whole sequence; both calls pass null as
     * the Animation.
     */
    private Animation.AnimationListener animationListener;

    /**
     * Bound to the main looper, so the timeout task runs on the UI thread whichever thread calls
     * startAnim.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared in onDetachedFromWindow and exposed by isValid.
     */
    private boolean valid = true;

    public LaunchAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public LaunchAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaunchAnimView(Context context) {
        this(context, null);
    }

    private void initViews() {
        // Inflation must come before the findViewById calls below, which look up views from this
        // layout.
        inflate(getContext(), R.layout.bs, this);

        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a6);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a7);

        leftPanel = findViewById(R.id.jq);
        rightPanel = findViewById(R.id.jr);
        iconContainer = findViewById(R.id.jp);
        contentContainer = (ViewGroup) findViewById(R.id.js);
        footerContainer = (ViewGroup) findViewById(R.id.jo);

        // Rounds the corners of the R.drawable.it bitmap with a radius of CommonUtils2.dip2px(6)
        // before showing it in R.id.je.
        RoundCornerBitmapDrawable drawable = new RoundCornerBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.it));
        drawable.setCornerRadius(CommonUtils2.dip2px(getContext(), 6));
        ImageView transPic = (ImageView) findViewById(R.id.je);
        transPic.setImageDrawable(drawable);
    }

    public void setLaunchingApp(String packageName, int index) throws PackageManager.NameNotFoundException {
        TextView textView = (TextView) findViewById(R.id.jt);
        ImageView icon = (ImageView) findViewById(R.id.jd);

        // Looks up the app through the application context. If the package is not installed,
        // NameNotFoundException is thrown before anything is set, so the label, icon and stored
        // package stay unchanged.
        ApplicationInfo applicationInfo = DockerApplication.getAppContext().getPackageManager()
            .getApplicationInfo(packageName, 0);
        Drawable iconDrawable = getContext().getPackageManager().getApplicationIcon(applicationInfo);
        CharSequence text = getContext().getPackageManager().getApplicationLabel(applicationInfo);
        textView.setText(text);
        icon.setImageDrawable(iconDrawable);
        textView.setText(text);
        icon.setImageDrawable(iconDrawable);
        launchPackageName = packageName;
        launchIndex = index;
    }

    public String getLaunchPackageName() {
        return launchPackageName;
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void startAnim() {
        loading.set(true);
        // Drops any timeout left from an earlier startAnim, so a stale task cannot clear loading
        // early in this run.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new LoadingTimeoutTask(LaunchAnimView.this), BLOCKING_TIME_OUT);
        if (animationListener != null) {
            animationListener.onAnimationStart(null);
        }
        playEnterAnimation();
    }

    public void notifyLoadingPass() {
        loading.set(false);
    }

    final void playEnterAnimation() {
        // A new LaunchAnimListener is attached on each call, and only inAnimation carries it. The
        // loop decision is therefore made once per cycle, when the left panel's animation ends.
        inAnimation.setAnimationListener(new LaunchAnimListener(LaunchAnimView.this));

        leftPanel.startAnimation(inAnimation);
        rightPanel.startAnimation(outAnimation);
    }

    final void playBounceAnimation() {
        int width = iconContainer.getWidth();
        int height = iconContainer.getHeight();
        // Grows the container by dip2px(6) in each dimension. For example, a 100 px width and an
        // 18 px result give scaleX 118/100 = 1.18 about the center.
        int toWidth = width + CommonUtils2.dip2px(getContext(), 6);
        int toHeight = height + CommonUtils2.dip2px(getContext(), 6);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, toWidth / (float) width, 1, toHeight / (float) height, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        BounceInterpolator bounceInterpolator = new BounceInterpolator();
        scaleAnimation.setInterpolator(bounceInterpolator);
        scaleAnimation.setDuration(300);
        scaleAnimation.setAnimationListener(new BounceEndListener(LaunchAnimView.this));

        iconContainer.startAnimation(scaleAnimation);
    }

    final void playExpandAnimation() {
        final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The container must already be laid out with nonzero width and height for the scale
        // factors below.
        int width = iconContainer.getWidth();
        int height = iconContainer.getHeight();

        // scale the icon up to the screen diagonal so it covers the whole screen
        float toX = (float) Math.sqrt(dm.heightPixels * dm.heightPixels + dm.widthPixels * dm.widthPixels) / width;
        float toY = (float) Math.sqrt(dm.heightPixels * dm.heightPixels + dm.widthPixels * dm.widthPixels) / height;

        // For example, a 1080x1920 screen has a diagonal of about 2203 px, so a 200 px wide icon
        // scales by about 11.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, toX, 1, toY,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // Passing true shares one interpolator between the scale and the fade, and setDuration on
        // the set gives both children 500 ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);


        // R.id.jp is the same view as iconContainer; ZoomAnimListener hides it when the zoom ends.
        final View icon = findViewById(R.id.jp);
        animationSet.setAnimationListener(new ZoomAnimListener(LaunchAnimView.this, animationSet, icon));

        icon.startAnimation(animationSet);
    }

    final void animateHeightToScreen() {
        final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Animates from the container's current height to the screen height over 1000 ms, for
        // example from 600 to 1920.
        ValueAnimator animToHide = ValueAnimator.ofInt(contentContainer.getHeight(), displayMetrics.heightPixels);
        animToHide.addUpdateListener(new HeightUpdateListener(LaunchAnimView.this));

        animToHide.addListener(new ExpandEndListener(LaunchAnimView.this, displayMetrics));
        animToHide.setDuration(1000);
        animToHide.start();
    }

    final void playSlideOutAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.t);
        contentContainer.setAnimation(animation);
        // HideEndListener calls finishLaunch when this slide-out ends, which completes the
        // sequence.
        animation.setAnimationListener(new HideEndListener(LaunchAnimView.this));
        animation.start();
    }

    final void finishLaunch() {
        // Hides the whole view before telling the external listener that the sequence has ended.
        setVisibility(GONE);

        if (animationListener != null) {
            animationListener.onAnimationEnd(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops any pending timeout so it does not run after detach; valid then makes isValid
        // report false.
        mainHandler.removeCallbacksAndMessages(null);
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }
}
