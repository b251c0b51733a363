/*
 * Shows a confirmation screen for the packages related to one target package and returns the
 * user's answer to the caller. onCreate takes the target from the intent data and the "USER_ID"
 * extra, asks the plugin manager for related packages, and keeps those that pass the plugin check
 * and that the system package manager knows. If none remain, it finishes before building any UI.
 * Otherwise setupViews wires an accept button that returns the kept list and a cancel button. It
 * then loads the target's icon and the kept packages' icons off the main thread.
 */
package com.qihoo.magic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qihoo.magic.view.AppRelevanceView;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.PluginConstants;
import unnamed.UserPluginHelper;

public class RelevantInstallActivity extends Activity {
    /**
     * Filled only in onCreate; this is both the array returned on accept and the source of every
     * icon after the target's own icon.
     */
    private List<String> relevantPackages = new LinkedList<String>();
    private String packageName;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DockerApplication.attachActivity(this);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            finish();
            return;
        }

        // For data such as "package:com.example.app" the scheme-specific part is
        // "com.example.app".
        packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }

        // A missing extra gives user 0.
        userId = intent.getIntExtra("USER_ID", 0);

        String[] packages = PluginConstants.pluginManager().getRelevantPackages(packageName, userId);
        if (packages != null) {
            // keep packages whose state is 0 and that are installed on the device
            for (String pkg : packages) {
                if (UserPluginHelper.checkPlugin(this, 0, pkg) == UserPluginHelper.TYPE_NOT_INSTALLED) {
                    try {
                        // Only used as an existence check: NameNotFoundException means the package
                        // is not installed on the device, so the continue skips it.
                        getPackageManager().getPackageInfo(pkg, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                    relevantPackages.add(pkg);
                }
            }
        }

        // With nothing to offer, the activity closes without a layout, and the caller gets the
        // default result of RESULT_CANCELED.
        if (relevantPackages == null || relevantPackages.size() < 1) {
            finish();
            return;
        }

        setContentView(R.layout.ae);
        setupViews();
    }

    private void setupViews() {
        findViewById(R.id.fa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // The caller reads the kept package names back as a String array under this key.
                data.putExtra("relevant_packages",
                        relevantPackages.toArray(new String[relevantPackages.size()]));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        findViewById(R.id.f_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        final PackageManager packageManager = getPackageManager();
        TextView textView = (TextView) findViewById(R.id.f8);
        try {
            // If the target is not installed, the exception is only printed and the text view
            // keeps its layout text.
            PackageInfo appInfo = packageManager.getPackageInfo(packageName, 0);
            CharSequence name = appInfo.applicationInfo.loadLabel(packageManager);
            textView.setText(getResources().getString(R.string.gq, name.toString()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final AppRelevanceView relevanceView = (AppRelevanceView) findViewById(R.id.f9);
        new AsyncTask<Void, Void, List<Bitmap>>() {
            @Override
            protected List<Bitmap> doInBackground(Void... params) {
                // The 4 is only a starting capacity; the list grows as needed.
                List<Bitmap> bitmaps = new ArrayList<Bitmap>(4);
                try {
                    Drawable icon = packageManager.getApplicationIcon(packageName);
                    // Icons that are not BitmapDrawable are skipped. For a target plus three
                    // related packages, one of which has a non-bitmap icon, the list holds 3
                    // bitmaps. The target comes first, then the related packages in list order.
                    if (icon instanceof BitmapDrawable) {
                        bitmaps.add(((BitmapDrawable) icon).getBitmap());
                    }
                } catch (PackageManager.NameNotFoundException ignored) {}
                for (String pkg : relevantPackages) {
                    try {
                        Drawable icon = packageManager.getApplicationIcon(pkg);
                        if (icon instanceof BitmapDrawable) {
                            bitmaps.add(((BitmapDrawable) icon).getBitmap());
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {}
                }
                return bitmaps;
            }

            @Override
            protected void onPostExecute(List<Bitmap> bitmaps) {
                // onPostExecute runs on the main thread, where the view may be updated.
                relevanceView.setIcons(bitmaps);
                super.onPostExecute(bitmaps);
            }
        }.execute();
    }
}
