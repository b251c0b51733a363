/*
 * Shows the user's saved wallpaper files in a grid and drives the pick, crop and apply flow. A
 * photo click reserves a timestamped .bak path, kept in a field and in shared preferences, and
 * opens the picker with request 11. The crop screen then runs with CROP_PHOTO_CODE. A successful
 * crop stores that path as the current custom wallpaper and launches LockContainerActivity, while
 * a cancel deletes the reserved file. Loading and deletion run on background threads that lock the
 * shared wallpapers list and then post back to the UI thread. Entering edit mode drops the list's
 * first entry, and leaving it puts a blank one back at the front.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.notification.LockContainerActivity;
import com.qihoo360.wallpaper.activity.CropImageActivity;
import com.qihoo360.wallpaper.activity.WallPaperActivity;
import com.qihoo360.wallpaper.utils.WallPaperInfo;

import info.cloneapp.mochat.in.goast.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also the click listener for the six views wired in onCreateView; onClick picks the action by
 * view id.
 */
public class CustomWallpaperFragment extends LazyLoadFragment implements View.OnClickListener {
    private static final String TAG = CustomWallpaperFragment.class.getName();
    /**
     * Set in onAttach or setActivity; the background tasks check it before posting to the UI
     * thread, and DeleteSelectedTask clears it when the activity is finishing.
     */
    WallPaperActivity activity;
    private GridView gridView;
    /**
     * Created in onCreate; onResume and ShowWallpapersRunnable check it for null.
     */
    WallpaperAdapter adapter;

    private LinearLayout editBar;
    private TextView deleteButton;
    private TextView selectAllButton;
    private TextView cancelEditButton;

    ImageView addButton;
    RelativeLayout confirmDialog;

