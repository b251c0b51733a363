package com.qihoo.magic;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dralerio.helper.Log;
import com.qihoo.cleandroid.sdk.processclear.CleanDialogActivity;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearFinishActivity;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearWhitelistActivity;
import com.qihoo.magic.activity.MochatFamilyActivity;
import com.qihoo.magic.activity.ShareSlideActivity;
import com.qihoo.magic.activity.SmartLockGuideActivity;
import com.qihoo.magic.theme.activity.ThemeStoreActivity;
import com.qihoo.magic.ui.CustomViewPager;
import com.qihoo.magic.ui.DrawerItem;
import com.qihoo.magic.view.HelpActivity;
import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

import info.cloneapp.mochat.in.goast.R;

import unnamed.MainFragment;
import unnamed.DiscoverFragment;
import unnamed.VendorCodeHelper;
import unnamed.AdManager;
import unnamed.RemoteConfigManager;
import unnamed.PinnedShortcutHelper;
import unnamed.EventTracker;
import unnamed.ClickTracker;
import unnamed.AppActions;
import unnamed.AppLauncher;
import unnamed.DensityUtil;
import unnamed.SocialLinkOpener;
import unnamed.DrawerStyler;
import unnamed.PrefsStore;
import unnamed.ShortcutHelper;
import unnamed.UpdateConfig;
import unnamed.LegacyShortcutCreator;

