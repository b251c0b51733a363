/*
 * Shows a grid of up to nine installed, enabled apps taken from a fixed list of package names, and
 * hands the ones the user picks to MainActivity. onCreate runs loadInstalledApps before initViews,
 * so the adapter and the column count see the filled list. If no app is found, loading itself
 * starts MainActivity and finishes. The adapter gets the list and the selection set through the
 * static accessors, and onClick turns the selected indices into a PackageInfo list extra and an
 * analytics report.
 */
package com.qihoo.magic.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.qihoo.magic.MainActivity;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.ImmersiveActivity;
import unnamed.AnalyticsEvents;

public class AddGuideActivityV2 extends ImmersiveActivity implements View.OnClickListener {

    private static final String TAG = AddGuideActivityV2.class.getName();
    GridView gridView;
    public Button addButton;
    /**
     * Holds AppItem entries in the order of candidatePackages; onClick reads the values in
     * selectedPositions as indices into this list.
     */
    private final List appInfos = new ArrayList();
    /**
     * A HashSet, so one index cannot be added twice and its iteration order is not the order the
     * user picked.
     */
    private HashSet selectedPositions = new HashSet();
    /**
     * Order matters: packages are checked top to bottom and loading stops at nine matches, so
     * earlier entries win when more are installed.
     */
    private static final String[] candidatePackages = {
            "com.whatsapp",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.supercell.clashofclans",
            "com.instagram.android",
            "com.facebook.lite",
            "com.octro.teenpatti",
            "com.imo.android.imoim",
            "com.bsb.hike",
            "com.UCMobile.intl",

            "net.one97.paytm",
            "com.google.android.gm",
            "com.app.dream11Pro",
            "com.google.android.youtube",
            "com.android.chrome",
            "com.olx.southasia",
            "com.gbwhatsapp",
            "com.miniclip.eightballpool",
            "com.supercell.clashroyale",
            "com.teenpatti.hd.gold",
            "com.uc.browser.en",
            "in.amazon.mShop.android.shopping",
            "sg.bigo.live",
            "com.olacabs.customer",
            "com.truecaller",
            "com.king.candycrushsaga",
            "com.ubercab",
            "com.flipkart.android",
            "com.mygalaxy",
            "com.tencent.mm"
    };

    /**
     * Returns the live list, not a copy, so the adapter sees what loadInstalledApps filled.
     */
    public static List getAppInfos(AddGuideActivityV2 activity) {
        return activity.appInfos;
    }

    public static HashSet getSelectedPositions(AddGuideActivityV2 activity) {
        return activity.selectedPositions;
    }

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a1);
        this.loadInstalledApps();
        this.initViews();
    }

    private void initViews() {
        this.gridView = this.findViewById(R.id.cy);
        this.addButton = this.findViewById(R.id.cz);

        this.gridView.setAdapter(new AppListAdapter(this));
        // With 2 apps the grid gets 2 columns; with 5 it gets 3 columns and two rows.
        if (this.appInfos.size() <= 3) {
            this.gridView.setNumColumns(this.appInfos.size());
        } else {
            this.gridView.setNumColumns(3);
        }

        this.addButton.setOnClickListener(this);
    }

    /**
     * Left empty so the back key does nothing; the add button is the way out of this screen.
     */
    public void onBackPressed() {
    }

    public void onClick(final View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.cz: {
                Intent intent = new Intent(AddGuideActivityV2.this, MainActivity.class);
                intent.putExtra("fromguide", true);
                intent.putExtra("first", true);
                final ArrayList arrayList = new ArrayList();
                final Iterator iterator = selectedPositions.iterator();
                int i = 0;
                // Holds package name and label pairs, for example two selections give length 4:
                // name0, label0, name1, label1.
                String[] selected = new String[this.selectedPositions.size() * 2];
                while (iterator.hasNext()) {
                    final int intValue = (int) iterator.next();
                    arrayList.add(((AppItem) appInfos.get(intValue)).packageInfo);
                    selected[i * 2] = ((AppItem) appInfos.get(intValue)).packageInfo.packageName;
                    selected[i * 2 + 1] = ((AppItem) appInfos.get(intValue)).label;
                    ++i;
                }

                intent.putParcelableArrayListExtra("packageInfos", arrayList);
                startActivity(intent);

                // With nothing selected the array has length 0, so the close event is logged, but
                // MainActivity is still started with an empty list.
                if (selected.length > 0) {
                    AnalyticsEvents.logEventReport("click_guide_add_all", selected);
                } else {
                    AnalyticsEvents.logEventReport("click_guide_close");
                }
                this.finish();
                break;
            }
        }
    }

    private void loadInstalledApps() {
        PackageManager pm = this.getPackageManager();
        for (String pn : candidatePackages) {
            PackageInfo packageInfo = null;
            try {
                // Packages that are not installed throw NameNotFoundException and are skipped.
                packageInfo = pm.getPackageInfo(pn, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            // Disabled apps are skipped and do not count toward the limit of nine.
            if (packageInfo != null && packageInfo.applicationInfo.enabled) {
                AppItem appItem = new AppItem(this);
                CharSequence applicationLabel = pm.getApplicationLabel(packageInfo.applicationInfo);
                appItem.label = applicationLabel.toString();
                appItem.icon = pm.getApplicationIcon(packageInfo.applicationInfo);
                appItem.packageInfo = packageInfo;
                this.appInfos.add(appItem);
                if (this.appInfos.size() >= 9) {
                    break;
                }
            }
        }

        // With no candidates found the grid would be empty, so it goes straight to MainActivity
        // with the same flags, minus any package list.
        if (this.appInfos.size() == 0) {
            final Intent intent = new Intent(AddGuideActivityV2.this, MainActivity.class);
            intent.putExtra("first", true);
            intent.putExtra("fromguide", true);
            startActivity(intent);
            this.finish();
        }
    }
}
