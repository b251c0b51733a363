/*
 * Checks a fixed candidate list in order and keeps at most three apps that are installed and
 * enabled. It shows them in a disabled list with an add-all button and a close button. Each exit
 * sets result code 1 with a fromguide extra, and add-all also attaches every listed app's
 * PackageInfo. If no candidate is found, the screen finishes at once with only the flag. Analytics
 * events record entry, add-all with names and labels, and close.
 */
package com.qihoo.magic;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.ImmersiveActivity;
import unnamed.GuideAppAdapter;
import unnamed.GuideAppInfo;

public class AddGuideActivity extends ImmersiveActivity implements View.OnClickListener {
    /**
     * Raw list holding GuideAppInfo objects, which is why entries are cast when read back.
     */
    private final List appInfos = new ArrayList<GuideAppInfo>();

    /**
     * Scanned in this order, so the order decides which three are kept when more are installed.
     */
    private static final String[] candidatePackages = {
            "com.whatsapp"
            , "com.facebook.katana"
            , "com.facebook.orca"
            , "com.supercell.clashofclans"
            , "com.instagram.android"
            , "com.octro.teenpatti"
            , "com.imo.android.imoim"
            , "com.bsb.hike"
            , "com.UCMobile.intl"
            , "com.google.android.gm"
    };

    GuideAppAdapter adapter;
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0);
        listView = (ListView) findViewById(R.id.cv);
        loadInstalledApps();
        if (appInfos.size() > 0) {
            AnalyticsEvents.logEventReport("enter_add_guide");
            adapter = new GuideAppAdapter(this, this, appInfos);
            listView.setAdapter(adapter);
            // Disabling the list stops it from taking item selection; the two buttons are wired
            // separately below.
            listView.setEnabled(false);
            findViewById(R.id.cw).setOnClickListener(this);
            findViewById(R.id.cs).setOnClickListener(this);
        } else {
            // With nothing to offer, the screen reports result 1 with just the flag and closes
            // before the user sees it.
            Intent addIntent = new Intent();
            addIntent.putExtra("fromguide", true);
            setResult(1, addIntent);
            finish();
        }
        // Taps outside the window do not dismiss it, so the user leaves through back or one of the
        // buttons, each of which sets the result.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so on back the
        // caller still gets code 1 and the flag.
        Intent addIntent = new Intent();
        addIntent.putExtra("fromguide", true);
        setResult(1, addIntent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cw: {
                Intent addIntent = new Intent();
                addIntent.putExtra("fromguide", true);
                ArrayList<PackageInfo> pkgInfos = new ArrayList<>();
                for (int i = 0; i < appInfos.size(); ++i) {
                    pkgInfos.add(((GuideAppInfo) appInfos.get(i)).packageInfo);
                }
                addIntent.putParcelableArrayListExtra("packageInfos", pkgInfos);
                setResult(1, addIntent);
                // pairs of package name and label for the report
                String[] params = new String[pkgInfos.size() * 2];
                // For example, two apps give a four-entry array: name0, label0, name1, label1.
                for (int i = 0; i < pkgInfos.size(); ++i) {
                    params[2 * i] = ((GuideAppInfo) appInfos.get(i)).packageInfo.packageName;
                    params[2 * i + 1] = ((GuideAppInfo) appInfos.get(i)).label;
                }
                AnalyticsEvents.logEventReport("click_guide_add_all", params);
                finish();
            }
                break;
            case R.id.cs: {
                Intent addIntent = new Intent();
                addIntent.putExtra("fromguide", true);
                setResult(1, addIntent);
                AnalyticsEvents.logEventReport("click_guide_close");
                finish();
            }
                break;
        }
    }

    private void loadInstalledApps() {
        PackageManager pm = getPackageManager();
        for (String pkg : candidatePackages) {
            PackageInfo pi = null;
            // NameNotFoundException just means the candidate is not installed; pi stays null and
            // the candidate is skipped.
            try {
                pi = pm.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            // Installed but disabled apps are left out.
            if (null != pi && pi.applicationInfo.enabled) {
                GuideAppInfo appInfo = new GuideAppInfo(this);
                appInfo.label = pm.getApplicationLabel(pi.applicationInfo).toString();
                appInfo.icon = pm.getApplicationIcon(pi.applicationInfo);
                appInfo.packageInfo = pi;
                appInfos.add(appInfo);
            }

            // Checked after every candidate, so the loop stops as soon as the third match is added
            // and later candidates are never queried.
            if (appInfos.size() >= 3) {
                break;
            }
        }
    }
}
