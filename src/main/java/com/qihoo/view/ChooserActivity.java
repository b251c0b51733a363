/*
 * Replaces the system app chooser inside a plugin host. Static helpers classify incoming intents
 * (chooser, image capture, view of media or APK files) and rewrite URIs in their ClipData. The
 * activity unpacks the wrapped target intent, title and initial intents, lists the targets with a
 * ChooserAdapter, and launches the picked entry. Packages that PluginServiceClient does not report
 * as plugin packages are started directly; the others are wrapped in an intent aimed at a stub
 * activity chosen by PluginServiceClient. The userId from the launch intent is passed to every
 * plugin-service query.
 */
package com.qihoo.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PatternMatcher;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import info.cloneapp.mochat.in.goast.R;

import unnamed.ChooserAdapter;
import unnamed.Logger;
import unnamed.PluginServiceClient;
import unnamed.ReflectHelper;
import unnamed.UriRewriter;

public class ChooserActivity extends Activity implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    /**
     * MIME types for which handleViewIntent accepts a VIEW intent. The lookup is an exact string
     * match, so a type with different case or with parameters is not accepted.
     */
    private static Set supportedMimeTypes = new HashSet();
    private final String logTag = "ChooserActivity";
    private ChooserAdapter adapter;
    private IntentSender chosenIntentSender;
    /**
     * Static cache of the platform chooser action, filled lazily by isChooserIntent and shared by
     * all callers.
     */
    private static String chooserAction;
    /**
     * Defaults to 0 when the launch intent has no USER_ID extra.
     */
    private int userId = 0;

    static {
        supportedMimeTypes.add("video/mp4");
        supportedMimeTypes.add("image/jpg");
        supportedMimeTypes.add("image/jpeg");
        supportedMimeTypes.add("image/gif");
        supportedMimeTypes.add("image/png");
    }


    /**
     * Compares the intent's action with the action the platform puts on Intent.createChooser
     * results. A null intent throws inside the try and yields false.
     */
    public static boolean isChooserIntent(Intent intent) {
        boolean result = false;
        try {

            // While the cached action is still empty, a throwaway chooser is built on each call;
            // ACTION_CHOOSER is the fallback if none is obtained.
            if(TextUtils.isEmpty(chooserAction)) {
                Intent chooser = Intent.createChooser(new Intent(), "");
                if(chooser != null) {
                    chooserAction = chooser.getAction();
                }
            }
            String action = TextUtils.isEmpty(chooserAction) ? Intent.ACTION_CHOOSER : chooserAction;
            result = TextUtils.equals(action, intent.getAction());


        } catch(Exception e) {

        }
        return result;
    }

    /**
     * Returns false for a null intent or a null action.
     */
    public static boolean isImageCaptureIntent(Intent intent) {
        if(intent != null) {
            String action = intent.getAction();
            if (action != null) {
                return TextUtils.equals(action, MediaStore.ACTION_IMAGE_CAPTURE);
            }
        }
        return false;
    }



    /**
     * Rewrites each item URI through UriRewriter, then the intent's own URIs. This happens only
     * above API 16 and only for non-empty ClipData described as text/uri-list. The same intent
     * object comes back when it was rewritten; null comes back otherwise, so callers must test for
     * null.
     */
    public static Intent fixClipData(Intent intent) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            ClipData clipData = intent.getClipData();
            if (clipData != null && clipData.getItemCount() > 0 && clipData.getDescription().hasMimeType("text/uri-list")) {
                ClipData.Item[] items = new ClipData.Item[clipData.getItemCount()];
                int i = 0;
                while (i < clipData.getItemCount()) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    if (uri != null) {
                        Uri uri1 = UriRewriter.rewriteUri(uri);
                        if (uri1 != null) {
                            // The rebuilt item keeps the text, HTML and intent, and takes the
                            // rewritten URI when UriRewriter returns one. For example, with three
                            // items where only item 1 rewrites, items 0 and 2 keep their original
                            // URIs.
                            items[i] = new ClipData.Item(item.getText(), item.getHtmlText(), item.getIntent(), uri1);
                        } else {
                            items[i] = new ClipData.Item(item.getText(), item.getHtmlText(), item.getIntent(), item.getUri());
                        }
                    } else {
                        items[i] = new ClipData.Item(item.getText(), item.getHtmlText(), item.getIntent(), item.getUri());
                    }
                    i++;
                }
                // ClipData is constructed with its first item and the rest are appended in order,
                // so item indices stay the same as in the source.
                ClipData newClipData = new ClipData(clipData.getDescription(), items[0]);
                for (int j = 1; j < items.length; j++) {
                    newClipData.addItem(items[j]);
                }
                intent.setClipData(newClipData);
                UriRewriter.rewriteIntentUris(intent);
                return intent;
            }
        }
        // A null return tells the caller that nothing was rewritten.
        intent = null;
        return intent;
    }

    /**
     * Accepts a VIEW intent whose only category is DEFAULT when its type is in supportedMimeTypes,
     * with no rewriting. Any other VIEW intent is accepted when its type is the APK archive type,
     * and its URIs are rewritten in place. A VIEW intent with DEFAULT as its only category is
     * decided by the first branch alone. For example, {DEFAULT} with image/png returns true, while
     * {DEFAULT, BROWSABLE} with image/png returns false.
     */
    public static boolean handleViewIntent(Intent intent) {
        boolean result = false;
        if (intent != null) {
            String action = intent.getAction();
            Set categories = intent.getCategories();
            if(Intent.ACTION_VIEW.equals(action) && categories != null && categories.size() == 1 && categories.contains(Intent.CATEGORY_DEFAULT)) {
                String type = intent.getType();

                if(!supportedMimeTypes.contains(type)) {
                    result = false;
                } else {
                    result = true;
                }

            } else if (Intent.ACTION_VIEW.equals(action) && "application/vnd.android.package-archive".equals(intent.getType())) {
                UriRewriter.rewriteIntentUris(intent);
                result = true;
            }
        }
        return result;
    }


    protected void onCreate(Bundle savedInstanceState) {
        try {
            Intent intent = this.getIntent();
            // Extras are read through ReflectHelper. A missing USER_ID leaves the user at 0.
            this.userId = intent.getIntExtra("USER_ID", 0);
            this.chosenIntentSender = (IntentSender) ReflectHelper.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER);
            Object objIntent = ReflectHelper.getParcelableExtra(intent, Intent.EXTRA_INTENT);
            // With no wrapped Intent there is nothing to choose from. super.onCreate(null) is
            // still called, because an Activity must call through to super.onCreate even when it
            // is finishing.
            if (!(objIntent instanceof Intent)) {
                this.finish();
                super.onCreate(null);
            } else {
                CharSequence title = ReflectHelper.getCharSequenceExtra(intent, Intent.EXTRA_TITLE);
                // A missing title falls back to the R.string.choose resource.
                if(title == null) {
                    title = this.getResources().getText(R.string.choose);
                }

                Intent[] initialIntents = null;
                Parcelable[] parcelables = ReflectHelper.getParcelableArrayExtra(intent, Intent.EXTRA_INITIAL_INTENTS);
                if(parcelables != null) {
                    initialIntents = new Intent[parcelables.length];

                    // A single entry that is not an Intent aborts the whole chooser; it is not
                    // skipped.
                    for(int i = 0; i < parcelables.length; ++i) {
                        if(!(parcelables[i] instanceof Intent)) {
                            this.finish();
                            super.onCreate(null);
                            return;
                        }
                        initialIntents[i] = (Intent)parcelables[i];
                    }
                }
                // The activity is created before showChooser builds its dialog on it.
                super.onCreate(savedInstanceState);
                this.showChooser((Intent)objIntent, title, initialIntents);
            }
        } catch (Throwable th){
            // Any Throwable during setup is logged and the activity finishes.
            Logger.w(logTag, "chooser setup failed", th);
            this.finish();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Looks up the entry at index i in the adapter and builds an IntentFilter from the chosen
        // intent: its action, every category plus DEFAULT, then type and data details taken from
        // the resolve result.
        ResolveInfo ri = adapter.getResolveInfo(i);
        Intent in = adapter.getIntent(i);

        if(in != null) {
            IntentFilter filter = new IntentFilter();
            String action = in.getAction();
            if (action != null) {
                filter.addAction(action);
            }

            Set categories = in.getCategories();
            if (categories != null) {
                Iterator categoryIterator = categories.iterator();

                while (categoryIterator.hasNext()) {
                    String cat = (String) categoryIterator.next();
                    filter.addCategory(cat);
                }
            }

            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // Keeps only the bits of the resolve match value under this mask. The result is
            // compared with 6291456 both here and in the scheme test below.
            int cat1 = ri.match & 0xFFF0000;
            Uri data = in.getData();
            if (cat1 == 6291456) {
                // A type that IntentFilter rejects as malformed sets filter to null, and that also
                // skips the scheme and authority step below.
                String loadLabel = in.resolveType(this);
                if (loadLabel != null) {
                    try {
                        filter.addDataType(loadLabel);
                    } catch (IntentFilter.MalformedMimeTypeException e) {
                        Logger.w("ChooserActivity", e);
                        filter = null;
                    }
                }
            }

            // The scheme is added only when the filter exists and the data has a scheme. For the
            // 6291456 match value, file and content schemes are also excluded.
            if (filter != null && data != null && data.getScheme() != null && (cat1 != 6291456 || !"file".equals(data.getScheme()) && !"content".equals(data.getScheme()))) {
                filter.addDataScheme(data.getScheme());
                Iterator iterator;
                if (ri.filter != null) {
                    iterator = ri.filter.authoritiesIterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            IntentFilter.AuthorityEntry authority = (IntentFilter.AuthorityEntry)iterator.next();
                            // Copies the first authority of the resolved filter that matches the
                            // data. A negative port is passed on as a null port.
                            if(authority.match(data) >= 0) {
                                int p = authority.getPort();
                                filter.addDataAuthority(authority.getHost(), p >= 0?Integer.toString(p):null);
                                break;
                            }
                        }
                    }

                    iterator = ri.filter.pathsIterator();
                    if(iterator != null) {
                        String path = data.getPath();
                        // Copies the first path pattern that matches the data path, together with
                        // its pattern type. A null path skips the loop.
                        while(path != null && iterator.hasNext()) {
                            PatternMatcher matcher = (PatternMatcher)iterator.next();
                            if(matcher.match(path)) {
                                filter.addDataPath(matcher.getPath(), matcher.getType());
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The chosen intent is launched whatever the filter steps produced. A null intent just
        // finishes the activity.
        if(in != null) {
            startTargetActivity(in);
        }
        this.finish();
    }

    private void showChooser(Intent paramIntent, CharSequence paramString, Intent[] paramArrayOfIntent) {
        // The component is cleared so the wrapped intent is passed to the adapter as an implicit
        // intent.
        paramIntent.setComponent(null);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this).setTitle(paramString);
        this.adapter = new ChooserAdapter(this, this, paramIntent, paramArrayOfIntent);
        // More than one target shows a list. Exactly one target is launched at once and the
        // activity finishes without a dialog. None shows the choose_empty message.
        int i = this.adapter.getCount();
        if (i > 1) {
            localBuilder.setAdapter(this.adapter, this);
        } else if (i == 1) {
            startTargetActivity(this.adapter.getIntent(0));
            finish();
            return;
        }
        else {
            localBuilder.setMessage(R.string.choose_empty);
        }

        // Builder.show already displays the dialog. The cancel listener is attached afterwards, so
        // that cancelling finishes the activity.
        AlertDialog localAlertDialog = localBuilder.show();
        localAlertDialog.setOnCancelListener(this);
        localAlertDialog.show();
    }

    /**
     * Launches a chosen target, either directly or through a plugin stub activity. Any exception
     * in this method is dropped, so a failure launches nothing.
     */
    private void startTargetActivity(Intent targetIntent) {
        try {
            int start_code = -1;
            ActivityInfo resolveInfo = null;
            if (targetIntent != null) {
                ComponentName componentName = targetIntent.getComponent();
                // A target with no component throws here, and the exception is dropped by the
                // outer catch.
                String targetPackage = componentName.getPackageName();
                if (!PluginServiceClient.getInstance().isPluginPackage(targetPackage, userId)) {
                    // The type is read before the URIs are rewritten and then reapplied with
                    // setDataAndType, so the launched intent keeps its original type next to the
                    // rewritten data.
                    String mimeType = targetIntent.getType();
                    UriRewriter.rewriteIntentUris(targetIntent);

                    targetIntent.setDataAndType(targetIntent.getData(), mimeType);
                    startActivity(targetIntent);
                    return;
                }
            }
            // Plugin targets are resolved to their ActivityInfo, and a stub activity is picked for
            // the user. A null stub launches nothing.
            resolveInfo = PluginServiceClient.getInstance().resolveActivityInfo(start_code, targetIntent, 0, userId);
            ActivityInfo stubActivityInfo = PluginServiceClient.getInstance().selectStubActivityInfo(resolveInfo, targetIntent, null, -1, userId);
            if (stubActivityInfo != null) {
                ComponentName component = new ComponentName(stubActivityInfo.packageName, stubActivityInfo.name);
                Intent stubIntent = new Intent();
                stubIntent.setComponent(component);
                // The stub intent carries a copy of the target under the OldIntent extra and the
                // resolved ActivityInfo under target_info. Its action is the target activity name.
                Intent targetIntentClone = new Intent(targetIntent);
                stubIntent.putExtra("com.dralerio.droidplugin.OldIntent", targetIntentClone);
                stubIntent.addFlags(stubActivityInfo.launchMode);
                stubIntent.setAction(resolveInfo.name);
                stubIntent.putExtra("target_info", resolveInfo);
                // The type joins the copy's filter hash and the target process name. For example,
                // hash 12345 and process app:remote give "12345/app:remote".
                stubIntent.setType(String.valueOf(targetIntentClone.filterHashCode()) + "/" + resolveInfo.processName);
                startActivity(stubIntent);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        finish();
    }
}
