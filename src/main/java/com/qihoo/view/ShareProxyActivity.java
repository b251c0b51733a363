/*
 * Proxies share requests inside the host. onCreate accepts only launches whose component class
 * name starts with "magic.share_" and takes the rest as a package filter, with no filter for
 * "magic.share_remain.apps". It then queries ACTION_SEND handlers for a wildcard type. A single
 * handler is launched through PluginServiceClient with a copy of the intent that carries rewritten
 * file URIs. Several handlers are shown in a dialog whose adapter and click listener are built
 * with this activity. Every other outcome finishes the activity, and pausing dismisses an open
 * dialog.
 */
package com.qihoo.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import info.cloneapp.mochat.in.goast.R;

import unnamed.PluginServiceClient;
import unnamed.ShareAppAdapter;
import unnamed.ShareClickListener;
import unnamed.ShareDismissListener;

public class ShareProxyActivity extends Activity {
    /**
     * Maps package names to string resource ids that are appended to the dialog title. In the
     * unfiltered list these packages are left out.
     */
    public static HashMap shareTargets = new HashMap();

    // 静态变量
    static {
        // share targets whose name must be referred to
        shareTargets.put("com.tencent.mm", R.string.share_tencent_mm);
        shareTargets.put("com.facebook.katana", R.string.share_facebook);
        shareTargets.put("com.instagram.android", R.string.share_instagram);
    }

    private AlertDialog dialog;

    private ShareAppAdapter adapter;


    /**
     * Static accessors expose the private copy routine and the adapter to code that holds an
     * activity reference.
     */
    public static Intent prepareIntent(ShareProxyActivity activity, Intent intent) {
        return activity.copyIntentWithFixedUris(intent);
    }


    public static ShareAppAdapter getAdapter(ShareProxyActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any launch whose class name lacks the prefix finishes the activity immediately.
        boolean shouldFinished = true;

        Intent forwardIntent = getIntent();
        if (forwardIntent != null && forwardIntent.getComponent() != null &&
                forwardIntent.getComponent().getClassName() != null) {
            String className = forwardIntent.getComponent().getClassName();
            if (className.startsWith("magic.share_")) {
                shouldFinished = false;
                // share_remain.apps need to show all apps.
                if(TextUtils.equals(className, "magic.share_remain.apps")) {
                    startShare(forwardIntent, "");
                } else {
                    // For example, "magic.share_pkg.a" becomes the package filter "pkg.a".
                    startShare(forwardIntent, className.substring("magic.share_".length()));
                }
            }
        }

        if (shouldFinished) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed and dropped on pause, so it does not outlive the visible
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Starts share using the given forwardIntent and packageName
     */
    private void startShare(Intent forwardIntent, String packageName) {
        final Intent shareIntent = new Intent(forwardIntent);
        shareIntent.setComponent(null);
        shareIntent.setPackage(null);
        // Resolution and launch operate on forwardIntent itself, which later gets its component
        // and flags set in place.
        resolveAndShare(forwardIntent, packageName);
    }

    /**
     * Queries the activities handling ACTION_SEND for the given packageName. A single match gets the
     * intent directly, several matches are shown in a chooser dialog, none finishes the activity.
     */
    private void resolveAndShare(Intent forwardIntent, String packageName) {
        // This local list shadows the static map, which is why the map is reached through the
        // class name below. A null list means the query threw.
        final List shareTargets = queryShareActivities(packageName);

        if (shareTargets == null || shareTargets.size() == 0) {
            finish();
            return;
        }

        // only one app supports this type of intent,
        // no need for showing activity chooser
        if (shareTargets.size() == 1) {
            // resolve activity info of the target package
            final ActivityInfo activityInfo = ( (ResolveInfo)shareTargets.get(0)).activityInfo;
            // With a single handler the intent is made explicit and given NEW_TASK. It is then
            // copied with its URIs rewritten and started through the plugin service instead of
            // startActivity.
            forwardIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            forwardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent copyIntent = copyIntentWithFixedUris(forwardIntent);
            PluginServiceClient.getInstance().startActivityByService(copyIntent, null, -1, null, 0);
            finish();

        } else {
            List validList = null;
            // Without a package filter, packages in the share map are dropped and only packages
            // the plugin service reports as plugin packages for user 0 are kept. For example,
            // three handlers, one of them mapped and one not a plugin, leave one entry, which is
            // still shown in a dialog.
            if (TextUtils.isEmpty(packageName)) {
                validList = new ArrayList();
                for (Object shareTarget : shareTargets) {
                    if (ShareProxyActivity.shareTargets.containsKey( ( (ResolveInfo)shareTarget).activityInfo.packageName) ) {
                        continue;
                    }
                    if(PluginServiceClient.getInstance().isPluginPackage(((ResolveInfo) shareTarget).activityInfo.packageName, 0)) {
                        validList.add( (ResolveInfo)shareTarget);
                    }
                }
            } else {
                validList = shareTargets;
            }
            if(validList.size() > 0) {
                adapter = new ShareAppAdapter(this, LayoutInflater.from(getBaseContext()), getPackageManager());
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                String msgStr = getResources().getString(R.string.share_to);
                String titleStr = msgStr;

                // Note: title gets the app name only for the known share targets
                if (ShareProxyActivity.shareTargets.containsKey(packageName)) {
                    StringBuffer title = new StringBuffer(titleStr);
                    title.append(" ").append(getResources().getString(((Integer)ShareProxyActivity.shareTargets.get(packageName)).intValue()));

                    titleStr = title.toString();
                }
                builder.setTitle(titleStr);
                builder.setAdapter(adapter, new ShareClickListener(this, forwardIntent));

                // Builder.setOnDismissListener exists only from API 17.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    builder.setOnDismissListener(new ShareDismissListener(this));
                }
                dialog = builder.create();
                // The resolve list is handed to the adapter after the dialog is created and before
                // it is shown.
                adapter.setResolveInfos(validList);
                dialog.show();
            } else {
                finish();
            }
        }
    }