    private TextView selectedCountText;
    private TextView dismissButton;
    /**
     * WallPaperInfo items; LoadWallpapersTask and DeleteSelectedTask hold this list's monitor
     * while changing it, and loadWallpapers clears it under the same lock. Entries before the
     * first file are blank placeholders.
     */
    final List wallpapers = new ArrayList<>();
    /**
     * Paths recorded by LoadWallpapersTask, each mapped to itself; onActivityResult reloads the
     * grid only for a cropped path that is not yet in this map.
     */
    final Map pathMap = new HashMap<>();
    /**
     * True between onResume and onPause; loadData and onHidden act only while it is set.
     */
    private boolean visible;
    private final int limit = 1024;
    //图片裁剪完成后保存的文件路径
    private String customPath;
    /**
     * Preference key for the reserved crop path, so CropConfirmListener and a recreated fragment
     * can still find it.
     */
    public static final String KEY_CUSTOM_WALLPAPER_PATH = "key_custom_wallpaper_path";
    /**
     * Request code for the crop screen; the gallery pick uses the literal 11 instead.
     */
    public static final int CROP_PHOTO_CODE = 12;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (WallPaperActivity) activity;
        this.activity.setOnBack(new BackListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new WallpaperAdapter(this.activity, "");
        // Photo clicks in the grid start the pick-and-crop flow through AlbumClickCallback.
        this.adapter.setOnPhotoClickListener(new AlbumClickCallback(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = LayoutInflater.from(this.activity).inflate(R.layout.bw, null);
        this.gridView = (GridView) view.findViewById(R.id.k2);
        this.editBar = (LinearLayout) view.findViewById(R.id.jy);
        this.deleteButton = (TextView) view.findViewById(R.id.jz);
        this.selectAllButton = (TextView) view.findViewById(R.id.k0);
        this.cancelEditButton = (TextView) view.findViewById(R.id.k1);
        this.addButton = (ImageView) view.findViewById(R.id.k3);
        this.addButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.selectAllButton.setOnClickListener(this);
        this.cancelEditButton.setOnClickListener(this);

        this.confirmDialog = (RelativeLayout) view.findViewById(R.id.k4);
        // EatTouchListener consumes every touch, so taps on the confirm overlay do not reach the
        // grid beneath it.
        this.confirmDialog.setOnTouchListener(new EatTouchListener(this));
        this.selectedCountText = (TextView) view.findViewById(R.id.k5);
        this.selectedCountText.setOnClickListener(this);
        this.dismissButton = (TextView) view.findViewById(R.id.k6);
        this.dismissButton.setOnClickListener(this);

        this.gridView.setAdapter(this.adapter);
        // When the page is not yet visible, loading is left to loadData.
        if (this.userVisible) {
            this.loadWallpapers();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.visible = true;
        if (this.adapter != null) {
            this.adapter.updateUi();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        this.visible = false;
    }

    /**
     * Clears the list under its lock on the calling thread, then refills it on a new thread
     * through LoadWallpapersTask, which posts the result to the adapter.
     */
    private void loadWallpapers() {
        synchronized (this.wallpapers) {
            if (this.wallpapers != null && this.wallpapers.size() > 0) {
                this.wallpapers.clear();
            }
        }
        new Thread(new LoadWallpapersTask(this)).start();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
      savedInstanceState.putString("tag", "MyFragment");
    }

    /**
     * Reserves an output name of the form folder + current millis + ".bak" and creates the folder
     * if it is missing. It stores the name in customPath and under KEY_CUSTOM_WALLPAPER_PATH. The
     * .bak suffix is what LoadWallpapersTask lists, and the leading number becomes the entry id.
     * Without external storage it only shows a toast and leaves customPath unchanged.
     */
    final void prepareCustomFile() {
        if (WallpaperFileManager.existSDCard()) {
            String base = WallpaperFileManager.BASE_LOCK_SCREEN_PATH + WallpaperFileManager.WALLPAPER_PATH;
            File file = new File(base);
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            this.customPath = base + System.currentTimeMillis() + ".bak";
            SharedPrefHelper.setString(this.getContext(), KEY_CUSTOM_WALLPAPER_PATH, this.customPath);
        } else {
            DisplayUtils.showToast(this.activity, R.string.d6, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Requests any image from the internal-storage media table; onActivityResult matches the
     * literal request code 11.
     */
    final void openGallery() {
        final Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
        DisplayUtils.startActivityForResult(activity, pick, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED counts as success; a cancel deletes the reserved
        // file and its preference entry.
        if (Activity.RESULT_CANCELED != resultCode) {
            switch (requestCode) {
                case 11:
                    // Passes the picked image's URI on to the crop screen.
                    this.cropImage(data.getData());
                    break;
                case CROP_PHOTO_CODE:
                    AnalyticsEvents.logEventReport("locker_page_click_my_album_confirm");
                    // After recreation customPath is lost, so the saved path is read back and its
                    // preference entry is removed.
                    if (customPath == null) {
                        customPath = SharedPrefHelper.getString(this.getContext(), KEY_CUSTOM_WALLPAPER_PATH, null);
                        SharedPrefHelper.remove(this.getContext(), KEY_CUSTOM_WALLPAPER_PATH);
                    }
                    if (!TextUtils.isEmpty(customPath)) {
                        // Reloads the grid only for a path it has not listed yet.
                        if (!pathMap.containsKey(customPath)) {
                            loadWallpapers();
                        }
                        // Records the cropped file as the current custom wallpaper, with id -1.
                        SharedPrefHelper.setString(this.getContext(), "key_custom_wallpaper", customPath);
                        SharedPrefHelper.setString(this.getContext(), "key_custom_wallpaper_url", customPath);
                        SharedPrefHelper.setString(this.getContext(), "key_custom_wallpaper_id", "-1");

                        // A start from the application context needs FLAG_ACTIVITY_NEW_TASK
                        // because that context is not an activity; the host activity is closed
                        // afterwards.
                        Intent intent = new Intent(DockerApplication.getAppContext(), LockContainerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DockerApplication.getAppContext().startActivity(intent);
                        getActivity().finish();
                    }
                    break;
            }
        } else {
            // Removes the file reserved for this attempt, so LoadWallpapersTask does not later
            // list a .bak left behind by a cancelled crop.
            if (customPath != null) {
                File file = new File(customPath);
                if (file.exists()) {
                    file.delete();
                }
                SharedPrefHelper.remove(this.getContext(), KEY_CUSTOM_WALLPAPER_PATH);
            }
        }
    }

    /**
     * Gives the crop screen the reserved path as the "path" extra; CropConfirmListener falls back
     * to the preference copy when that extra is empty.
     */
    void cropImage(Uri data) {
        Intent intent = new Intent(this.activity, CropImageActivity.class);
        intent.putExtra("path", this.customPath);
        intent.setDataAndType(data, "image/*");
        DisplayUtils.startActivityForResult(activity, intent, CROP_PHOTO_CODE);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Enters edit mode: shows the edit bar, hides the tapped view and removes the list's first
        // entry, which is a blank placeholder after a load. exitEditMode puts a blank back.
        if (id == R.id.k3) {
            this.adapter.setEditWallpaper(true);
            this.editBar.setVisibility(View.VISIBLE);
            this.addButton.setVisibility(View.GONE);
            synchronized (this.wallpapers) {
                if (!this.wallpapers.isEmpty()) {
                    this.wallpapers.remove(0);
                }
            }
            this.adapter.setData(this.wallpapers, 1);
            this.adapter.notifyDataSetChanged();
            AnalyticsEvents.logEventReport("locker_page_click_my_edit");
            return;
        }

        if (id == R.id.jz) {
            AnalyticsEvents.logEventReport("locker_page_click_my_edit_delete");
            // Counts the selected entries: with none it shows a toast, otherwise it shows the
            // confirm overlay with the count. For example, 3 selected entries fill R.string.ac
            // with 3.
            int selected = 0;
            for (WallPaperInfo wallPaperInfo : (List<WallPaperInfo>) this.wallpapers) {
                if (wallPaperInfo.selected) {
                    ++selected;
                }
            }
            if (selected == 0) {
                DisplayUtils.showToast(this.activity, R.string.d5, Toast.LENGTH_SHORT);
            } else {
                this.confirmDialog.setVisibility(View.VISIBLE);
                this.selectedCountText.setText(getResources().getString(R.string.ac, selected));
            }
            return;
        }

        if (id == R.id.k0) {
            AnalyticsEvents.logEventReport("locker_page_click_my_edit_select");
            // Skips index 0. After a load the list is [blank, blank, files…], and edit mode
            // removed one blank, so index 0 is the remaining placeholder.
            for (int i = 0; i < this.wallpapers.size(); ++i) {
                if (i != 0) {
                    ((WallPaperInfo) this.wallpapers.get(i)).selected = true;
                }
            }
            this.adapter.notifyDataSetChanged();
            return;
        }

        if (id == R.id.k1) {
            AnalyticsEvents.logEventReport("locker_page_click_my_edit_cancel");
            // A hidden add view marks edit mode, so this leaves edit mode only when it is actually
            // active.
            if (!this.addButton.isShown()) {
                this.exitEditMode();
            }
            return;
        }

        if (id == R.id.k5) {
            // Tapping the count text on the overlay confirms the deletion.
            this.deleteSelected();
            return;
        }

        if (id == R.id.k6) {
            // Hides the overlay without deleting anything.
            this.confirmDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the files and list entries off the UI thread; DeleteSelectedTask posts back to the
     * UI thread when it is done.
     */
    private void deleteSelected() {
        new Thread(new DeleteSelectedTask(this)).start();
    }

    /**
     * Rebuilds the list as one new blank entry followed by the current entries with all selections
     * cleared. For example, [blank, a, b] in edit mode becomes [blank, blank, a, b], the same
     * layout LoadWallpapersTask produces.
     */
    void exitEditMode() {
        this.adapter.getNowWallpaper();
        this.adapter.setEditWallpaper(false);
        this.editBar.setVisibility(View.GONE);
        this.addButton.setVisibility(View.VISIBLE);
        List newData = new ArrayList<>();
        newData.add(new WallPaperInfo());
        for (WallPaperInfo wallPaperInfo : (List<WallPaperInfo>) this.wallpapers) {
            if (wallPaperInfo != null && wallPaperInfo.selected) {
                wallPaperInfo.selected = false;
            }
        }
        newData.addAll(this.wallpapers);
        this.wallpapers.clear();
        this.wallpapers.addAll(newData);
        this.adapter.setData(this.wallpapers, 1);
    }

    @Override
    protected void loadData() {
        // Loads only while the fragment is resumed; onCreateView handles a page that is already
        // visible.
        if (this.visible) {
            this.loadWallpapers();
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // Leaves edit mode when the page is hidden, unless the activity is missing or finishing,
        // page index 2 is current, or the fragment is not resumed.
        if (this.activity != null && !this.activity.isFinishing() && this.activity.getPageCurrent() != 2 && !this.addButton.isShown() && this.visible) {
            this.exitEditMode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setActivity(Activity activity) {
        this.activity = (WallPaperActivity) activity;
    }

    public WallPaperActivity getWpActivity() {
        return this.activity;
    }
}
