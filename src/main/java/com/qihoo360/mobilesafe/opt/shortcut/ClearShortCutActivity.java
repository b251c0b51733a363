/*
 * Runs a one-shot clearing screen opened from a shortcut: it scans through ProcessClearHelper,
 * plays a spinner animation centred on the launching element, then shows a result dialog or a
 * toast and finishes. onCreate fixes the order: anchor bounds, views and the positioning listener,
 * the scan, then the animation setup. The scan callbacks fill packageNames, selectedCount and
 * junkSize and hand the names to IconManager. The spinner keeps cycling until IconManager reports
 * its icons drawn, and its final end runs animationListener, which shows the outcome and clears on
 * a background thread. A stored timestamp suppresses a repeat clear within 30 seconds.
 */
package com.qihoo360.mobilesafe.opt.shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearUtils;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;
import com.qihoo.cleandroid.sdk.utils.SharedPrefUtils;
import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.AnalyticsEvents;
import unnamed.AnimationEndListener;
import unnamed.AnimationListener;
import unnamed.EventReporter;
import unnamed.IconManager;
import unnamed.ResultDialog;
import unnamed.SparkleDrawable;
import unnamed.SpinnerDrawable;

public class ClearShortCutActivity extends Activity {

	private Timer timer;
	private String className;

    /**
     * Set once the spinner has switched to its final bounce pass; the next animation end then
     * triggers animationListener instead of another cycle.
     */
    private boolean animationFinished = false;

    /**
     * Bound to the thread that constructs the activity; used for the delayed dialog check and the
     * delayed finishes.
     */
    private final Handler handler = new Handler();

    private RelativeLayout rootLayout;

    private RelativeLayout contentLayout;

    private RelativeLayout resultLayout;

    private ImageView scanIconView;

    private ImageView boostIconView;

    private SpinnerDrawable progressDrawable;

    private SparkleDrawable effectDrawable;

    /**
     * Screen rectangle the content is centred on: the launching element's bounds from the intent,
     * or the whole display when launched from the locker or when no bounds were given.
     */
    private Rect anchorRect;

    private Context appContext;

    private ProcessClearHelper clearHelper;

    private long cleanedSize;

    private int usedMemoryPercent;

    private int freeMemoryPercent;

    private int totalSize;

    /**
     * Both stay 0 until the scan's onFinished runs, and are forced back to 0 when a clear happened
     * within the last 30 seconds.
     */
    private long selectedCount = 0;

    private long junkSize = 0;

    /**
     * Package names the scan marked as selected; later passed to IconManager for icon loading.
     */
    private List<String> packageNames;

    /**
     * layoutWidth stays 0 until a layout pass measures a non-zero width, which makes the
     * positioning in adjustPosition run only once.
     */
    private int layoutWidth;
    private int layoutHeight;

    private int offsetX;
    private int offsetY;

