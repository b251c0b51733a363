/*
 * Shows a grid of private shortcuts read from the docker provider and launches the tapped one
 * through JumpBridge. onResume reloads the list on an AsyncTask, rewires the grid and its
 * wallpaper background, and reads the default name. The adapter draws each row from the installed
 * package, preferring a name from the "disguise_list" prefs unless it equals that default. A long
 * press enters edit mode, which shows a remove button per row that deletes through ShortcutHelper
 * and reloads. Back, a tap on the background or on a blank grid spot leaves edit mode, and taps on
 * items launch nothing while editing.
 */
package com.qihoo.magic;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.magic.core.DockerActivity;
import com.qihoo.magic.ui.ShortcutEntryGridView;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VendorCodeHelper;
import unnamed.DockerProviderContract;
import unnamed.ShortcutHelper;
import unnamed.ShortcutHelperProvider;
import unnamed.DrawerStyler;
import unnamed.RoundedIconDrawable;
import unnamed.PrefsStore;
import unnamed.IoUtils;
import unnamed.CommonUtils2;

public class ShortcutEntryActivity extends DockerActivity
        implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        ShortcutEntryGridView.OnTouchBlankPositionListener {

    private final static String TAG = ShortcutEntryActivity.class.getSimpleName();

    /**
     * One provider row: its groupId is passed back to removeShortcut when the row is deleted.
     */
    static class ShortcutItem {
        String packageName;
        int groupId;
    }

    /**
     * Replaced as a whole on the main thread by loadShortcuts, never changed in place; the adapter
     * reads it directly.
     */
    protected List<ShortcutItem> shortcutItems = new ArrayList<ShortcutItem>(0);

    protected BaseAdapter shortcutAdapter;
    private ShortcutHelper shortcutManager;
    /**
     * True from a long press until exitEditMode. It decides whether remove buttons show and blocks
     * launches on item taps.
     */
    private boolean editMode = false;
    /**
     * Built in setupGridView, the same method that attaches the adapter, so it exists before any
     * row is drawn.
     */
    private RoundedIconDrawable iconDrawable;
    /**
     * Read at the end of onResume; a disguise name equal to it is dropped so the installed label
     * shows instead.
     */
    private String defaultName;

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.ai);
        shortcutManager = ShortcutHelperProvider.get(this);

        // Created once here but attached to the grid again on each resume by setupGridView.
        shortcutAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shortcutItems.size();
            }

            @Override
            public Object getItem(int position) {
                return shortcutItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(ShortcutEntryActivity.this)
                            .inflate(R.layout.f0, parent, false);
                }

                View removeBtn = convertView.findViewById(R.id.q1);
                ImageView iconView = (ImageView) convertView.findViewById(R.id.ge);
                TextView nameView = (TextView) convertView.findViewById(com.facebook.ads.R.id.text);
                ImageView superscriptView = (ImageView) convertView.findViewById(R.id.ks);
                DrawerStyler.applyDrawable(ShortcutEntryActivity.this, superscriptView,
                        R.drawable.main_grid_item_pkg_icon_superscript);

                final ShortcutItem item = shortcutItems.get(position);
                final PackageManager packageManager = getPackageManager();
                final PackageInfo packageInfo;
                // Every part of the row is reset first because convertView may be a recycled row.
                // Otherwise an uninstalled package could show another app's name, icon or remove
                // listener.
                nameView.setText(null);
                iconView.setImageDrawable(null);
                superscriptView.setVisibility(View.INVISIBLE);
                removeBtn.setVisibility(View.INVISIBLE);
                removeBtn.setOnClickListener(null);
                try {
                    // A row whose package is no longer installed is returned blank, with no
                    // remove action.
                    packageInfo = packageManager.getPackageInfo(item.packageName, 0);
                    if (packageInfo == null) {
                        return convertView;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return convertView;
                }

                // disguise entries are stored as "name,number"
                String name = null;
                String disguiseList = PrefsStore.getPrefs("disguise_list").getString(packageInfo.packageName, null);
                if (disguiseList != null) {
                    // For "Chat,2", split gives ["Chat", "2"] and the name is "Chat". A value with
                    // no comma or with more than one gives a different length, leaving name null
                    // so the installed label is used.
                    String[] separation = disguiseList.split(",");
                    if (separation.length == 2) {
                        name = separation[0];
                        try {
                            Integer.parseInt(separation[1]);
                        } catch (Exception ignored) {
                        }
                    }
                }
                // TextUtils.equals accepts nulls, so a missing name passes through unchanged.
                if (TextUtils.equals(name, defaultName)) name = null;
                if (!TextUtils.isEmpty(name)) {
                    nameView.setText(name);
                } else {
                    nameView.setText(packageInfo.applicationInfo.loadLabel(packageManager));
                }
                iconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));

                superscriptView.setVisibility(View.VISIBLE);
                superscriptView.setImageDrawable(iconDrawable);

                // Reflects editMode at bind time. Entering or leaving edit mode calls
                // notifyDataSetChanged so every row is rebound.
                removeBtn.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
                removeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes through the helper and then rereads the provider, so the grid
                        // shows the list as stored rather than as patched locally.
                        shortcutManager.removeShortcut(packageInfo, packageInfo.packageName, item.groupId);
                        loadShortcuts();
                    }
                });

                return convertView;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so shortcuts added or removed elsewhere appear on return. The
        // task finishes after onResume, once defaultName is set.
        loadShortcuts();
        setupGridView();
        defaultName = getResources().getString(R.string.f_);
    }

    private void setupGridView() {
        findViewById(R.id.fn).setOnClickListener(this);

        ShortcutEntryGridView gridView = (ShortcutEntryGridView) findViewById(R.id.fo);
        gridView.setAdapter(shortcutAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnTouchBlankPositionListener(this);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.main_grid_item_pkg_icon_superscript);
        iconDrawable = new RoundedIconDrawable(bitmap);
        // A 6dp corner radius, converted to pixels for the current screen density.
        iconDrawable.setRadius(CommonUtils2.dip2px(this, 6.0F));

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        if (wallpaperDrawable != null) {
            // ARGB with alpha 0xBF = 191, about 75% opaque black, layered over the wallpaper to
            // darken it.
            ColorDrawable blackMaskDrawable = new ColorDrawable(0xBF000000);
            Drawable[] ds = new Drawable[]{wallpaperDrawable, blackMaskDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(ds);
            // setBackground exists from API 16 (JELLY_BEAN); older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                findViewById(R.id.fn).setBackground(layerDrawable);
            } else {
                //noinspection deprecation
                findViewById(R.id.fn).setBackgroundDrawable(layerDrawable);
            }
        }
    }

    private void loadShortcuts() {
        new AsyncTask<Void, Void, List<ShortcutItem>>() {
            @Override
            protected List<ShortcutItem> doInBackground(Void... params) {
                List<ShortcutItem> result;
                Cursor cursor = null;
                try {
                    result = new ArrayList<ShortcutItem>();
                    String[] projection = new String[]{"package_name", "groupid"};
                    // Formats to "private_shortcut=?" with argument "1", selecting only rows
                    // flagged 1 in that column.
                    String selection = String.format("%s=?", "private_shortcut");
                    String[] selectionArgs = new String[]{String.valueOf(1)};
                    try {
                        cursor = getContentResolver().query(DockerProviderContract.Shortcuts.CONTENT_URI, projection,
                                selection, selectionArgs, null);
                        // A null cursor ends the loop at once, giving an empty list.
                        while (cursor != null && cursor.moveToNext()) {
                            String packageName = cursor.getString(0);
                            int groupId = cursor.getInt(1);

                            // Rows with an empty package name are skipped.
                            if (!TextUtils.isEmpty(packageName)) {
                                ShortcutItem item = new ShortcutItem();
                                item.packageName = packageName;
                                item.groupId = groupId;
                                result.add(item);

                                if (VendorCodeHelper.DEBUG) {
                                    Log.d(TAG, "add shortcut " + packageName);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        if (VendorCodeHelper.DEBUG) {
                            Log.e(TAG, "query shortcuts failed", e);
                        }
                        // Any failure returns null, which onPostExecute turns into an empty list,
                        // so the grid is cleared rather than kept.
                        result = null;
                    }
                } finally {
                    // Runs whether the query succeeded or threw, so the cursor is closed in both
                    // cases.
                    IoUtils.closeQuietly(cursor);
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<ShortcutItem> list) {
                if (list != null) {
                    shortcutItems = list;
                } else {
                    shortcutItems = new ArrayList<ShortcutItem>(0);
                }
                if (shortcutAdapter != null) {
                    shortcutAdapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!editMode) {
            final ShortcutItem item = shortcutItems.get(position);
            final Intent launcherIntent = new Intent();
            launcherIntent.setAction("com.qihoo.mochat.action.shortcut");
            launcherIntent.setPackage(getPackageName());
            // setClass sets the component to JumpBridge inside this app, so the action and package
            // above do not pick the receiver.
            launcherIntent.setClass(this, JumpBridge.class);
            // JumpBridge receives the shortcut's package name under this extra key.
            launcherIntent.putExtra("com.dralerio.droidplugin.target.ComponentName", item.packageName);

            if (VendorCodeHelper.DEBUG) {
                Log.d(TAG, "start activity intent=" + launcherIntent.toString());
            }

            startActivity(launcherIntent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!editMode) {
            editMode = true;
            if (shortcutAdapter != null) {
                shortcutAdapter.notifyDataSetChanged();
            }
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fn:
                exitEditMode();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while editing only leaves edit mode and is consumed; outside edit mode the normal
        // back handling applies.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (editMode) {
                exitEditMode();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onTouchBlankPosition(MotionEvent event) {
        exitEditMode();
    }

    private void exitEditMode() {
        // The guard skips a redundant rebind when edit mode is already off, since several inputs
        // call this method.
        if (editMode) {
            editMode = false;
            if (shortcutAdapter != null) {
                shortcutAdapter.notifyDataSetChanged();
            }
        }
    }
}
