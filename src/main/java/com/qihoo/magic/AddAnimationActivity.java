/*
 * Hosts an app-selection fragment in a container, with a close control, an exit view and the back
 * key all ending the activity. While alive it listens for package adds and removals from both the
 * system and the plugin framework, passing them to a PackageChangeReceiver that holds this
 * activity. The receiver is registered from initViews during onCreate and unregistered in
 * onDestroy. The from_float extra is copied into fromFloat, and a static getter exposes the
 * fragment.
 */
package com.qihoo.magic;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import info.cloneapp.mochat.in.goast.R;

import unnamed.AppSelectFragment;
import unnamed.CommonUtils2;
import unnamed.DebugConfig;
import unnamed.PackageChangeReceiver;
import unnamed.ImmersiveFragmentActivity;

public class AddAnimationActivity extends ImmersiveFragmentActivity implements View.OnClickListener {

    /**
     * Extra key read in readIntent; when it is missing, fromFloat stays false.
     */
    public static final String INTENT_EXTRA_FROM_FLOAT = "from_float";

    private static final String logTag = AddAnimationActivity.class.getSimpleName();
    private static final boolean debugLog = DebugConfig.DEBUG_LOG;

    private static final Long animationDuration = 350L;
    private Long startTime = 0L;

    private FrameLayout fragmentContainer;
    private FrameLayout exitView;
    public boolean fromFloat = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap);
        CommonUtils2.enableImmersiveStatusBar(this);
        CommonUtils2.setImmersiveColor(this, getResources().getColor(R.color.cg));
        initViews();
        // readIntent runs after initViews, so fromFloat is still false while the views and
        // fragment are being set up.
        readIntent(getIntent());
    }

    private void readIntent(Intent intent) {
        if (intent != null) {
            fromFloat = intent.getBooleanExtra(INTENT_EXTRA_FROM_FLOAT, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gk:
                showExitAnimation();
                break;
            case R.id.cn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered;
        // catching it lets onDestroy still reach super.
        try {
            unregisterReceiver(packageReceiver);
        } catch (Throwable e) {
            if (debugLog) Log.e(logTag, "", e);
        }
        super.onDestroy();
    }

    private void initViews() {
        findViewById(R.id.cn).setOnClickListener(this);
        exitView = (FrameLayout) findViewById(R.id.gk);

        fragmentContainer = (FrameLayout) findViewById(R.id.gj);

        // After a configuration change or restore, the fragment manager already holds the fragment
        // under tag "add". Reusing it avoids stacking a second copy in the container.
        if (addFragment == null) {
            addFragment = (AppSelectFragment) getSupportFragmentManager().findFragmentByTag("add");
        }
        // This must be captured before the fallback below assigns a new fragment, or every case
        // would look restored.
        boolean restoredFragment = addFragment != null;
        if (addFragment == null) {
            addFragment = new AppSelectFragment();
        }

        exitView.setOnClickListener(this);

        registerPackageReceivers();

        // Only a freshly made fragment is added; a restored one is already attached to the
        // container.
        if (!restoredFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.gj, addFragment, "add");
            ft.commit();
        }
    }

    private AppSelectFragment addFragment;

    /**
     * Shared by the exit view and the back key; it ends the activity with no animation of its own.
     */
    public void showExitAnimation() {
        finish();
    }

    /**
     * Built as a field initializer, so it exists before initViews registers it.
     */
    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

    private void registerPackageReceivers() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        iFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // These broadcasts carry a package: URI, and a filter with no data scheme would not match
        // them.
        iFilter.addDataScheme("package");
        registerReceiver(packageReceiver, iFilter);

        // package changes inside the plugin framework
        iFilter = new IntentFilter();
        iFilter.addAction("com.dralerio.doirplugin.PACKAGE_ADDED");
        iFilter.addAction("com.dralerio.doirplugin.PACKAGE_REMOVED");
        iFilter.addDataScheme("package");
        registerReceiver(packageReceiver, iFilter);
    }

    /**
     * Gives other code the fragment held by a given activity; it is null only before that
     * activity's initViews has run.
     */
    public static AppSelectFragment getAddFragment(AddAnimationActivity ctx) {
        return ctx.addFragment;
    }

    @Override
    public void onBackPressed() {
        showExitAnimation();
    }
}
