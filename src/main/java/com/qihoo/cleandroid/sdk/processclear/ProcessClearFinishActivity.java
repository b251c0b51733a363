/*
 * Result page shown after a clean. It shows the title, description and summary extras it receives,
 * leaving the layout text in place for any that are missing or empty. It then checks once whether
 * the package named in mFinallyCleanPkg is installed. If it is not, three views get the ad click
 * listener and an event is logged. Either way, the main button's label is set to match and it gets
 * InstallClickListener. Static helpers test whether a package is installed, launch a package, and
 * open a Play Store listing with a web fallback.
 */
package com.qihoo.cleandroid.sdk.processclear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo360.mobilesafe.ui.common.btn.CommonBtnA;
import com.qihoo360.mobilesafe.ui.common.layout.CommonTitleBar2;

import info.cloneapp.mochat.in.goast.R;

import unnamed.InstallClickListener;
import unnamed.FinishAdClickListener;
import unnamed.AnalyticsEvents;
import unnamed.CommonUtils2;

public class ProcessClearFinishActivity extends Activity {

    private static final String TAG = ProcessClearFinishActivity.class.getSimpleName();
    /**
     * Both senders in this package set the title, description and page type but never
     * EXTRA_SUMMARY, so on those paths the summary keeps its layout text.
     */
    public static final String EXTRA_PAGE_TITLE = "extra_page_title";

    public static final String EXTRA_DESC = "extra_desc";

    public static final String EXTRA_SUMMARY = "extra_summary";

    public static final String EXTRA_PAGE_TYPE = "page_type";

    public static final int PAGE_TYPE_FINISH = 0x02;

    /**
     * Public, static and not final, so code elsewhere can change which package the install check
     * and buttons refer to.
     */
    public static String mFinallyCleanPkg = "com.speedboost.clean.master.pro";

    public Context mContext;

    protected CommonTitleBar2 mCommonTitleBar;

    protected TextView mDesc;

    protected TextView mSummary;

    /**
     * Computed once in initView and not refreshed later, so installing the package while this page
     * is open does not change its buttons; isFinallyCleanInstalled exposes the value.
     */
    private boolean finallyCleanInstalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.az);
        getWindow().setBackgroundDrawable(null);
        CommonUtils2.enableImmersiveStatusBar(this);
        mContext = getApplicationContext();

        initView();
        AnalyticsEvents.logEventReport("enter_boost_result");
    }

    protected void initView() {
        mCommonTitleBar = (CommonTitleBar2) findViewById(R.id.hc);
        mDesc = (TextView) findViewById(R.id.hd);
        mSummary = (TextView) findViewById(R.id.he);
        ImageView closeindicator_btn = (ImageView) findViewById(R.id.bl);
        
        Intent intent = getIntent();

        String pageTitle = intent.getStringExtra(EXTRA_PAGE_TITLE);
        if (!TextUtils.isEmpty(pageTitle)) {
            mCommonTitleBar.setTitle(pageTitle);
        }
        String desc = intent.getStringExtra(EXTRA_DESC);
        // mDesc is the only view checked for null before use.
        if (!TextUtils.isEmpty(desc) && mDesc != null) {
            mDesc.setText(desc);
        }
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        if (!TextUtils.isEmpty(summary)) {
            mSummary.setText(summary);
        }
        finallyCleanInstalled = isPkgInstalled(mContext, mFinallyCleanPkg);
        // The ad listeners and the "show" event apply only when the package is missing.
        if (!finallyCleanInstalled) {
           findViewById(R.id.bl).setOnClickListener(adClickListener);
            findViewById(R.id.gn).setOnClickListener(adClickListener);
            findViewById(R.id.he).setOnClickListener(adClickListener);
            AnalyticsEvents.logEventReport("show_finally_clean_ad");
        }
        CommonBtnA each =    (CommonBtnA) findViewById(R.id.hf);
         if(finallyCleanInstalled){
             each.setText("Open Finally Clean");
         }else{
             each.setText("Install Now");
             
         }
        findViewById(R.id.hf).setOnClickListener(new InstallClickListener(this));
    }

    private View.OnClickListener adClickListener = new FinishAdClickListener(this);

    private static void launchPackage(Context context, String pkg) {
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry;
            // addFlags then throws, the catch swallows it, and nothing starts.
            // FLAG_ACTIVITY_NEW_TASK lets this work with a non-activity context.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    public static void showAppInPlayStore(Context context, String pn) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Targets the Play Store app's own activity first; if starting it fails, the same listing
        // opens as a web URL, and the result of that second try is ignored.
        intent.setClassName("com.android.vending", "com.google.android.finsky.activities.MainActivity");
        intent.setData(Uri.parse("market://details?id=" + pn));
        if (!startActivity(context, intent)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pn));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(context, intent);
        }
    }

    /**
     * Turns any Exception from starting an activity into a false return, which showAppInPlayStore
     * uses to decide on its fallback.
     */
    public static boolean startActivity(Context ctx, Intent intent) {
        boolean lbReturn = true;
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            lbReturn = false;
        }
        return lbReturn;
    }

    public static boolean isFinallyCleanInstalled(ProcessClearFinishActivity context) {
        return context.finallyCleanInstalled;
    }

    public static boolean isPkgInstalled(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        boolean result = false;
        if (pm != null) {
            PackageInfo pif = null;
            try {
                // getPackageInfo throws when the package is absent; the catch leaves pif null, so
                // the method returns false, and it also returns false when there is no
                // PackageManager.
                pif = pm.getPackageInfo(pkg, 0);
            } catch (Throwable e) {
            }
            result = pif != null ? true : false;
        }
        return result;
    }
    /**
     * Public entry point to the private launchPackage, with the same silent handling when there is
     * nothing to launch.
     */
    public static void openPackage(Context context, String pkg) {
        launchPackage(context, pkg);
    }
}
