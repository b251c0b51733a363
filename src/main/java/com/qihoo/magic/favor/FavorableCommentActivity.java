/*
 * Shows a dialog-style activity that asks the user to rate the app or send feedback, and records
 * how far the user got in a persisted "favor_state" counter. onCreate wires the bottom-bar buttons
 * and calls showGuideView, which reads the stored state once and inflates the guide holder with
 * its comment and rate listeners. onClick then moves between guide styles: declining a rating
 * guide switches guideStyle to the feedback style and rewrites the texts through updateTexts.
 * Closing or pressing back advances the counter from 0 to 1 or from 1 to 2, while opening the
 * market always writes 3.
 */
package com.qihoo.magic.favor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.qihoo360.mobilesafe.ui.common.layout.CommonBottomBar2;

import info.cloneapp.mochat.in.goast.R;

import unnamed.AnalyticsEvents;
import unnamed.AppStateUtils;
import unnamed.CommentGuideListener;
import unnamed.EventReporter;
import unnamed.FavorGuideEvent;
import unnamed.FavorGuideHolder;
import unnamed.FavorUtils;
import unnamed.Logger;
import unnamed.PrefsHelper2;
import unnamed.RateGuideListener;

public class FavorableCommentActivity extends Activity implements View.OnClickListener {
    private static final String TAG = FavorableCommentActivity.class.getSimpleName();
    FavorGuideHolder guideView;
    TextView messageView;
    Button cancelButton;
    Button okButton;
    View guideContainer;
    int guideStyle = -1;
    int favorState;