public class MainTabActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    public static final String TAG = MainTabActivity.class.getSimpleName();
    private RelativeLayout headerLayout;
    private TabLayout tabLayout;
    private DrawerItem drawerItem;
    private ImageView cleanIcon;
    private DrawerLayout drawerLayout;
    private LinearLayout bottomLayout;
    private NavigationView navigationView;
    private View updateBadge = null;
    private View giftView;
    private MainFragment cloneAppsFragment = null;
    private DiscoverFragment discoverFragment = null;
    private String tabTitles[] = new String[2];
    private BroadcastReceiver updateReceiver = null;
    private BroadcastReceiver languageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes this instance and starts a new one with extra "from" = 1, so the screen is
            // rebuilt from scratch when this broadcast arrives.
            finish();
            Intent i = new Intent();
            i.setComponent(new ComponentName("info.cloneapp.mochat.in.goast", MainTabActivity.class.getName()));
            i.putExtra("from", 1);
            startActivity(i);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy posts this message with a 10-second delay; removing it here means that
        // reopening the screen within that window keeps the pending message from being handled.
        DockerApplication.mainHandler.removeMessages(999);
        DockerApplication.onMainActivityCreated(this);
        setContentView(R.layout.ab);
        AppActions.onMainCreated(this);
        loadTabTitles();
        initViews();
        initViewPager();
        registerLanguageReceiver();
        hideShortcutItem();
        recordDailyEnter();
        EventTracker.trackEvent("enter_MainActivity");
        updateSmartLockGuide();
    }

    /**
     * Counts entries per calendar day, capped at 10. On the first entry of a new day, the previous
     * day's count is kept in last_day_enter_count and the count restarts at 1. For example, 12
     * entries on one day store 10; the next day moves 10 over and stores 1.
     */
    private void recordDailyEnter() {
        // daily_enter_time is also rewritten in onDestroy. A session that opens yesterday and
        // closes today therefore makes today's next entry count as the same day.
        boolean isToday = DateUtils.isToday(PrefsStore.getPrefs().getLong("daily_enter_time", 0L));
        if (isToday) {
            int count = PrefsStore.getPrefs().getInt("daily_enter_count", 1);
            if (count < 10) {
                PrefsStore.getPrefs().edit().putInt("daily_enter_count", ++count).apply();
            }
        } else {
            int count = PrefsStore.getPrefs().getInt("daily_enter_count", 1);
            PrefsStore.getPrefs().edit().putInt("last_day_enter_count", count).apply();
            PrefsStore.getPrefs().edit().putInt("daily_enter_count", 1).apply();
            PrefsStore.getPrefs().edit().putLong("daily_enter_time", System.currentTimeMillis()).apply();
        }
    }

    private void loadTabTitles() {
        tabTitles[0] = getResources().getString(R.string.gg);
        tabTitles[1] = getResources().getString(R.string.gh);
    }

    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.cn);
        drawerItem = (DrawerItem) findViewById(R.id.j6);
        drawerLayout = (DrawerLayout) findViewById(R.id.em);
        bottomLayout = (LinearLayout) findViewById(R.id.jb);
        cleanIcon = (ImageView) findViewById(R.id.eu);
        navigationView = (NavigationView) findViewById(R.id.f2);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the drawer icons in their own colours instead of the theme tint.
        navigationView.setItemIconTintList(null);
        updateBadge = findViewById(R.id.er);
        DrawerStyler.applyIcon(this, (ImageView) findViewById(R.id.ex), R.drawable.titlebar_drawer_menu);
        findViewById(R.id.ew).setOnClickListener(this);
        findViewById(R.id.ep).setOnClickListener(this);
        findViewById(R.id.et).setOnClickListener(this);
        giftView = findViewById(R.id.es);
        giftView.setOnClickListener(this);
        findViewById(R.id.ey).setOnClickListener(this);
        findViewById(R.id.ez).setOnClickListener(this);
        String updateChannel = UpdateConfig.getChannel();
        // The silent-update broadcast is listened for only when the channel is empty or equals
        // this exact string. Any other channel shows the update badge at once.
        if (TextUtils.isEmpty(updateChannel) || TextUtils.equals(updateChannel, "international-mochatalways-2.3.1.1374")) {
            updateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        handleUpdateCheck();
                    }
                }
            };
            registerReceiver(updateReceiver, new IntentFilter("ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED"));
        } else {
            updateBadge.setVisibility(View.VISIBLE);
        }

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerItem != null) {
                    drawerItem.onDrawerOpened();
                }
                EventTracker.trackEvent("drawer_open");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerItem != null) {
                    drawerItem.onDrawerClosed();
                }
                EventTracker.trackEvent("drawer_close");
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * loadTabTitles must run before this. setupWithViewPager rebuilds the tabs from the adapter's
     * page titles, so the tabs added below do not stay as they are.
     */
    private void initViewPager() {
        final CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.f1);
        tabLayout = (TabLayout) findViewById(R.id.f0);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.gg));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.gh));
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // This listener takes the place of the one that setupWithViewPager installed, so it has to
        // move the pager itself before tracking.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                try {
                    if (tab.getPosition() == 0) {
                        EventTracker.trackEvent("click_tab_clone_apps");
                    } else {
                        EventTracker.trackEvent("click_tab_discover");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each fragment is created once and kept in a field, so getItem returns the same instance for
     * a position. Any position other than 0 or 1 yields null. The page count comes from
     * tabTitles.length (2), and getPageTitle indexes that same array, so both must stay in step.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (cloneAppsFragment == null) {
                        cloneAppsFragment = new MainFragment();
                    }
                    fragment = cloneAppsFragment;
                    break;
                case 1:
                    if (discoverFragment == null) {
                        discoverFragment = new DiscoverFragment();
                    }
                    fragment = discoverFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    private void hideShortcutItem() {
        int code = VendorCodeHelper.getVendorCode(DockerApplication.getAppContext());
        // The drawer shortcut entry stays visible only for these two vendor codes.
        if (code != 100001 && code != 300004) {
            findViewById(R.id.j4).setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume and again after the new-feature hint is cleared, so every step here
     * must be safe to repeat. Visibility is always recomputed from the stored flags.
     */
    private void setupDrawerItems() {
        DrawerStyler.applyDrawerIcons(this, (DrawerItem) findViewById(R.id.j4), R.drawable.drawer_shortcut, R.drawable.drawer_shortcut_click);
        DrawerStyler.applyDrawerIcons(this, (DrawerItem) findViewById(R.id.j5), R.drawable.drawer_boost, R.drawable.drawer_boost_click);
        findViewById(R.id.j4).setOnClickListener(this);
        findViewById(R.id.j5).setOnClickListener(this);
        SharedPreferences sp = PrefsStore.getPrefs();
        boolean shouldShowGuide = sp.getBoolean("smart_lock_show_main_new_hint", false);
        if (shouldShowGuide) {
            findViewById(R.id.eo).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.eo).setVisibility(View.GONE);
        }
        // The clean-guide entry nw stays available only while the remote flag is on, it has never
        // been clicked and the target package is absent. Its show event is tracked on every pass
        // through here.
        boolean showBoostGuide = sp.getBoolean("key_cloud_key_clean", false);
        if (showBoostGuide) {
            boolean showed = sp.getBoolean("click_drawer_clean_guide", false);
            if (showed || ProcessClearFinishActivity.isPkgInstalled(this, ProcessClearFinishActivity.mFinallyCleanPkg)) {
                findViewById(R.id.nw).setVisibility(View.GONE);
            } else {
                findViewById(R.id.nw).setOnClickListener(this);
                EventTracker.trackEvent("show_drawer_clean_guide");
            }
        } else {
            findViewById(R.id.nw).setVisibility(View.GONE);
        }
        drawerItem.setOnClickListener(this);
        DrawerStyler.applyDrawerIcons(this, (DrawerItem) findViewById(R.id.j7), R.drawable.drawer_rate, R.drawable.drawer_rate_click);
        DrawerStyler.applyDrawerIcons(this, (DrawerItem) findViewById(R.id.j2), R.drawable.drawer_family, R.drawable.drawer_family_click);
        DrawerStyler.applyDrawerIcons(this, (DrawerItem) findViewById(R.id.j8), R.drawable.drawer_like, R.drawable.drawer_like_click);
        DrawerStyler.applyDrawerIcons(this, (DrawerItem) findViewById(R.id.j9), R.drawable.drawer_language, R.drawable.drawer_language_click);
        DrawerStyler.applyDrawerIcons(this, (DrawerItem) findViewById(R.id.j_), R.drawable.drawer_feedback, R.drawable.drawer_feedback_click);
        DrawerStyler.applyDrawerIcons(this, (DrawerItem) findViewById(R.id.ja), R.drawable.drawer_about, R.drawable.drawer_about_click);
        DrawerStyler.applyDrawerIcons(this, (DrawerItem) findViewById(R.id.j3), R.drawable.drawer_theme, R.drawable.drawer_theme_click);
        findViewById(R.id.j7).setOnClickListener(this);
        findViewById(R.id.j2).setOnClickListener(this);
        findViewById(R.id.j8).setOnClickListener(this);
        findViewById(R.id.j9).setOnClickListener(this);
        findViewById(R.id.j_).setOnClickListener(this);
        findViewById(R.id.ja).setOnClickListener(this);
        findViewById(R.id.j3).setOnClickListener(this);
    }

    private void registerLanguageReceiver() {
        IntentFilter filter = new IntentFilter();
        // The action is the fixed prefix joined to the package name; the sender must use this
        // exact string.
        filter.addAction("lan_changed_finish_actioninfo.cloneapp.mochat.in.goast");
        registerReceiver(languageReceiver, filter);
    }

    /**
     * Runs when the update download broadcast arrives. A negative update user id is reset to 0 and
     * nothing is shown this time. Otherwise the badge appears only if the channel is empty or
     * differs from the string (ignoring case), the version code is non-negative and the download
     * url is non-empty.
     */
    private void handleUpdateCheck() {
        Log.i(TAG, "handleUpdateCheckFinished");
        final String url = UpdateConfig.getDownloadUrl();
        String dc = UpdateConfig.getChannel();
        int verCode = UpdateConfig.getVersionCode();
        int updateUserId = UpdateConfig.getUpdateUserId();
        if (updateUserId < 0) {
            UpdateConfig.setUpdateUserId(0);
        } else if ((TextUtils.isEmpty(dc) || !dc.equalsIgnoreCase("international-mochatalways-2.3.1.1374")) && verCode >= 0 && !TextUtils.isEmpty(url)) {
            // runOnUiThread keeps the view change on the main thread. The isFinishing check skips
            // it once the screen is closing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && updateBadge != null) {
                        updateBadge.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    /**
     * uc_shown works as a small state: 0 means the intro has not been revealed yet, 1 means it was
     * revealed by a boost click and is shown again on each resume, and 2 means it is done for
     * good. Finding the app, or its clone, already present moves the state straight to 2.
     */
    private void applyStyles() {
        DrawerStyler.applyTheme(this);
        DrawerStyler.applyBackground(this, bottomLayout);
        DrawerStyler.applyBackground(this, headerLayout);
        DrawerStyler.applyBackground(this, tabLayout);
        drawerItem.setDrawerIcon(0);
        DrawerStyler.applyDrawerIcon(this, drawerItem, R.drawable.facebook);
        int ucIntro = PrefsStore.getPrefs().getInt("uc_shown", 0);
        if (ucIntro == 0 || ucIntro == 1) {
            if (MochatFamilyActivity.hasUcBrowserClone(this.getApplication()) || MochatFamilyActivity.isUcBrowserInstalled(this.getPackageManager())) {
                PrefsStore.getPrefs().edit().putInt("uc_shown", 2).apply();
            } else if (ucIntro == 1) {
                View ucLayout = findViewById(R.id.ev);
                ucLayout.setVisibility(View.VISIBLE);
                ucLayout.setOnClickListener(this);
            }
        }
        DrawerStyler.applyIcon(this, cleanIcon, R.drawable.icon_clean);
        DrawerStyler.applyIcon(this, (ImageView) findViewById(R.id.ex), R.drawable.titlebar_drawer_menu);
    }

    private void openSettings() {
        Intent intent = new Intent(this, SetActivity.class);
        // The settings screen learns whether an update is pending only from the badge's current
        // visibility.
        intent.putExtra("update", updateBadge.getVisibility() == View.VISIBLE);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DockerApplication.onMainActivityResumed();
        applyStyles();
        checkFamilyApps();
        setupDrawerItems();
        updateGiftVisibility();
    }

    /**
     * The gift entry hides once smart_lock_enter_main_gift exceeds 1. With the target package
     * installed, the counter is pinned at 2, so the entry stays hidden even after that app is
     * removed.
     */
    private void updateGiftVisibility() {
        SharedPreferences sp = PrefsStore.getPrefs();
        int shownTimes = sp.getInt("smart_lock_enter_main_gift", 0);
        if (shownTimes > 1) {
            giftView.setVisibility(View.GONE);
        } else {
            boolean installed = isSuperBoostInstalled(this);
            if (installed) {
                sp.edit().putInt("smart_lock_enter_main_gift", 2).apply();
                giftView.setVisibility(View.GONE);
            } else {
                giftView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * getPackageInfo throws when the package is missing; any exception here yields false.
     */
    public static boolean isSuperBoostInstalled(Context context) {
        boolean r = false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.superboost.clean.pro", 0);
            r = info != null;
        } catch (Exception e) {
        }
        return r;
    }

    private void checkFamilyApps() {
        MochatFamilyActivity.refreshFamilyApps(getPackageManager());
    }

    /**
     * Handles taps in two stages: the if-chain covers the title bar entries, and the switch below
     * covers drawer items. The gift branch returns early, so it never reaches the switch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ew) {
            drawerLayout.openDrawer(Gravity.START);
            // Opening the drawer clears the new-feature hint once and rebuilds the drawer items,
            // so the hint view eo disappears.
            SharedPreferences sp = PrefsStore.getPrefs();
            boolean first = sp.getBoolean("smart_lock_show_main_new_hint", false);
            if (first) {
                sp.edit().putBoolean("smart_lock_show_main_new_hint", false).apply();
                setupDrawerItems();
                EventTracker.trackEvent("click_smart_lock_main_red_point");
            }
        } else if (id == R.id.ep) {
            ClickTracker.trackSettingsClick();
            openSettings();
        } else if (id == R.id.es) {
            // Repeated taps caught by the fast-click check are dropped entirely, so the counter,
            // the store launch and the event all happen once per accepted tap.
            @SuppressWarnings("all")boolean isLogicApp = DensityUtil.isFastClick();
            if (!isLogicApp) {
                SharedPreferences sp = PrefsStore.getPrefs();
                int shownTimes = sp.getInt("smart_lock_enter_main_gift", 0);
                shownTimes++;
                // Stores at most 2. For example, the first tap stores 1 and the entry stays
                // visible; the second tap stores 2 and updateGiftVisibility hides it.
                if (shownTimes < 3) {
                    sp.edit().putInt("smart_lock_enter_main_gift", shownTimes).apply();
                }
                updateGiftVisibility();
                AppLauncher.openInStoreWithSource(MainTabActivity.this, "com.superboost.clean.pro", "1");
                EventTracker.trackEventWithParam("click_main_recommend_clean", "op", "1");
            }
            return;
        } else if (id == R.id.et) {
            if (DensityUtil.isFastClick()) {
                return;
            }
            // The first boost tap reveals the intro view ev and moves uc_shown from 0 to 1, so
            // applyStyles keeps showing it on later resumes.
            int ucIntro = PrefsStore.getPrefs().getInt("uc_shown", 0);
            if (ucIntro == 0) {
                View ucLayout = findViewById(R.id.ev);
                ucLayout.setVisibility(View.VISIBLE);
                ucLayout.setOnClickListener(this);
                PrefsStore.getPrefs().edit().putInt("uc_shown", 1).apply();
            }
            AdManager.getInstance(this).showFacebookAd(5,null);
            AdManager.getInstance(this).showFacebookAd(6,null);
            startActivity(new Intent(this, CleanDialogActivity.class));
            EventTracker.trackEvent("click_boost");
            ClickTracker.trackBoostClick();
        } else if (id == R.id.ey) {
            ClickTracker.trackClick("mutiple_user_help_click");
            Intent help = new Intent(this, HelpActivity.class);
            startActivity(help);
        } else if (id == R.id.ez) {
            FeedbackActivity.start(this);
        } else if (id == R.id.lk) {
            String downloadUrl = RemoteConfigManager.getInstance().getDownloadUrl();
            if (!TextUtils.isEmpty(downloadUrl)) {
                Uri uri = Uri.parse(downloadUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            ClickTracker.trackDownloadClick();
        }

        switch (v.getId()) {
            case R.id.j2:
                EventTracker.trackEvent("click_drawer_family");
                MochatFamilyActivity.start(this);
                break;
            case R.id.j3:
                EventTracker.trackEventWithParam("show_theme_store", "op", "2");
                startActivity(new Intent(this, ThemeStoreActivity.class));
                break;
            case R.id.j4:
                createShortcut();
                EventTracker.trackEvent("click_drawer_create_boost_shortcut");
                break;
            case R.id.j5:
                startActivity(new Intent(this, ProcessClearWhitelistActivity.class));
                EventTracker.trackEvent("click_drawer_boost_whitelist");
                break;
            case R.id.j6:
                EventTracker.trackEvent("click_drawer_invite_friends");
                startActivity(new Intent(this, ShareSlideActivity.class));
                break;
            case R.id.j7:
                EventTracker.trackEvent("click_drawer_rate");
                AppLauncher.openInStore(this, this.getPackageName());
                AppActions.onRateClicked(this);
                break;
            case R.id.j8:
                AppActions.onLikeClicked(this);
                SocialLinkOpener.openLikePage(this);
                break;
            case R.id.j9:
                startActivity(new Intent(this, LanguageActivity.class));
                break;
            case R.id.j_:
                EventTracker.trackEvent("click_drawer_feedback");
                SocialLinkOpener.openFeedback(this);
                break;
            case R.id.ja:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.nw:
                AppLauncher.openInStore(MainTabActivity.this, "com.speedboost.clean.master.pro");
                PrefsStore.getPrefs().edit().putBoolean("click_drawer_clean_guide", true).apply();
                EventTracker.trackEvent("click_drawer_clean_guide");
                break;
            case R.id.ev:
                // Tapping the intro moves uc_shown to 2, which applyStyles never shows again.
                PrefsStore.getPrefs().edit().putInt("uc_shown", 2).apply();
                EventTracker.trackEvent("click_family_UCBrowser");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://click.union.ucweb.com/index.php?service=RedirectService&pub=YOUR_PUBLISHER_ID&offer_id=com.UCMobile.intl")));
                v.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the drawer handling in onClick for menu items. Returning false leaves the item
     * unmarked as selected, and the drawer closes whichever item was chosen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.j4:
                createShortcut();
                EventTracker.trackEvent("click_drawer_create_boost_shortcut");
                break;
            case R.id.j5:
                startActivity(new Intent(this, ProcessClearWhitelistActivity.class));
                EventTracker.trackEvent("click_drawer_boost_whitelist");
                break;
            case R.id.j6:
                EventTracker.trackEvent("click_drawer_invite_friends");
                startActivity(new Intent(this, ShareSlideActivity.class));
                break;
            case R.id.j7:
                EventTracker.trackEvent("click_drawer_rate");
                AppLauncher.openInStore(this, this.getPackageName());
                break;
            case R.id.j8:
                SocialLinkOpener.openLikePage(this);
                break;
            case R.id.j9:
                startActivity(new Intent(this, LanguageActivity.class));
                break;
            case R.id.j_:
                EventTracker.trackEvent("click_drawer_feedback");
                SocialLinkOpener.openFeedback(this);
                break;
            case R.id.ja:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
        drawerLayout.closeDrawer(navigationView);
        return false;
    }

    /**
     * The toast is shown before the version-specific shortcut is made. Any exception, such as the
     * drawable not being a BitmapDrawable, is only printed and skips the remaining steps.
     */
    private void createShortcut() {
        try {
            ComponentName cn = new ComponentName(this.getPackageName(), ClearShortCutActivity.class.getName());
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.e2)).getBitmap();
            Toast.makeText(this, R.string.bz, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, ClearShortCutActivity.class);
            intent.setAction("mocht.clear");
            String name = getString(R.string.it);
            // Android O and later use pinned shortcuts
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PinnedShortcutHelper.createPinnedShortcut(this, "info.cloneapp.mochat.in.goast", intent, name, bitmap);
            } else {
                LegacyShortcutCreator.createShortcut(this, intent, name, false, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The 10-second delay gives a new instance time to cancel this message in onCreate; only a
        // screen that stays closed lets it through.
        DockerApplication.mainHandler.sendEmptyMessageDelayed(999, 10000);
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        // Unregistering is wrapped so that a receiver which is no longer registered does not make
        // onDestroy throw.
        if (languageReceiver != null) {
            try {
                unregisterReceiver(languageReceiver);
            } catch (Exception e) {
            }
        }
        // Stamps the close time, which recordDailyEnter compares against to decide whether the
        // next entry is on the same day.
        PrefsStore.getPrefs().edit().putLong("daily_enter_time", System.currentTimeMillis()).apply();
    }

    /**
     * While the app is not installed, entries are counted up to 3, and the guide opens exactly on
     * the third. Later entries compute 4 and store nothing. Once the app is found, the count is
     * pinned at 4, so the guide never opens, even after that app is removed.
     */
    private void updateSmartLockGuide() {
        boolean installed = AppLauncher.isSmartLockInstalled(this);
        if (!installed) {
            SharedPreferences sp = PrefsStore.getPrefs();
            int enterTimes = sp.getInt("smart_lock_enter_main_count2", 0);
            enterTimes++;
            if (enterTimes <= 3) {
                sp.edit().putInt("smart_lock_enter_main_count2", enterTimes).apply();
                if (enterTimes == 3) {
                    startActivity(new Intent(this, SmartLockGuideActivity.class));
                }
            }
        } else {
            PrefsStore.getPrefs().edit().putInt("smart_lock_enter_main_count2", 4).apply();
        }
    }


}
