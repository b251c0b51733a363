/*
 * Entry activity that decides where a launch goes. When AgreementPrefs.needsAgreement() holds, it
 * shows a full-screen three-page guide pager. Otherwise routeLaunch shows one of three things: an
 * agreement overlay, a splash overlay that leads to MainActivity after 1500 ms on a cold launch,
 * or MainActivity at once. showMainPage and showAddGuidePage both cancel the pending timer message
 * 0, start their activity without a transition and finish, so this screen is not left behind.
 */
package com.qihoo.magic.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.qihoo.magic.MainActivity;
import com.qihoo.magic.activity.AddGuideActivityV2;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEnterPagerAdapter;
import unnamed.PageChangeHandler;
import unnamed.OverlayFragment;
import unnamed.BlankFragment;
import unnamed.AgreementGuideFragment;
import unnamed.ScaleGuideFragment;
import unnamed.ExpandGuideFragment;
import unnamed.GuideFragment;
import unnamed.AppLaunchState;
import unnamed.AgreementPrefs;
import unnamed.PageIndicatorView;
import unnamed.MessageListener;
import unnamed.WeakMessageHandler;

public class AppEnterActivity extends FragmentActivity implements MessageListener {

    /**
     * Delivers delayed messages back to handleMessage2. Only what 0 is used, and it means show the
     * main page.
     */
    private WeakMessageHandler handler;
    /**
     * The overlay currently shown, or null. Pause and resume are forwarded to it.
     */
    private OverlayFragment dialog;
    /**
     * Tracks whether FLAG_FULLSCREEN was added, so showAddGuidePage clears the flag only when it
     * was set.
     */
    private boolean fullScreenFlagSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new WeakMessageHandler(this);
        if (AgreementPrefs.needsAgreement()) {
            // 保证不会有闪屏
            AppLaunchState.coldLaunch = false;

            initPagerGuide();
        } else {
            routeLaunch();
        }
    }

    private void initPagerGuide() {
        // Skipped if the activity is already finishing, so no layout is set on a closing screen.
        if (!isFinishing()) {
            setContentView(R.layout.aj);
            ViewPager vp = (ViewPager) findViewById(R.id.g0);
            PageIndicatorView indicatorView = (PageIndicatorView) findViewById(R.id.g1);
            List<Fragment> fragments = new ArrayList<>(4);
            fragments.add(new ScaleGuideFragment());
            fragments.add(new ExpandGuideFragment());
            fragments.add(new GuideFragment());
            // The indicator count follows the fragment list, which holds three pages here.
            indicatorView.setPageCnt(fragments.size());
            vp.setAdapter(new AppEnterPagerAdapter(this, getSupportFragmentManager(), fragments));
            vp.setOnPageChangeListener(new PageChangeHandler(this, fragments, indicatorView));
            // Full screen is recorded in fullScreenFlagSet so it can be undone before the
            // add-guide page opens.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenFlagSet = true;
        }
    }

    private void routeLaunch() {
        if (AgreementPrefs.isNeedToShowAgreement()) {
            showMainGuideDialog();
        } else {
            // The splash shows only once per cold launch, because the flag is cleared before
            // showing it.
            if (AppLaunchState.coldLaunch) {
                AppLaunchState.coldLaunch = false;
                showSplashDialog();
            } else {
                showMainPage();
            }
        }
    }

    private void showSplashDialog() {
        // The null check keeps a second call from adding another overlay or starting another
        // timer.
        if (dialog == null) {
            dialog = new BlankFragment();
            dialog.show(getSupportFragmentManager(), "Splash");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreenFlagSet = true;
            // After 1500 ms, message 0 reaches handleMessage2, which calls showMainPage.
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    private void showMainGuideDialog() {
        // An existing AgreementGuideFragment is kept rather than shown twice.
        if (!isFinishing() && (dialog == null || !(dialog instanceof AgreementGuideFragment))) {
            dialog = new AgreementGuideFragment();
            dialog.show(getSupportFragmentManager(), "MainGuide");
        }
    }

    public final void showMainPage() {
        if (!isFinishing()) {
            // Removing message 0 stops the splash timer from starting MainActivity a second time.
            handler.removeMessages(0);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    public final void showAddGuidePage() {
        if (!isFinishing()) {
            handler.removeMessages(0);
            // Full screen is cleared before the next activity starts, but only if this activity
            // set it.
            if (fullScreenFlagSet) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                fullScreenFlagSet = false;
            }
            startActivity(new Intent(this, AddGuideActivityV2.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Pause is forwarded as dialog.onShow(), and resume below is forwarded as dialog.onHide().
        if (dialog != null) {
            dialog.onShow();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dialog != null) {
            dialog.onHide();
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 0:
                showMainPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the pending message so showMainPage is not called after destruction.
        if (handler != null) {
            handler.removeMessages(0);
        }
        super.onDestroy();
    }
}