    /**
     * Gives code outside this class a way to reach the private goToMarket.
     */
    public static void jumpToRate(FavorableCommentActivity activity) {
        activity.goToMarket();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);
        // Dismissals are expected to go through onClick or onBackPressed, which record the favor
        // state; a touch outside would finish the activity without recording it.
        setFinishOnTouchOutside(false);
        guideContainer = findViewById(R.id.d3);
        guideStyle = FavorUtils.getGuideStyle();
        messageView = (TextView) findViewById(R.id.i8);
        CommonBottomBar2 bottomBar = (CommonBottomBar2) findViewById(R.id.i_);
        cancelButton = bottomBar.getButtonCancel();
        cancelButton.setOnClickListener(this);
        okButton = bottomBar.getButtonOK();
        okButton.setOnClickListener(this);
        showGuideView();
    }

    /**
     * Picks the hint and button labels for the current guideStyle and reports a matching show
     * event. Any style other than the three rating styles, including GUIDE_STYLE_SEND_FEEDBACK set
     * by onClick, falls to the last branch, which also replaces both button labels.
     */
    private void updateTexts() {
        String okButtonDescription = getResources().getString(R.string.gx);
        String cancelButtonDescription = getString(R.string.ea);
        String hint;
        if (guideStyle == FavorUtils.GUIDE_STYLE_2_TIMES) {
            FavorGuideEvent.report(FavorGuideEvent.FAVOR_GUIDE_TWICE);
            hint = getResources().getString(R.string.es);
        } else if (guideStyle == FavorUtils.GUIDE_STYLE_10_TIMES) {
            FavorGuideEvent.report(FavorGuideEvent.FAVOR_GUIDE_TEN_TIMES);
            hint = getResources().getString(R.string.er);
        } else if (guideStyle == FavorUtils.GUIDE_STYLE_3_DAYS) {
            FavorGuideEvent.report(FavorGuideEvent.FAVOR_GUIDE_THREE_DAYS_LATER);
            hint = getResources().getString(R.string.es);
            // The three-days style persists a flag each time its texts are shown.
            SharedPreferences preferences = PrefsHelper2.getSharedPreferences(null);
            preferences.edit().putBoolean("favor_guide_three_days_later", true).apply();
        } else {
            FavorGuideEvent.report(FavorGuideEvent.FEEDBACK_SHOW);
            hint = getString(R.string.eq);
            cancelButtonDescription = getString(R.string.e8);
            okButtonDescription = getString(R.string.ei);
        }
        messageView.setText(hint);
        cancelButton.setText(cancelButtonDescription);
        okButton.setText(okButtonDescription);
    }


    private void showGuideView() {
        guideContainer.setVisibility(View.GONE);
        // ViewStub.inflate works only once because the stub removes itself from the hierarchy, so
        // later calls (such as the one from the confirm button) only hide guideContainer.
        if (guideView == null) {
            //  运用ViewStub延迟加载，用到的时候才加载
            ViewStub viewStub = (ViewStub) findViewById(R.id.d4);
            SharedPreferences preferences = PrefsHelper2.getSharedPreferences(null);
            // Defaults to 0 when no state has been stored yet, which onClick and onBackPressed
            // treat as the first showing.
            favorState = preferences.getInt("favor_state", 0);
            guideView = new FavorGuideHolder(viewStub.inflate(), this);
            guideView.setCommentGuideListener(new CommentGuideListener(this));
            guideView.setRateGuideListener(new RateGuideListener(this));
            guideView.startAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.d5:
                // A stored state of 2 or higher leaves the counter unchanged and only closes the
                // dialog.
                if (favorState == 0) {
                    FavorUtils.recordFavorState(1);
                    FavorUtils.recordActiveTime();
                } else if (favorState == 1) {//第二次弹窗出现
                    FavorUtils.recordFavorState(2);
                }
                finish();
                // Passing 0 for both animations closes the dialog without an exit transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.g:
                if (guideStyle == FavorUtils.GUIDE_STYLE_SEND_FEEDBACK) { //关闭弹窗点击反馈打开feedback
                    FavorGuideEvent.report(FavorGuideEvent.FEEDBACK_YES);
                    AppStateUtils.sendFeedBack(this);
                    finish();
                } else {
                    if (guideStyle == FavorUtils.GUIDE_STYLE_2_TIMES) {
                        FavorGuideEvent.report(FavorGuideEvent.FAVOR_GUIDE_TWICE_YES);
                    } else if (guideStyle == FavorUtils.GUIDE_STYLE_10_TIMES) {
                        FavorGuideEvent.report(FavorGuideEvent.FAVOR_GUIDE_TEN_TIMES_YES);
                    } else if (guideStyle == FavorUtils.GUIDE_STYLE_3_DAYS) {
                        FavorGuideEvent.report(FavorGuideEvent.FAVOR_GUIDE_THREE_DAYS_LATER_YES);
                    }
                    // Runs after the confirm event is reported for the current style.
                    showGuideView();
                }
                break;
            case R.id.f:
                if (guideStyle == FavorUtils.GUIDE_STYLE_SEND_FEEDBACK) {
                    FavorGuideEvent.report(FavorGuideEvent.FEEDBACK_NO);
                    finish();
                } else {
                    if (guideStyle == FavorUtils.GUIDE_STYLE_2_TIMES) {
                        FavorGuideEvent.report(FavorGuideEvent.FAVOR_GUIDE_TWICE_NO);
                    } else if (guideStyle == FavorUtils.GUIDE_STYLE_10_TIMES) {
                        FavorGuideEvent.report(FavorGuideEvent.FAVOR_GUIDE_TEN_TIMES_NO);
                    } else if (guideStyle == FavorUtils.GUIDE_STYLE_3_DAYS) {
                        FavorGuideEvent.report(FavorGuideEvent.FAVOR_GUIDE_THREE_DAYS_LATER_NO);
                    }
                    // After this switch the same two buttons take the feedback branches above, and
                    // updateTexts reports FEEDBACK_SHOW and swaps in the feedback labels.
                    guideStyle = FavorUtils.GUIDE_STYLE_SEND_FEEDBACK;
                    updateTexts();
                }
                break;
            case R.id.db:
                AnalyticsEvents.logEventReport("click_dialog_rate_button_rate");
                goToMarket();
                break;
            default:
                break;
        }
    }

    private void goToMarket() {
        try {
            // Builds a market URI from this app's own package name.
            String packageName = "market://details?id=" + getPackageName();
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(Uri.parse(packageName));
            // FLAG_ACTIVITY_NEW_TASK opens the store in its own task instead of stacking it on
            // this dialog.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
            if (favorState == 0) {
                EventReporter.reportDialogConfirm("favorable_show_guide_dialog_first");
            } else if (favorState == 1) {
                EventReporter.reportDialogConfirm("favorable_show_guide_dialog_second");
            }
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
        //直接记录终态并结束
        FavorUtils.recordFavorState(3);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; the state bookkeeping matches the close
        // button's.
        super.onBackPressed();
        if (favorState == 0) {
            FavorUtils.recordFavorState(1);
            FavorUtils.recordActiveTime();
        } else if (favorState == 1) {
            FavorUtils.recordFavorState(2);
        }
    }

}