    /**
     * True when the intent carries the fromlocker extra; the anchor is then the full display, and
     * ResultDialog receives the flag.
     */
    private boolean fromLocker = false;
    /**
     * Runs after the spinner's final pass: hides the animation, shows the outcome, and only when
     * the scan found selected packages or junk starts clear() on a new thread rather than the UI
     * thread.
     */
    private final AnimationEndListener animationListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            resetLayout();
            showResult();
            if (selectedCount > 0 || junkSize > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        clearJunk();
                    }
                }).start();
            }
        }
    };

    private final ICallbackScan2 scanListener = new ICallbackScan2() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgressUpdate(int progress, int errorCode) {
        }

        private long lastSize;

        private long lastTotal;

        @Override
        public void onFoundJunk(long size, long total, AppPackageInfo packageInfo) {
            // Each callback overwrites these, so after the scan lastTotal holds the last reported
            // total, which becomes junkSize.
            lastSize = size;
            lastTotal = total;

            Bundle bundle = packageInfo.bundle;
            boolean selected = false;
            if (null != bundle) {
                // Only packages whose bundle has ui_select set are collected; a missing bundle
                // counts as unselected.
                selected = bundle.getBoolean("ui_select");
            }
            // Within 30 seconds of the last clear nothing is collected, so packageNames stays
            // empty.
            if (!isRecentlyCleared(appContext) && selected) {
                packageNames.add(packageInfo.packageName);
            }
        }

        @Override
        public void onFinished(int errorCode) {
            selectedCount = packageNames.size();
            junkSize = lastTotal;
            // A recent clear zeroes both counts so showResult falls back to the toast; IconManager
            // still gets the list in both branches, and the spinner waits on IconManager before it
            // can end.
            if (isRecentlyCleared(appContext)) {
                selectedCount = junkSize = 0;
                saveClearedApps();
            } else if (clearHelper != null) {
                // Storing the time here is what makes isRecentlyCleared true for the next 30
                // seconds.
                SharedPrefUtils.setLong(appContext,
                        "last_shortcut_clear_time", System.currentTimeMillis());
                cleanedSize += junkSize;
                int percent = Math.round((totalSize - cleanedSize) * 100.0F / totalSize);
                if (percent <= 0) {
                }
                saveClearedApps();
                // Junk is subtracted from the used share: total 4000, free 1000, junk 500 gives
                // free 25% and used (4000-1000-500)*100/4000 = 62 after the int cast; the total >
                // 0 check avoids dividing by zero.
                long total = ProcessClearUtils.getMemoryTotalSize();
                long free = ProcessClearUtils.getMemoryFreeSize();
                if (total > 0) {
                    freeMemoryPercent = (int)(free * 100.0F / total);
                    usedMemoryPercent = (int)((total - free - junkSize) * 100.0F / total);
                }
            }
        }
    };

    /**
     * Registered together with the scan listener; every callback is empty, so the screen's outcome
     * does not wait for the clear to finish.
     */
    private final ICallbackClear clearListener = new ICallbackClear() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress, int max, String packageName, int packageSize) {
        }

        @Override
        public void onFinished(int code) {
        }
    };

    private void showResult() {
        // Both counts must be non-zero for the dialog; selected packages with 0 bytes of junk
        // still lead to the toast.
        if (selectedCount != 0 && junkSize != 0) {
            String clearSize = FormatUtils.formatTrashSize(junkSize);
            showResultDialog(clearSize, false);
        } else {
            showToastAndExit();
        }
    }

    private void showResultDialog(String clearSize, boolean showNoJunk) {
        final ResultDialog resultDialog = new ResultDialog(this, fromLocker, resultLayout);
        resultDialog.setClearSize(clearSize);
        resultDialog.show();
        // After 1.5 s the activity finishes only if the dialog is no longer showing; while it is
        // still shown the activity stays open.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!resultDialog.showing) {
                    finish();
                }
            }
        }, 1500);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DockerApplication.attachActivity(this);
        appContext = getApplicationContext();
        className = this.getClass().getSimpleName();
        setContentView(R.layout.bf);
        // Order matters: anchorRect must exist before the layout listener reads it, and
        // progressDrawable created in initViews is configured later in setupAnimation.
        initAnchorBounds();
        initViews();
        startScan();
        setupAnimation();
        AnalyticsEvents.logEventReport("click_boost_shortcut");
        AnalyticsEvents.logEventReport("click_clean_shortcut");
    }

    private void initAnchorBounds() {
        Intent intent = getIntent();
        fromLocker = intent.getBooleanExtra("fromlocker", false);
        EventReporter.countReport("23");
        if (fromLocker) {
            // Full display rectangle, so the content is centred on the screen.
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            anchorRect = new Rect(0, 0, width - 1, height - 1);
        } else {
            // The launching element's on-screen rectangle, or null when the sender supplied none.
            anchorRect = intent.getSourceBounds();
            if (anchorRect == null) {
                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                anchorRect = new Rect(0, 0, width - 1, height - 1);
            }
        }
    }

    private void initViews() {
        rootLayout = (RelativeLayout)findViewById(R.id.jj);
        contentLayout = (RelativeLayout)findViewById(R.id.jk);
        resultLayout = (RelativeLayout)findViewById(R.id.jn);
        scanIconView = (ImageView)findViewById(R.id.jl);
        boostIconView = (ImageView)findViewById(R.id.jm);
        progressDrawable = new SpinnerDrawable(appContext);
        // Only registers a layout listener; the margins are set after the first layout pass.
        adjustPosition();
    }

    /**
     * Removes the root background and hides the animation content so only the result layout or the
     * toast is seen.
     */
    private void resetLayout() {
        rootLayout.setBackgroundDrawable(null);
        contentLayout.setVisibility(View.GONE);
    }

    @SuppressWarnings("deprecation")
    public void adjustPosition() {
        final Rect visibleRect = new Rect();
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (layoutWidth <= 0) {
                            layoutHeight = contentLayout.getHeight();
                            layoutWidth = contentLayout.getWidth();
                            if (anchorRect != null) {
                                contentLayout.getWindowVisibleDisplayFrame(visibleRect);
                                // Centres the content on the anchor: anchor centre (200, 800) and
                                // a 300x400 layout give offsets (50, 600).
                                offsetX = anchorRect.centerX() - layoutWidth / 2;
                                offsetY = anchorRect.centerY() - layoutHeight / 2;
                            }
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)contentLayout
                                    .getLayoutParams();
                            lp.leftMargin = offsetX;
                            lp.topMargin = offsetY;
                            // When the content would run past the visible frame's right or bottom
                            // edge, the far margin becomes minus half the size difference between
                            // content and anchor: content 300 wide, anchor 100 wide gives
                            // -(150-50) = -100.
                            if (anchorRect.left + contentLayout.getWidth() > visibleRect.right) {
                                lp.rightMargin = -(contentLayout.getWidth() / 2 - (anchorRect.right - anchorRect.left) / 2);
                            }
                            if (anchorRect.top + contentLayout.getHeight() > visibleRect.bottom) {
                                lp.bottomMargin = -(contentLayout.getHeight() / 2 - (anchorRect.bottom - anchorRect.top) / 2);
                            }
                            // visibleRect.top is the status bar height; the top margin is moved up
                            // by it and by the hj dimension, so offsetY 600, dimension 40 and
                            // status bar 60 give 500.
                            int stadusBarHeight = visibleRect.top;
                            lp.topMargin = offsetY
                                    - appContext.getResources().getDimensionPixelOffset(
                                            R.dimen.hj) - stadusBarHeight;
                            // Applies the new margins; the width guard above keeps later layout
                            // passes from repeating this.
                            contentLayout.requestLayout();
                        }
                    }
                });
    }

    @SuppressWarnings("deprecation")
    private void setupAnimation() {
        // First pass scales the spinner from level 0 up to 100 over 300 ms.
        progressDrawable.setAnimMode(SpinnerDrawable.AnimMode.SCALE);
        progressDrawable.setDuration(300L);
        progressDrawable.setLevel(0);
        progressDrawable.setTargetLevel(100.0F);
        scanIconView.setImageDrawable(progressDrawable);
        progressDrawable.setProgressListener(new AnimationListener() {
            @Override
            public void onLevelChanged(int progress) {
            }

            // Each pass end decides the next: after the bounce pass it hands off to
            // animationListener, otherwise it swaps direction between levels 0 and 100 in rotate
            // mode.
            @Override
            public void onAnimationEnd() {
                if (animationFinished) {
                    // 500 ms pause after the bounce before the result appears.
                    scanIconView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (animationListener != null) {
                                animationListener.onAnimationEnd();
                            }
                        }
                    }, 500);
                } else {
                    // Current level, that is, the end the last pass reached.
                    int targetLevel = progressDrawable.getLevel();
                    if (IconManager.getInstance().isReady()
                            && !IconManager.getInstance().getIcons().isEmpty()) {
                        // The sparkle effect starts only once, the first time IconManager is ready
                        // with at least one icon.
                        if (effectDrawable == null) {
                            effectDrawable = new SparkleDrawable(appContext);
                            boostIconView.setImageDrawable(effectDrawable);
                            effectDrawable.start();
                        }
                    }
                    progressDrawable.setAnimMode(SpinnerDrawable.AnimMode.ROTATE);
                    // Only a pass that ended at 0 can lead to the last one: 0→100 scale, 100→0
                    // rotate, then 0→100 either rotates again or, once all icons are drawn,
                    // bounces and ends the cycle.
                    if (targetLevel == 0) {
                        progressDrawable.setTargetLevel(100.0F);
                        if (IconManager.getInstance().isReady()
                                && IconManager.getInstance().isAllDrwanFinish()) {
                            progressDrawable.setDuration(600L);
                            progressDrawable.setInterpolator(new OvershootInterpolator());
                            progressDrawable.setAnimMode(SpinnerDrawable.AnimMode.BOUNCE);
                            boostIconView.setVisibility(View.GONE);
                            animationFinished = true;
                        }
                    } else {
                        progressDrawable.setTargetLevel(0.0F);
                    }
                }
            }
        });
    }

    /**
     * True when the stored clear time lies within 30 s of now in either direction; with nothing
     * stored the default 0 makes it false, while a time stored 20 s ago gives 20000 < 30000, so
     * true.
     */
    public static boolean isRecentlyCleared(Context context) {
        long lastClearTime = SharedPrefUtils.getLong(context,
                "last_shortcut_clear_time", 0);
        return Math.abs(System.currentTimeMillis() - lastClearTime) < 30 * 1000;
    }


    private void startScan() {
        // Created before the scan starts, because the scan may report from another thread at once.
        packageNames = new ArrayList<String>();
        try {
            // The helper is created once, and its callbacks are set before scan() so no early
            // report is lost.
            if (clearHelper == null && clearHelper == null) {
                clearHelper = new ProcessClearHelper(appContext);
                clearHelper.setCallback(scanListener, clearListener);
                clearHelper.scan();
            }
        } catch (Exception e) {
            // Any failure while creating or starting the helper closes the screen.
            cleanupAndExit();
        }
    }

    private void cleanupAndExit() {
        // Each step has its own try, so a failing destroy still lets finish run.
        try {
            destroyHelper();
        } catch (Exception e) {
        }
        try {
            finish();
        } catch (Exception e) {
        }
    }

    private void destroyHelper() {
        if (clearHelper != null) {
            clearHelper.destroy();
        }
    }

    /**
     * Called on the worker thread that animationListener starts.
     */
    private final void clearJunk() {
        if (clearHelper != null) {
            clearHelper.clear();
        }
    }
    
    
    private void saveClearedApps() {
        // Hands the collected names to IconManager and asks it to load their icons; the spinner
        // checks IconManager's ready and drawn state to decide when to stop.
        IconManager cleanManager = IconManager.getInstance();
        cleanManager.setDataSource(packageNames, appContext);
        cleanManager.asyncLoadIcons();
    }

    public void showToastAndExit() {
        // Shown when there is nothing to report.
        Toast toast = Toast.makeText(appContext, R.string.jq, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish runs at once, and finishDelayed posts another finish 500 ms later.
                finishDelayed();
                finish();
            }
        }, 5000);
    }

    public void finishDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // IconManager is released first; errors from the helper or the timer are swallowed so
        // super.onDestroy still runs.
        IconManager.getInstance().destroy();
        try {
            destroyHelper();
            if (timer != null)
                timer.cancel();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

}