    /**
     * Returns list of available activities (applications) for the sharing action
     */
    public List queryShareActivities(String packageName) {
        List shareTargets = null;
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The wildcard type leaves the match to the send action and the optional package.
        shareIntent.setType("*/*");
        if (!TextUtils.isEmpty(packageName)) {
            shareIntent.setPackage(packageName);
        }

        PackageManager pm = getPackageManager();
        try {
            shareTargets = pm.queryIntentActivities(shareIntent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shareTargets;
    }

    /**
     * Builds a fresh intent with the source action. Above API 16 it copies the component, flags,
     * type and ClipData, with missing /docker file paths replaced. Extras are copied on every
     * version, with EXTRA_STREAM handled the same way. Finally the copy's extras bundle is told to
     * disallow file descriptors.
     */
    private Intent copyIntentWithFixedUris(Intent srcIntent) {

        // Start the new copy with the same action a container intent
        final Intent copy = new Intent(srcIntent.getAction());

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {

            copy.setComponent(srcIntent.getComponent());
            copy.setFlags(srcIntent.getFlags());

            // Copy proper ClipData
            copy.setType(srcIntent.getType());

            final ClipData srcClipData = srcIntent.getClipData();
            if (srcClipData != null && srcClipData.getItemCount() > 0) {

                final ClipData.Item[] clipItems = new ClipData.Item[srcClipData.getItemCount()];
                boolean fixedCpLink = false;

                for(int i = 0; i < srcClipData.getItemCount(); ++i) {

                    final ClipData.Item srcItem = srcClipData.getItemAt(i);
                    clipItems[i] = srcItem;
                    final Uri uri = srcItem.getUri();

                    if (uri != null) {
                        final String path = uri.getPath();
                        // Only a path that is missing on disk is replaced, by removing every
                        // "/docker" occurrence. For example, a missing "/data/docker/a.jpg"
                        // becomes a file URI for "/data/a.jpg".
                        if(path.contains("docker")) {
                            final File file = new File(path);

                            // Note: if the /docker path does not exist,
                            // use the path with /docker stripped
                            if (!file.exists()) {
                                final String linkFile = path.replace("/docker", "");
                                final File srcFile = new File(linkFile);
                                clipItems[i] = new ClipData.Item(srcItem.getText(), srcItem.getHtmlText(), srcItem.getIntent(), Uri.fromFile(srcFile));
                                fixedCpLink = true;
                            }
                        }


                    } else {
                        clipItems[i] = srcItem;
                        // An item without a URI is copied unchanged but still sets fixedCpLink.
                        // When no item sets it, the copy gets no ClipData at all.
                        fixedCpLink = true;
                    }
                }

                // Now create a new clipdata
                if(fixedCpLink) {
                    ClipData newClipData = new ClipData(srcClipData.getDescription(), clipItems[0]);
                    for(int i = 1; i < srcClipData.getItemCount(); ++i) {
                        newClipData.addItem(clipItems[i]);
                    }

                    copy.setClipData(newClipData);
                }

            }
        }

        if (srcIntent.getExtras() != null) {
            // All extras are copied first, so the stream extra is replaced below only when its
            // /docker path is missing.
            copy.putExtras(srcIntent.getExtras());

            // Target data
            Uri targetData = (Uri)srcIntent.getExtras().getParcelable(Intent.EXTRA_STREAM);

            if (targetData != null) {
                final String path = targetData.getPath();
                if(path.contains("docker")) {
                    // Note: if the /docker path does not exist,
                    // use the path with /docker stripped
                    final File file = new File(path);
                    if (!file.exists()) {
                        final String linkFile = path.replace("/docker", "");
                        copy.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkFile)));
                    }
                }
            }
        }

        try {

            // disallow file descriptors in the copied extras
            Field extrasField = copy.getClass().getDeclaredField("mExtras");
            extrasField.setAccessible(true);
            Bundle extras = (Bundle) extrasField.get(copy);

            Field allowFdsField = extras.getClass().getDeclaredField("mAllowFds");
            allowFdsField.setAccessible(true);
            allowFdsField.setBoolean(extras, false);

        } catch (Exception e) {
            // ignored
        }

        return copy;
    }

}
