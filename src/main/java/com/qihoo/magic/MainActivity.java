/*
 * Runs the main screen of an app-cloning launcher. It shows the cloned apps in a draggable grid
 * and starts each clone through the plugin manager. It also drives the add-app flow, the
 * navigation drawer and several guide popups. onCreate wires the views and registers receivers
 * that onDestroy later unregisters, and refreshApps rescans the list on create, on resume and when
 * the plugin service connects. Results from child activities come back to onActivityResult by
 * request code: 0 for the add animation, 4 for the add confirm, 5 for an image pick and 6 for a
 * logo clip. Helper classes such as handlers, listeners, receivers and threads reach private state
 * only through the static accessors at the end, so this activity is the single owner of that
 * shared state.
 */
package com.qihoo.magic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.cleandroid.sdk.CleanHelper;
import com.qihoo.cleandroid.sdk.processclear.CleanDialogActivity;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearFinishActivity;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearWhitelistActivity;
import com.qihoo.magic.activity.SmartLockGuideActivity;
import com.qihoo.magic.activity.SmartLockSettingActivity;
import com.qihoo.magic.disguise.ClipImageActivity;
import com.qihoo.magic.notification.NLService;
import com.qihoo.magic.ui.DragGridView;
import com.qihoo.magic.ui.DrawerItem;
import com.qihoo.magic.view.HelpActivity;
import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

import info.cloneapp.mochat.in.goast.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.IActivityCallback;
import unnamed.IInstallObserver;
import unnamed.Logger;
import unnamed.DebugConfig;
import unnamed.MainHandler;
import unnamed.MainHomeKeyListener;
import unnamed.InstallReceiver;
import unnamed.ConfirmInstallClickListener;
import unnamed.CancelInstallClickListener;
import unnamed.InstallProgressCallback;
import unnamed.InstallCancelListener;
import unnamed.FinishReceiver;
import unnamed.InstallDialogClickListener;
import unnamed.PackageNameConfirmListener;
import unnamed.PackageNameRetryListener;
import unnamed.DelayedInitRunnable;
import unnamed.ProgressDismissRunnable;
import unnamed.PluginStartThread;
import unnamed.MainColdLaunchHandler;
import unnamed.DismissOnClickListener;
import unnamed.DismissOnTouchListener;
import unnamed.DrawerLogListener;
import unnamed.GameSdkPackageSet;
import unnamed.InstalledAppScanner;
import unnamed.ShowViewRunnable;
import unnamed.ItemMoveListener;
import unnamed.ItemLongClickListener;
import unnamed.DragTouchListener;
import unnamed.PackageChangeReceiver2;
import unnamed.DismissListener;
import unnamed.RefreshRunnable;
import unnamed.AppGridAdapter;
import unnamed.ScanCallback;
import unnamed.PackageReceiver;
import unnamed.UserPluginHelper;
import unnamed.PluginInfo;
import unnamed.AdManager;
import unnamed.SurveyConfig;
import unnamed.AppApkItem;
import unnamed.ListItem;
import unnamed.LoadingDialog;
import unnamed.PluginContract;
import unnamed.LogoClipHelper;
import unnamed.ShortcutProducer;
import unnamed.ShortcutProducerFactory;
import unnamed.AnalyticsEvents;
import unnamed.FavorGuideEvent;
import unnamed.EventReporter;
import unnamed.LaunchAnimView;
import unnamed.RomUtils2;
import unnamed.FavorUtils;
import unnamed.HomeKeyMonitor;
import unnamed.IoUtils;
import unnamed.PackageUtils;
import unnamed.AppStateUtils;
import unnamed.DrawableAnimController;
import unnamed.RoundCornerBitmapDrawable;
import unnamed.PluginConstants;
import unnamed.PrefsHelper2;
import unnamed.ShortcutUtil;
import unnamed.AppDetailDialog;
import unnamed.CommonUtils2;
import unnamed.UpdatePrefs;
import unnamed.MediaFileUtils;

/**
 * The activity serves as its own click listener for both the top bar and the drawer, as the
 * drawer's navigation listener, as a grid item listener and as the plugin-manager
 * ServiceConnection. Each of these callbacks runs on the main thread.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView
        .OnNavigationItemSelectedListener, ServiceConnection, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    public static final String ACTION_LAUNCH_FROM_MOCHAT = "launch_from_mochat";
    public static final String ACTION_LAUNCH_FROM_MOCHAT_PKG = "launch_from_mochat_pkg";
    public static final String INTENT_EXTRA_PERFORM_ADD = "perform_add";

    public static final String TAG = "MainActivity";
    /**
     * The set is built by GameSdkPackageSet and exposed as a static, so every instance of the
     * activity shares one copy.
     */
    public static final Set GAME_SDK = new GameSdkPackageSet();
    /**
     * This is the user or group id under which the next package is added. onActivityResult sets it
     * from the "USER_ID" extra, and setUserId can set it too. addPlugin, finishAddPackageFlow,
     * renameAppByName and checkDuplicateName all read it.
     */
    private int mUserId;
    private DragGridView mGridView;

    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private RoundCornerBitmapDrawable mDrawable;
    /**
     * This holds the batch-add queue that startBatchAdd sets up, along with mPendingIndex and
     * mBatchAdding. Helper classes step through it using the pending-index accessors.
     */
    private ArrayList mPendingPackages;
    private AppGridAdapter mAdapter;

    /**
     * This is the package whose launcher logo is being replaced. clipLogoFromUri does nothing
     * while it is null, and only setLauncherPackageInfo assigns it.
     */
    private PackageInfo mLauncherPackageInfo;

    private RelativeLayout mTopBar;
    private ImageButton mAdd;   //底下添加按钮
    private ImageButton mMenu;
    private ImageView mSafe;

    private HomeKeyMonitor mHomeKeyMonitor;
    private PackageManager pm;

    private LaunchAnimView mLaunchingFw;
    private ShortcutProducer pluginInstaller = null;
    private ListItem mItem;
    private boolean mBatchAdding;
    private int mPendingIndex;
    private LoadingDialog mListingDialog;
    private View updateHint = null;

    private Map scannedApks = new HashMap<>();

    /**
     * This is the package waiting to be added once a child activity returns. finishAddPackageFlow
     * clears it before adding, so each value is added at most once, and a non-OK result for
     * request 4 drops it.
     */
    private PackageInfo mPayPackageInfo;
    /**
     * When true, finishAddPackageFlow skips the rename dialog and shows a one-time "installed"
     * toast instead, then resets the flag.
     */
    private boolean showInstalledToast;
    /**
     * This gate stops the add flow from being started twice. startAddAnimation clears it, and only
     * onResume or a request-0 result sets it again.
     */
    private boolean allowAdd = true;
    private int mShowGuideState = -1;

    /**
     * The handler is bound to the main looper, so whatever MainHandler runs for messages 1 and 2
     * from startBatchAdd happens on the UI thread.
     */
    private Handler handler = new MainHandler(this, Looper.getMainLooper());

    private BroadcastReceiver mLanChangedFinishReceiver = new FinishReceiver(this);

    //冷启动统一加载提示对话框
    private LoadingDialog mLaunchDialog = null;
    //启动时统一加载提示对话框
    private LoadingDialog mStartupDialog = null;
    private BroadcastReceiver mCloneAppInstalLReceiver = new InstallReceiver(this);
    private String mForceInstallPkg = "";
    private IInstallObserver mInstallCallback = new InstallProgressCallback(this);
    /**
     * This is a one-element array that holds the package name a background start is waiting for.
     * notifyWaiter compares its slot case-insensitively before waking waiters.
     */
    private String[] mWaitInstallFinishPkg = new String[1];

    private IActivityCallback mActivityCallback = new MainColdLaunchHandler(this);
    private PackageReceiver mReceiver = new PackageReceiver(this, null);
    private BroadcastReceiver mSilenceUpdateObserver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the framework restores no saved
        // fragment or view state, so the screen is always rebuilt from scratch.
        super.onCreate(null);
        setContentView(R.layout.ab);
        CommonUtils2.enableImmersiveStatusBar(this);
        CommonUtils2.setImmersiveColor(this, getResources().getColor(R.color.cg));

        startHomeKeyMonitor();

        // This receiver and the install receiver below are registered here and unregistered in
        // onDestroy. Adding another receiver needs a matching unregister there.
        IntentFilter mainFilter = new IntentFilter();
        mainFilter.addAction("lan_changed_finish_action");
        registerReceiver(mLanChangedFinishReceiver, mainFilter);
        IntentFilter installFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installFilter.addDataScheme("package");
        registerReceiver(mCloneAppInstalLReceiver, installFilter);
        pm = getApplication().getPackageManager();
        updateHint = findViewById(R.id.f2);
        // The bitmap is wrapped in a round-corner drawable with a 6 dp radius, converted to pixels
        // for the current density. Helpers reach it through getIconDrawable.
        mDrawable = new RoundCornerBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.it));
        mDrawable.setCornerRadius(CommonUtils2.dip2px(this, 6.0F));

        mDrawerLayout = (DrawerLayout) findViewById(R.id.ew);
        mDrawerLayout.setDrawerListener(new DrawerLogListener(this));

        mTopBar = (RelativeLayout) findViewById(R.id.f7);
        mAdd = (ImageButton) findViewById(R.id.o);
        mMenu = (ImageButton) mTopBar.findViewById(R.id.f9);
        mSafe = (ImageButton) mTopBar.findViewById(R.id.f_);
        mNavigationView = (NavigationView) findViewById(R.id.fb);
        mNavigationView.setNavigationItemSelectedListener(this);
        mNavigationView.setItemIconTintList(null);

        mGridView = (DragGridView) findViewById(R.id.f6);
        mAdapter = new AppGridAdapter(this, this, new ArrayList<>());
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnItemChangeListener(new ItemMoveListener(this));
        mGridView.setItemLongClickCallback(new ItemLongClickListener(this));
        mGridView.setLongClickTouchCallback(new DragTouchListener(this));

        mAdd.setOnClickListener(this);
        findViewById(R.id.ey).setOnClickListener(this);
        findViewById(R.id.f0).setOnClickListener(this);
        findViewById(R.id.f3).setOnClickListener(this);
        findViewById(R.id.f4).setOnClickListener(this);
        findViewById(R.id.f5).setOnClickListener(this);

        final String updateNewVersion = UpdatePrefs.getUpdateVersion();
        // The silent-update receiver is registered only when no update version is stored or the
        // stored value equals this fixed build string. In every other case the settings entry
        // shows the update hint instead. Because the receiver may be absent, onDestroy checks it
        // for null.
        if (TextUtils.isEmpty(updateNewVersion) || TextUtils.equals(updateNewVersion,
                "international-mochatalways-2.1.3.1166")) {
            mSilenceUpdateObserver = new PackageChangeReceiver2(this);
            registerReceiver(mSilenceUpdateObserver, new IntentFilter
                    ("ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED"));
        } else {
            updateHint.setVisibility(View.VISIBLE);
        }
        mReceiver.register(getApplication());

        PluginConstants.pluginManager().addServiceConnection(this);

        // This one-time repair runs unless the "app_resolve_upgrade_bug" flag is already set. The
        // same check runs again in onServiceConnected.
        if (!PrefsHelper2.getDefaultSharedPreferences().getBoolean("app_resolve_upgrade_bug",
                false)) {
            UserPluginHelper.resolveAlreadyOccurBug(this);
        }

        // A background rescan starts before the startup dialog is shown. DismissListener handles
        // what happens when that dialog closes.
        refreshApps();
        mStartupDialog = new LoadingDialog(this, R.string.c4);
        mStartupDialog.setOnDismissListener(new DismissListener(this));
        mStartupDialog.show();
        pluginInstaller = ShortcutProducerFactory.createProducer(this);

        handleIntent();
        showFavorGuideIfNeeded();
        AnalyticsEvents.logEventReport("enter_MainActivity");

        setupDrawerItems();

        // Coming straight from the guide on first launch, the clones picked there are batch-added.
        // If none were picked, the add-package guide is posted after 500 ms, unless the user has
        // already tapped the add button.
        final Intent in = getIntent();
        if (in != null) {
            final boolean first = in.getBooleanExtra("first", false);
            final boolean fromGuide = in.getBooleanExtra("fromguide", false);
            if (first && fromGuide) {
                final ArrayList<PackageInfo> infos = in.getParcelableArrayListExtra
                        ("packageInfos");
                if (infos != null && infos.size() > 0) {
                    startBatchAdd(infos);
                } else {
                    final boolean showAddPkgGuide = PrefsHelper2.getSharedPreferences(null)
                            .getBoolean("show_add_pkg_guide", true);
                    if (showAddPkgGuide) {
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedInitRunnable(this),
                                500);

                    }
                }
                // Setting "first" to false on the activity's own intent means any later read of
                // getIntent treats this first-launch path as already handled.
                in.putExtra("first", false);
            }
        }
        // The smart-lock guide check is skipped only when the intent carries "from" equal to 1. A
        // missing intent or any other value runs the check.
        if (in == null || in.getIntExtra("from", -1) != 1) {
            checkSmartLockGuide();
        }
    }

    /**
     * This syncs the drawer with stored flags each time it is called: from onCreate, from onResume
     * and after the main red point is cleared. It binds the drawer rows and shows or hides the two
     * smart-lock "new" hints.
     */
    private void setupDrawerItems() {
        findViewById(R.id.j3).setOnClickListener(this); //创建清理快捷方式
        findViewById(R.id.j4).setOnClickListener(this); //清理白名单
        findViewById(R.id.j5).setOnClickListener(this);
        final SharedPreferences prefs = PrefsHelper2.getDefaultSharedPreferences();
        final boolean mainShowNewHint = prefs.getBoolean("smart_lock_show_main_new_hint", false);
        if (mainShowNewHint) {
            findViewById(R.id.ez).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ez).setVisibility(View.GONE);
        }
        final boolean drawerShowNewHint = prefs.getBoolean("smart_lock_show_drawer_new_hint",
                false);
        if (drawerShowNewHint) {
            ((DrawerItem) findViewById(R.id.j5)).setNewHint(View.VISIBLE);
        } else {
            ((DrawerItem) findViewById(R.id.j5)).setNewHint(View.GONE);
        }
        // The clean-guide row l3 is shown and clickable only when three things hold: the cloud
        // flag is on, the user hasn't tapped it yet, and the target package isn't installed. Any
        // other combination hides it.
        final boolean keyCleanGuide = prefs.getBoolean("key_cloud_key_clean", false);
        if (keyCleanGuide) {
            boolean clickDrawer = prefs.getBoolean("click_drawer_clean_guide", false);
            if (!clickDrawer) {
                if (!ProcessClearFinishActivity.isPkgInstalled(this, ProcessClearFinishActivity
                        .mFinallyCleanPkg)) {
                    findViewById(R.id.l3).setOnClickListener(this);
                    AnalyticsEvents.logEventReport("show_drawer_clean_guide");
                } else {
                    findViewById(R.id.l3).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.l3).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.l3).setVisibility(View.GONE);
        }
        findViewById(R.id.j6).setOnClickListener(this);
        findViewById(R.id.j7).setOnClickListener(this);
        findViewById(R.id.j8).setOnClickListener(this);
        findViewById(R.id.j9).setOnClickListener(this);
        findViewById(R.id.j_).setOnClickListener(this);
        findViewById(R.id.ja).setOnClickListener(this);
    }

    private void showFavorGuideIfNeeded() {
        if (FavorUtils.needShowGuide()) {
            FavorUtils.startFavorDialog(this);
        }
    }

    /**
     * This is a one-time migration guarded by "disguise_init_data". In the "disguise_list" prefs,
     * entries keyed by an app's label are copied under its package name, but a value ending in
     * ",0" is removed instead. For example, label key "Chat" with value "a,1" gains a copy under
     * the package-name key. Only items of type 0 are processed, and a null label is first replaced
     * in the item itself by the package name.
     */
    private void migrateDisguiseData(List<ListItem> items) {
        final boolean initialized = PrefsHelper2.getSharedPreferences(null).getBoolean
                ("disguise_init_data", false);
        if (!initialized) {
            final SharedPreferences prefs = PrefsHelper2.getSharedPreferences("disguise_list");
            final SharedPreferences.Editor editor = prefs.edit();
            for (ListItem item : items) {
                if (item.getItemType() == 0) {
                    AppApkItem apkItem = (AppApkItem) item;
                    if (apkItem.label == null) {
                        apkItem.label = apkItem.packageInfo.packageName;
                    }
                    final String key = apkItem.label.toString();
                    final String value = prefs.getString(key, null);
                    if (value != null) {
                        if (value.endsWith(",0")) {
                            editor.remove(key);
                        } else {
                            editor.putString(apkItem.packageInfo.packageName, value);
                        }
                    }
                }
            }
            // The migration flag is written only after the editor has been applied, so the loop
            // runs once per install.
            editor.apply();
            PrefsHelper2.getSharedPreferences(null).edit().putBoolean("disguise_init_data",
                    true).apply();
        }

    }

    private void startHomeKeyMonitor() {
        mHomeKeyMonitor = new HomeKeyMonitor(this, new MainHomeKeyListener(this));
        mHomeKeyMonitor.start();
    }

    /**
     * This starts the add flow when the launching intent asks for it through perform_add and no
     * add is already in progress. Any error is swallowed, so a bad intent cannot stop creation.
     */
    public void handleIntent() {
        try {
            final Intent intent = getIntent();
            if (intent != null) {
                boolean needPerformAdd = intent.getBooleanExtra(INTENT_EXTRA_PERFORM_ADD, false);
                if (needPerformAdd && allowAdd) {
                    addPackage(true);


                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing the launch dialog on stop also clears the field. Otherwise onItemClick, which
        // refuses taps while mLaunchDialog is non-null, would block launches after returning to
        // the screen.
        if (mLaunchDialog != null) {
            mLaunchDialog.dismiss();
            mLaunchDialog = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Re-enabling add here covers the case where the add activity finished without reaching
        // onActivityResult. The list and drawer hints are then refreshed, since they may have
        // changed elsewhere.
        super.onResume();
        allowAdd = true;
        refreshApps();
        setupDrawerItems();
    }

    @Override
    public void onClick(View v) {
        // The if-chain handles the top-bar and main-screen ids, and the switch below handles the
        // drawer rows. Both run for every click, but the ids don't overlap, so at most one branch
        // acts.
        final int id = v.getId();
        if (id == R.id.o) {
            AnalyticsEvents.logEventReport("click_main_add");
            // Tapping add turns off the delayed add-package guide for good, even when the tap is
            // ignored because an add is already running.
            PrefsHelper2.getSharedPreferences(null).edit().putBoolean("show_add_pkg_guide",
                    false).apply();
            if (allowAdd) {
                addPackage(false);
            }
        } else if (id == R.id.ey) {
            // Opening the drawer also clears the main red point once. setupDrawerItems is then
            // called again, so the hint view is hidden right away.
            mDrawerLayout.openDrawer(Gravity.START);
            final SharedPreferences prefs = PrefsHelper2.getDefaultSharedPreferences();
            final boolean showNewHint = prefs.getBoolean("smart_lock_show_main_new_hint", false);
            if (showNewHint) {
                prefs.edit().putBoolean("smart_lock_show_main_new_hint", false).apply();
                setupDrawerItems();
                AnalyticsEvents.logEventReport("click_smart_lock_main_red_point");
            }
        } else if (id == R.id.f0) {
            EventReporter.reportSet();
            openSettings();
        } else if (id == R.id.f3) {
            // Ad slots 5 and 6 are requested just before the boost screen opens.
            AdManager.getInstance(this).requestAd(5, null);
            AdManager.getInstance(this).requestAd(6, null);
            final Intent cleanIntent = new Intent(this, CleanDialogActivity.class);
            startActivity(cleanIntent);
            AnalyticsEvents.logEventReport("click_boost");
            EventReporter.reportSleep();
        } else if (id == R.id.f4) {
            EventReporter.mutipleReport("mutiple_user_help_click");
            final Intent helpIntent = new Intent(this, HelpActivity.class);
            startActivity(helpIntent);
        } else if (id == R.id.f5) {
            FeedbackActivity.joinQQGroup(this);
        } else if (id == R.id.fa) {
            final String surveyUrl = SurveyConfig.getInstance().getEnglishUrl();
            if (!TextUtils.isEmpty(surveyUrl)) {
                final Uri uri = Uri.parse(surveyUrl);
                Intent surveyIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(surveyIntent);
            }
            EventReporter.reportSurvey();
        }
        switch (v.getId()) {
            case R.id.j3:
                createBoostShortcut();
                AnalyticsEvents.logEventReport("click_drawer_create_boost_shortcut");
                break;
            case R.id.j4:
                final Intent it = new Intent(this, ProcessClearWhitelistActivity.class);
                startActivity(it);
                AnalyticsEvents.logEventReport("click_drawer_boost_whitelist");
                break;

            // The drawer's smart-lock row clears its own red point, but the drawer view only
            // updates on the next setupDrawerItems call, for example in onResume.
            case R.id.j5:
                final SharedPreferences prefs = PrefsHelper2.getDefaultSharedPreferences();
                final boolean showNewHint = prefs.getBoolean("smart_lock_show_drawer_new_hint",
                        false);
                if (showNewHint) {
                    prefs.edit().putBoolean("smart_lock_show_drawer_new_hint", false).apply();
                    AnalyticsEvents.logEventReport("click_smart_lock_drawer_red_point");
                }
                final Intent intent = new Intent(this, SmartLockSettingActivity.class);
                startActivity(intent);
                AnalyticsEvents.logEventReport("click_drawer_smart_lock");
                break;

            case R.id.j6:   //邀请朋友用户
                AnalyticsEvents.logEventReport("click_drawer_invite_friends");
                final Intent shareIntent = new Intent(this, ShareActivity.class);
                startActivity(shareIntent);
                break;
            case R.id.j7:
                AnalyticsEvents.logEventReport("click_drawer_rate");
                FavorUtils.goToMarket(this, getPackageName());
                break;
            case R.id.j8:
                AppStateUtils.gotoFacebook(this);
                break;
            case R.id.j9:
                final Intent languageIntent = new Intent(this, LanguageActivity.class);
                startActivity(languageIntent);
                break;
            case R.id.j_:
                AnalyticsEvents.logEventReport("click_drawer_feedback");
                AppStateUtils.gotoFeedback(this);
                break;

            case R.id.ja:
                final Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;

            case R.id.l3:
                FavorUtils.goToMarket(this, "com.speedboost.clean.master.pro");
                // The row is marked as clicked so that setupDrawerItems hides it from then on.
                PrefsHelper2.getDefaultSharedPreferences().edit().putBoolean
                        ("click_drawer_clean_guide", true).apply();
                AnalyticsEvents.logEventReport("click_drawer_clean_guide");
                break;

            default:
                break;
        }
    }

    /**
     * This builds a home-screen shortcut to ClearShortCutActivity, using the d0 drawable as its
     * icon. The toast is shown before the shortcut request. Any failure, including a non-bitmap
     * drawable, is only printed.
     */
    @SuppressWarnings("deprecation")
    private void createBoostShortcut() {
        try {
            final BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.d0);
            final Bitmap bitmap = bd.getBitmap();
            Toast.makeText(this, R.string.by, Toast.LENGTH_SHORT).show();
            Intent shortcutIntent = new Intent(this, ClearShortCutActivity.class);
            ShortcutUtil.createShortcut(this, getString(R.string.i0), shortcutIntent, bitmap, false, null);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.j3:
                createBoostShortcut();
                AnalyticsEvents.logEventReport("click_drawer_create_boost_shortcut");
                break;
            case R.id.j4:
                final Intent it = new Intent(this, ProcessClearWhitelistActivity.class);
                startActivity(it);
                AnalyticsEvents.logEventReport("click_drawer_boost_whitelist");
                break;

            case R.id.j6:   //邀请朋友用户
                AnalyticsEvents.logEventReport("click_drawer_invite_friends");
                final Intent shareIntent = new Intent(this, ShareActivity.class);
                startActivity(shareIntent);
                break;

            case R.id.j7:
                AnalyticsEvents.logEventReport("click_drawer_rate");
                FavorUtils.goToMarket(this, getPackageName());
                break;
            case R.id.j8:
                AppStateUtils.gotoFacebook(this);
                break;
            case R.id.j9:
                final Intent languageIntent = new Intent(this, LanguageActivity.class);
                startActivity(languageIntent);
                break;

            case R.id.j_:
                AnalyticsEvents.logEventReport("click_drawer_feedback");
                AppStateUtils.gotoFeedback(this);
                break;

            case R.id.ja:
                final Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;

            default:
                break;
        }
        mDrawerLayout.closeDrawer(mNavigationView);
        return false;
    }

    //添加按钮监听方法
    private void addPackage(boolean fromFloat) {
        // With enough free space the add animation starts directly. Otherwise a dialog warns about
        // low space, and its confirm and cancel listeners get fromFloat so they can carry on or
        // abort the same flow.
        if (hasEnoughSpace()) {
            startAddAnimation(fromFloat);
        } else {
            final AppDetailDialog dialog = new AppDetailDialog(this, "", getString(R.string.fe));
            dialog.hideTitle();
            dialog.setBtnOk(getString(R.string.bt), new ConfirmInstallClickListener(this,
                    fromFloat, dialog));
            dialog.setBtnCancel(getString(R.string.bs), new CancelInstallClickListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * This returns the bytes usable by this app on the volume holding the path, as reported by
     * File.getUsableSpace. That is 0 if the path doesn't exist.
     */
    private static long getUsableSpace2(String path) {
        final File dir = new File(path);
        return dir.getUsableSpace();
    }

    private static long getDataFreeSpace() {
        final String path = Environment.getDataDirectory().getAbsolutePath();
        return getUsableSpace2(path);
    }

    private boolean hasEnoughSpace() {
        final long freeSize = getDataFreeSpace();
        // The threshold is 500 * 1024 * 1024 = 524,288,000 bytes. That fits in an int before being
        // widened to long for the comparison. With 400 MB free, the check returns false and
        // addPackage shows the low-space dialog.
        return freeSize > 500 * 1024 * 1024;
    }

    private void startAddAnimation(boolean fromFloat) {
        // Add is locked before anything else so a second tap is ignored. Request code 0 and
        // onResume unlock it.
        allowAdd = false;
        final boolean firstGuide = PrefsHelper2.getSharedPreferences(null).getBoolean
                ("show_start_first_guide", true);
        // The first-start guide flag is cleared only once at least one installed plugin has a
        // launcher activity and is not a Google framework package. Until then, every add re-checks
        // this.
        if (firstGuide) {
            final List<PluginInfo> pls = UserPluginHelper.getInstalledPackages(this);
            final PackageManager pm = getPackageManager();
            final List<PluginInfo> infos = new ArrayList<>();

            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            for (PluginInfo pi : pls) {
                intent.setPackage(pi.packageName);
                final List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
                if (resolveInfos != null && resolveInfos.size() > 0 && !PackageUtils
                        .isGoogleFramework(pi.packageName)) {
                    infos.add(pi);
                }
            }
            if (infos.size() > 0) {
                PrefsHelper2.getSharedPreferences(null).edit().putBoolean("show_start_first_guide",
                        false).apply();
            }
        }
        final Intent animIntent = new Intent(this, AddAnimationActivity.class);
        animIntent.putExtra("from_float", fromFloat);
        // The result comes back to onActivityResult as request 0, carrying either a guide
        // selection or a packageInfoBundle.
        startActivityForResult(animIntent, 0);
    }

    /**
     * This shows a tip under the first grid item, naming that item's label. It is placed 5 dp left
     * of the item's jg child and 5 dp below its bottom edge. If the grid has no child yet, nothing
     * is shown, and any exception, such as an empty adapter, drops the tip silently.
     */
    private void showFirstItemTip() {
        try {
            PopupWindow popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View content = getLayoutInflater().inflate(R.layout.cw, null);
            TextView place = (TextView) content.findViewById(R.id.m1);
            String str = getString(R.string.cw, ((AppApkItem) mAdapter.getItem(0)).label);
            place.setText(str);
            popupWindow.setContentView(content);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color
                    .b_)));
            popupWindow.setFocusable(true);
            View v = mGridView.getChildAt(0);
            if (v == null) {
                return;
            }
            v = v.findViewById(R.id.jg);
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            int x = loc[0] - CommonUtils2.dip2px(this, 5.0F);
            int y = loc[1] + v.getHeight() + CommonUtils2.dip2px(this, 5.0F);
            popupWindow.showAtLocation(mGridView.getChildAt(0), Gravity.NO_GRAVITY, x, y);
        } catch (Exception e) {
        }
    }

    private void notifyWaiter(String str) {
        try {
            if (str != null) {
                // This must synchronize on the same array that waiting threads lock, or notifyAll
                // would throw IllegalMonitorStateException. Waiters wake only when the slot holds
                // this package name, ignoring case, and a null name wakes nobody.
                synchronized (mWaitInstallFinishPkg) {
                    if (mWaitInstallFinishPkg[0] != null && mWaitInstallFinishPkg[0]
                            .equalsIgnoreCase(str)) {
                        mWaitInstallFinishPkg.notifyAll();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This finishes adding the package in mPayPackageInfo. The field is cleared before the install
     * so a repeated call returns early. Then the clone is installed under mUserId, added to the
     * clean whitelist, and given a 2000 ms loading animation that marks it busy in the grid.
     * Finally, either the rename dialog or a one-time toast is shown.
     */
    private void finishAddPackageFlow(boolean showDialog) {
        if (mPayPackageInfo == null) {
            return;
        }
        final PackageInfo packageInfo = mPayPackageInfo;
        mPayPackageInfo = null;
        //如果添加失败,不会执行后续操作
        if (!UserPluginHelper.addPlugin(this, packageInfo.packageName, mUserId,
                this.mInstallCallback)) {
            Toast.makeText(MainActivity.this, getString(R.string.c2), Toast.LENGTH_LONG).show();
            return;
        }

        if (!PackageUtils.isGoogleFramework(packageInfo)) {
        }
        // The whitelist step runs only after addPlugin has returned true. A failed add already
        // returned with the error toast.
        CleanHelper.addWhiteIfInDefault(packageInfo.packageName, mUserId);
        DrawableAnimController animController = new DrawableAnimController(this);
        animController.startAnim(2000);
        // The grid draws the loading ring for packages in this map, and taps on them are refused
        // until InstallProgressCallback removes them.
        scannedApks.put(packageInfo.packageName, animController);

        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.cm, null, false);
            ImageView logo = (ImageView) view.findViewById(R.id.cs);
            final EditText input = (EditText) view.findViewById(R.id.gf);
            final String title = UserPluginHelper.getAppFakeName(this, packageInfo.packageName);
            input.setText(title);
            builder.setView(view);
            builder.setPositiveButton(getString(R.string.bt),
                    new InstallDialogClickListener(this, input, packageInfo))
                    .setOnCancelListener(new InstallCancelListener(this, input, packageInfo));
            // The positive button's listener is replaced after show(), because getButton returns
            // null before then and the default handler would dismiss the dialog on every click.
            // With the override, PackageNameRetryListener decides when the dialog closes.
            final AlertDialog dialogRename = builder.create();
            logo.setOnClickListener(new PackageNameConfirmListener(this, input,
                    packageInfo, dialogRename));
            dialogRename.show();
            Button button = dialogRename.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(new PackageNameRetryListener(this, input,
                    packageInfo, dialogRename));
        } else {
            if (showInstalledToast) {
                final String toast = getString(R.string.bp,
                        getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
                Toast.makeText(MainActivity.this, toast, Toast.LENGTH_SHORT).show();
                showInstalledToast = false;
            }
        }
    }

    /**
     * This renames a clone for mUserId and then rescans so the grid shows the new label. An empty
     * or null name does nothing.
     */
    private void renameAppByName(String appName, String packageName) {
        if (!TextUtils.isEmpty(appName)) {
            Toast.makeText(MainActivity.this, getString(R.string.e5, appName), Toast
                    .LENGTH_SHORT).show();
            PackageUtils.updateMutipleName(packageName, appName, mUserId);
            refreshApps();
            AnalyticsEvents.logEventReport("click_dialog_rename_button_ok", "appName", appName,
                    "pkg", packageName);
        }
    }

    /**
     * This reports a clash when any other clone already uses appName. Rows with the same
     * mutiple_name count unless they are this exact package under mUserId. For example, "Chat"
     * held by the same package in another group returns true, while only its own row returns
     * false. A query error also returns false, and the cursor is always closed.
     */
    private boolean checkDuplicateName(String appName, String packageName) {
        Cursor cursor = null;
        String[] projection = new String[] {
                "package_name",
                "groupid"
        };
        try {
            cursor = getContentResolver().query(PluginContract.CONTENT_URI, projection,
                    "mutiple_name=?", new String[] {appName}, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String pkg  = cursor.getString(0);
                    int groupId = cursor.getInt(1);
                    if (!TextUtils.equals(pkg, packageName) || groupId != mUserId) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            return false;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent in) {
        Logger.i(TAG, "onActivityResult requestCode " + requestCode + " resultCode "
                + resultCode + " mPayPackageInfo " + mPayPackageInfo);
        // The request codes match the startActivityForResult calls. Code 0 is the add animation, 4
        // a confirm step, 5 an image pick and 6 the ClipImageActivity started by clipLogoFromUri.
        switch (requestCode) {
            case 0:    //添加应用
                allowAdd = true;
                if (resultCode == 1) {
                    // The guide path mirrors the first-launch branch in onCreate: selected
                    // packages are batch-added, otherwise the add-package guide is posted after
                    // 500 ms.
                    if (in.getBooleanExtra("fromguide", false)) {
                        final ArrayList<PackageInfo> infos = in.getParcelableArrayListExtra
                                ("packageInfos");
                        if (infos != null && infos.size() > 0) {
                            startBatchAdd(infos);
                        } else {
                            final boolean showAddPkgGuide = PrefsHelper2.getSharedPreferences(null)
                                    .getBoolean("show_add_pkg_guide", true);
                            if (showAddPkgGuide) {
                                new Handler(Looper.getMainLooper()).postDelayed(new ShowViewRunnable
                                        (this), 500);
                            }
                        }
                    } else {
                        final Bundle bundle = in.getBundleExtra("packageInfoBundle");
                        // The bundle must be present here because it is read without a null check.
                        // "installCloneApp" selects the toast path, and a false value shows the
                        // rename dialog instead. For example, installCloneApp true gives
                        // finishAddPackageFlow(false) and a toast with the app label.
                        mPayPackageInfo = bundle.getParcelable("packageInfo");
                        mUserId = bundle.getInt("USER_ID");
                        if (mPayPackageInfo != null) {
                            showInstalledToast = bundle.getBoolean("installCloneApp", false);
                            finishAddPackageFlow(!showInstalledToast);
                        }
                    }
                }
                break;

            case 2:
                if (resultCode == 3) {
                    final boolean changed = in.getBooleanExtra("isChanged", false);
                    if (changed) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case 3:
                if (in != null) {
                    final boolean dataChanged = isDetailChanged(in);
                    if (dataChanged) {
                    }
                }
                break;

            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    // A confirmed result finishes the pending add with the rename dialog. Any
                    // other result discards the pending package so it can't be added later by
                    // mistake.
                    finishAddPackageFlow(true);
                } else {
                    mPayPackageInfo = null;
                }
                break;

            case 5:
                if (resultCode == Activity.RESULT_OK && in != null) {
                    clipLogoFromUri(in.getData());
                }
                break;

            case 6:   //修改已安装应用的LOGO的返回
                if (resultCode == Activity.RESULT_OK) {
                    refreshApps();
                    if (mLauncherPackageInfo != null) {

                    }
                }
                break;
            case 7:
                EventReporter.reportOpenAdminGuide(AppStateUtils.isDefenseActived());
                break;
            default:
                break;
        }
    }

    /**
     * This starts adding a list of packages one after another behind a dialog the user can't
     * cancel. The queue, index and flag are set before the messages are sent, so the handler sees
     * them. Message 1 is sent at once and message 2 after 20 × 1000 = 20,000 ms.
     */
    private void startBatchAdd(ArrayList<PackageInfo> infos) {
        mBatchAdding = true;
        mPendingIndex = 0;
        mPendingPackages = infos;
        mListingDialog = new LoadingDialog(this, R.string.de);
        mListingDialog.setCancelable(false);
        if (!mListingDialog.isShowing()) {
            mListingDialog.show();
        }

        handler.sendMessage(handler.obtainMessage(1));
        handler.sendEmptyMessageDelayed(2, 20 * 1000);
    }

    private boolean isDetailChanged(Intent data) {
        return false;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        PopupWindow popup = null;
        if (position <= 2) {
            loc[1] += view.getMeasuredHeight();
        } else {
            loc[1] -= view.getMeasuredHeight() * 6 / 7;
        }

        final ListItem tag = (ListItem) view.getTag();
        popup = buildItemPopup((AppApkItem) tag, parent);
        popup.showAtLocation(view, Gravity.NO_GRAVITY, loc[0], loc[1]);
        EventReporter.reportMainPopupWin();
        return true;
    }

    private void openSettings() {
        final Intent intent = new Intent(this, SetActivity.class);
        // The settings screen is told whether an update is pending, using the visibility of the
        // update hint that onCreate set.
        intent.putExtra("update", updateHint.getVisibility() == View.VISIBLE);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int pos, long id) {
        // Only type 0 items are launchable apps, and type 2 taps are only reported. A tap is
        // ignored while the package still has a running install animation or while a launch dialog
        // is showing.
        final ListItem listItem = (ListItem) v.getTag();
        final int itemType = listItem.getItemType();
        if (itemType == 0) {
            final AppApkItem tag = (AppApkItem) v.getTag();
            if (tag.packageInfo == null || TextUtils.isEmpty(tag.packageInfo.packageName)) {
                return;
            }
            if (scannedApks.get(tag.packageInfo.packageName) != null || mLaunchDialog != null) {
                return;
            }

            // The system launch intent is tried first. If there is none, the plugin manager's
            // cached intent for the clone slot (sortIndex) is used, and the app starts only if one
            // of them resolves.
            Intent i = getPackageManager().getLaunchIntentForPackage(tag.packageInfo.packageName);
            Logger.d(TAG,
                    "wcl launcheActivity  get launcheIntent from sys" + i + " for fakePkg " +
                            tag.packageInfo.packageName);
            if (i == null) {
                i = PluginConstants.pluginManager().getLaunchIntentForPackage(tag.packageInfo
                        .packageName, tag.sortIndex);
                Logger.i(TAG,
                        "wcl launcheActivity  get launcheIntent from cache " + i + " for fakePkg " +
                                tag.packageInfo.packageName);
            }
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                final Bundle bundle = new Bundle();
                bundle.putBoolean("app_start", true);
                i.setPackage(tag.packageInfo.packageName);
                Logger.i(TAG, "wcl launcheActivity  targetIntent " + i);
                launchApp(tag, i, bundle);
                // The first launch of a clone whose flags are 0 sets use_flag to 1 on the provider
                // row matching the package name and the sortIndex used as groupid.
                if (tag.flags == 0) {
                    ContentValues vals = new ContentValues();
                    vals.put("use_flag", 1);
                    getContentResolver().update(PluginContract.CONTENT_URI, vals,
                            "package_name= ? AND groupid= ?",
                            new String[] {tag.packageInfo.packageName,
                                    String.valueOf(tag.sortIndex)});
                }
                AnalyticsEvents.logEventReport("click_open_app", "appName", tag.label.toString(),
                        "pkg", tag.packageInfo.packageName);
                AdManager.getInstance(this).showOpenAppAd(tag.packageInfo.packageName);
            }
        } else if (itemType == 2) {
            FavorGuideEvent.report(FavorGuideEvent.CLONE_APP_RECOMMEND_CLICK);
        }
    }

    /**
     * This hands the intent to the plugin manager and reacts to its status code. Code 1 shows a
     * toast, 2 checks the plugin and may start it on a thread, -3 installs from the system copy
     * and then starts it, and -1 or -2 are reported as errors. The launch is reported every time
     * after the early validity return.
     */
    private void launchApp(AppApkItem item, Intent i, Bundle bundle) {
        if (item == null || item.packageInfo == null || TextUtils.isEmpty(item.packageInfo
                .packageName)) {
            Logger.e(TAG, "ERROR: item is invalid!");
            return;
        }
        int launchPluginActivityByServiceStatus = PluginConstants.pluginManager()
                .startMainActivityByService(i, null, -1, bundle, mActivityCallback, item
                        .sortIndex);
        if (launchPluginActivityByServiceStatus == 1) {
            Toast.makeText(this, getString(R.string.ca), Toast.LENGTH_LONG).show();
        } else if (launchPluginActivityByServiceStatus == 2) {
            int checkPluginStatus = UserPluginHelper.checkPlugin(this, item.sortIndex, item
                    .packageInfo.packageName);
            if (checkPluginStatus == 1) {
                // A plugin check result of 1 means a slow start. The launching overlay and the
                // loading dialog are shown before PluginStartThread runs, so the user sees
                // progress while it waits.
                mLaunchingFw = UserPluginHelper.showLaunchingFW(this, i, item.sortIndex);
                showLaunchDialog();
                launchPluginApp(item, i, bundle, item.sortIndex);
            } else if (checkPluginStatus == 2) {
                PluginConstants.pluginManager()
                        .startMainActivityByService(i, null, -1, bundle, mActivityCallback, item
                                .sortIndex);
            }
        } else if (launchPluginActivityByServiceStatus == -3) {
            // The install is begun with mInstallCallback, and the start thread is launched right
            // away. That thread can wait on mWaitInstallFinishPkg until notifyWaiter reports the
            // package.
            PluginConstants.pluginManager().installPackageFromSys(item.packageInfo, item
                    .sortIndex, mInstallCallback);
            mLaunchingFw = UserPluginHelper.showLaunchingFW(this, i, item.sortIndex);
            showLaunchDialog();
            launchPluginApp(item, i, bundle, item.sortIndex);

        } else if (launchPluginActivityByServiceStatus == -1) {
            EventReporter.reportMainActivityException(item.packageInfo.packageName + ":-2");
        } else if (launchPluginActivityByServiceStatus == -2) {
            EventReporter.reportMainActivityException(item.packageInfo.packageName + ":-1");
            Logger.e(TAG, "launch activity occur unknow error!");
        }
        if (item.packageInfo != null) {
            EventReporter.reportLaunchPackageFromMain(item.packageInfo.packageName);
        }
    }

    /**
     * This also blocks further grid taps while the dialog is set. ProgressDismissRunnable is
     * posted for 30 s later as a timeout, in case the launch never reports back.
     */
    private void showLaunchDialog() {
        mLaunchDialog = new LoadingDialog(this, R.string.c5);
        mLaunchDialog.show();
        //执行超时
        new Handler(Looper.getMainLooper()).postDelayed(new ProgressDismissRunnable(this), 30000);
    }

    private void launchPluginApp(AppApkItem item, Intent i, Bundle bundle, int index) {
        PluginStartThread thread = new PluginStartThread(this, index, item, i, bundle);
        thread.start();
    }

    private void showGuidePopup() {
        Logger.i(TAG, "show guide popup");
        final View view = LayoutInflater.from(this)
                .inflate(R.layout.cd, null, false);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams
                        .WRAP_CONTENT);

        view.setOnClickListener(new DismissOnClickListener(this, popup));

        popup.setFocusable(false);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setTouchInterceptor(new DismissOnTouchListener(this, popup));

        int[] loc = new int[2];
        final View anchor = findViewById(R.id.o);
        anchor.getLocationOnScreen(loc);

        // The popup view is measured unconstrained to learn its natural size before it is placed.
        // For example, on a 1080 px wide screen at 3x density, a 600 px popup gets x = 1080 − 600
        // − 33 = 447.
        final int view_width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);
        final int view_height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);
        view.measure(view_width, view_height);
        // The popup is shown only while the add button is attached to a window. showAtLocation
        // needs a valid window token and throws without one.
        if (anchor.getWindowToken() != null) {
            int x = CommonUtils2.getScreenWidth(this) - view.getMeasuredWidth() -
                    CommonUtils2.dip2px(this, 11.0F);
            int y = CommonUtils2.getScreenHeight(this) - view.getMeasuredHeight()
                    - CommonUtils2.dip2px(this, 80.0F);
            popup.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x, y);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Once the plugin service binds, the repair check runs again and the grid is rescanned,
        // since plugin data may now be readable.
        if (!PrefsHelper2.getDefaultSharedPreferences().getBoolean("app_resolve_upgrade_bug",
                false)) {
            UserPluginHelper.resolveAlreadyOccurBug(this);
        }
        refreshApps();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onDestroy() {
        // Teardown undoes what onCreate registered. Each receiver is unregistered, and the
        // optional update observer only if it was created.
        PluginConstants.pluginManager().removeServiceConnection(this);
        mReceiver.unregister(getApplication());
        if (mSilenceUpdateObserver != null) {
            unregisterReceiver(mSilenceUpdateObserver);
        }
        mHomeKeyMonitor.stop();
        try {
            // Unregistering and deleting the cached clone APK share one catch, so a failure in
            // either is ignored and the remaining cleanup still runs.
            unregisterReceiver(mCloneAppInstalLReceiver);
            String apkPath = Environment.getExternalStorageDirectory()
                    + "/mochat/clone.apk";
            File file = new File(apkPath);
            file.delete();
        } catch (Throwable e) {
        }
        if (mLanChangedFinishReceiver != null) {
            try {
                unregisterReceiver(mLanChangedFinishReceiver);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    /**
     * Each call starts a new InstalledAppScanner thread without a callback. Calls that come close
     * together can therefore run scans at the same time.
     */
    private void refreshApps() {
        scanApks(null);
    }

    private void scanApks(ScanCallback callback) {
        new InstalledAppScanner(this, "ApkScanner", callback).start();
    }

    private void updateGuideState(int state) {
    }

    protected PopupWindow buildItemPopup(AppApkItem tag, ViewGroup anchor) {
        return null;
    }

    //安装应用的关键方法
    private void addPlugin(PackageInfo packageInfo, String backup) {
        pluginInstaller.add(packageInfo, backup, 1, mUserId);
        boolean needShowWarning = false;
        if (RomUtils2.isOppo() && RomUtils2.getOPPORomVersion() >= 3) {
            needShowWarning = true;
        } else if (RomUtils2.isVivo()) {
            int rom = RomUtils2.getVIVORomVersion();
            if (rom < 25 && rom > 0) {
                needShowWarning = true;
            }
        }

        if (needShowWarning) {
            Toast.makeText(this, getString(R.string.f1),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * This starts the logo clip for mLauncherPackageInfo from a picked image. It runs only with a
     * non-null URI, a resolved file and a target clip file. The clip screen returns as request 6,
     * which rescans the grid.
     */
    private void clipLogoFromUri(Uri uri) {
        if (uri != null && mLauncherPackageInfo != null) {
            File imageFile = MediaFileUtils.getFromMediaUri(this, getContentResolver(), uri);
            if (imageFile != null) {
                String path = imageFile.getAbsolutePath();
                File file = LogoClipHelper.getLogoClipFileIfNeededCreated(this,
                        mLauncherPackageInfo.packageName);
                if (file != null) {
                    ClipImageActivity.startActivity(this, path, 6, file
                            .getAbsolutePath());
                }
            }
        }
    }

    private void handleUpdateCheckFinished() {
        Logger.i(TAG, "handleUpdateCheckFinished");
        final String desc = UpdatePrefs.getUpdateDesc();
        final String url = UpdatePrefs.getUpdateVersion();
        final int option = UpdatePrefs.getUpdateStatus();
        // A negative file-update status is reset to 0 and nothing else happens. When the stored
        // version equals the fixed build string, nothing is shown either. Otherwise
        // RefreshRunnable runs on the UI thread only if the update status is at least 0 and a
        // description exists.
        if (UpdatePrefs.getFilesUpdateStatus() < 0) {
            UpdatePrefs.setFilesUpdateStatus(0);
        } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase("international-mochatalways-2" +
                ".1.3" +
                ".1166")) {
        } else {
            if (option >= 0 && !TextUtils.isEmpty(desc)) {
                runOnUiThread(new RefreshRunnable(this));
            }
        }
    }

    /**
     * This counts entries to the main screen for the smart-lock guide, returning early for three
     * listed values of DebugConfig.getCID. Entries 1 and 2 store the count, and entry 2 opens the
     * guide if the lock is off. Entry 3 stores 3 and sets both red points only if the user hasn't
     * opened it and the lock is off; otherwise 2 stays stored and the check repeats. After 3 is
     * stored, every later call computes 4 and does nothing.
     */
    private void checkSmartLockGuide() {
        final int cid = DebugConfig.getCID(this);
        if (cid == 300001 || cid == 300002 || cid == 300003) {
            return;
        }
        final SharedPreferences prefs =  PrefsHelper2.getDefaultSharedPreferences();
        int count = prefs.getInt("smart_lock_enter_main_count", 0);
        count++;
        if (count < 3) {
            prefs.edit().putInt("smart_lock_enter_main_count", count).apply();
            if (count == 2 && !NLService.getLockerSate()) {
                final Intent intent = new Intent(this, SmartLockGuideActivity.class);
                startActivity(intent);
            }
        } else if (count == 3) {
            final SharedPreferences force = PrefsHelper2.getSharedPreferences("locker");
            final boolean userFirstOpen = force.getBoolean("user_first_open", false);
            if (!userFirstOpen && !NLService.getLockerSate()) {
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("smart_lock_show_drawer_new_hint", true);
                editor.putBoolean("smart_lock_show_main_new_hint", true);
                editor.putInt("smart_lock_enter_main_count", count);
                editor.apply();
            }
        }
    }

    // Accessors for the helper classes (handlers, listeners, runnables) that work on this screen.

    public static AppGridAdapter getGridAdapter(MainActivity activity) {
        return activity.mAdapter;
    }

    public static ImageButton getAddButton(MainActivity activity) {
        return activity.mAdd;
    }

    public static RelativeLayout getTopBar(MainActivity activity) {
        return activity.mTopBar;
    }

    public static ImageButton getMenuButton(MainActivity activity) {
        return activity.mMenu;
    }

    public static ImageView getActionButton(MainActivity activity) {
        return activity.mSafe;
    }

    public static DragGridView getAppGrid(MainActivity activity) {
        return activity.mGridView;
    }

    public static ListItem getPendingItem(MainActivity activity) {
        return activity.mItem;
    }

    /**
     * Setters of this kind return the value they store, so a helper can assign and use it in one
     * expression.
     */
    public static ListItem setPendingItem(MainActivity activity, ListItem item) {
        activity.mItem = item;
        return item;
    }

    public static int getStartState(MainActivity activity) {
        return activity.mShowGuideState;
    }

    public static int setStartState(MainActivity activity, int state) {
        activity.mShowGuideState = state;
        return state;
    }

    public static int setUserId(MainActivity activity, int userId) {
        activity.mUserId = userId;
        return userId;
    }

    public static void addPluginPackage(MainActivity activity, PackageInfo packageInfo, String backup) {
        activity.addPlugin(packageInfo, backup);
    }

    public static Handler getHandler(MainActivity activity) {
        return activity.handler;
    }

    public static View getUpdateHint(MainActivity activity) {
        return activity.updateHint;
    }

    public static void showGuidePopup(MainActivity activity) {
        activity.showGuidePopup();
    }

    public static void showItemPopup(MainActivity activity) {
        activity.showFirstItemTip();
    }

    public static void notifyPackageWaiter(MainActivity activity, String pkg) {
        activity.notifyWaiter(pkg);
    }

    public static void triggerRefreshAppList(MainActivity activity) {
        activity.refreshApps();
    }

    public static void onUpdateCheckFinished(MainActivity activity) {
        activity.handleUpdateCheckFinished();
    }

    public static LoadingDialog getStartupDialog(MainActivity activity) {
        return activity.mStartupDialog;
    }

    public static LoadingDialog setStartupDialog(MainActivity activity, LoadingDialog dialog) {
        activity.mStartupDialog = dialog;
        return dialog;
    }

    /**
     * Despite its name, this runs the one-time disguise prefs migration over the given items.
     */
    public static void addGuideItems(MainActivity activity, List<ListItem> items) {
        activity.migrateDisguiseData(items);
    }

    /**
     * The count goes to updateGuideState, which currently does nothing with it.
     */
    public static void onPluginStateChanged(MainActivity activity, int pluginCount) {
        activity.updateGuideState(pluginCount);
    }

    public static LoadingDialog getLaunchDialog(MainActivity activity) {
        return activity.mLaunchDialog;
    }

    public static LoadingDialog setLaunchDialog(MainActivity activity, LoadingDialog dialog) {
        activity.mLaunchDialog = dialog;
        return dialog;
    }

    public static LaunchAnimView getLaunchingFw(MainActivity activity) {
        return activity.mLaunchingFw;
    }

    public static LaunchAnimView setLaunchingFw(MainActivity activity, LaunchAnimView view) {
        activity.mLaunchingFw = view;
        return view;
    }

    public static void showLaunchDialogStatic(MainActivity activity) {
        activity.showLaunchDialog();
    }

    public static ShortcutProducer getPluginInstaller(MainActivity activity) {
        return activity.pluginInstaller;
    }

    public static RoundCornerBitmapDrawable getIconDrawable(MainActivity activity) {
        return activity.mDrawable;
    }

    /** Package name to the loading animation of a clone still being installed. */
    public static Map getRunningPackages(MainActivity activity) {
        return activity.scannedApks;
    }

    public static ArrayList getPendingPackages(MainActivity activity) {
        return activity.mPendingPackages;
    }

    public static int getPendingIndex(MainActivity activity) {
        return activity.mPendingIndex;
    }

    public static int setPendingIndex(MainActivity activity, int index) {
        activity.mPendingIndex = index;
        return index;
    }

    public static LoadingDialog getListingDialog(MainActivity activity) {
        return activity.mListingDialog;
    }

    public static boolean setBatchAdding(MainActivity activity, boolean batchAdding) {
        activity.mBatchAdding = batchAdding;
        return batchAdding;
    }

    public static IInstallObserver getInstallCallback(MainActivity activity) {
        return activity.mInstallCallback;
    }

    public static IActivityCallback getActivityCallback(MainActivity activity) {
        return activity.mActivityCallback;
    }

    /** The lock and slot that PluginStartThread waits on until notifyWaiter sees the package. */
    public static String[] getWaitInstallFinishPkg(MainActivity activity) {
        return activity.mWaitInstallFinishPkg;
    }

    public static void startAddAnimation(MainActivity activity, boolean fromFloat) {
        activity.startAddAnimation(fromFloat);
    }

    public static void renameAppByName(MainActivity activity, String appName, String packageName) {
        activity.renameAppByName(appName, packageName);
    }

    public static boolean checkDuplicateName(MainActivity activity, String appName, String packageName) {
        return activity.checkDuplicateName(appName, packageName);
    }

    /**
     * This must be set before the image-pick result (request 5) arrives, or clipLogoFromUri
     * ignores the picked image.
     */
    public static PackageInfo setLauncherPackageInfo(MainActivity activity, PackageInfo packageInfo) {
        activity.mLauncherPackageInfo = packageInfo;
        return packageInfo;
    }
}
