/*
 * Shows the private shortcuts in a grid over a dimmed wallpaper, launches one on tap, and offers
 * an edit mode for removing them. Each onResume reloads the list through ShortcutLoadTask, which
 * swaps in the shortcuts field and notifies the adapter. ShortcutAdapter reads editMode,
 * badgeDrawable, defaultTitle and producer from here when it draws and removes cells. A long press
 * enters edit mode. Tapping the root view, touching a blank grid area or pressing Back leaves it.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.qihoo.magic.JumpBridge;
import com.qihoo.magic.ui.ShortcutEntryGridView;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

public class ShortcutListActivity extends ImmersiveActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        TouchBlankListener {
    static final String TAG = ShortcutListActivity.class.getSimpleName();
    boolean editMode = false;
    /**
     * Starts empty so the adapter can report zero cells before the first load finishes;
     * ShortcutLoadTask replaces the whole list.
     */
    protected List shortcuts = new ArrayList(0);
    protected BaseAdapter adapter;
    RoundCornerBitmapDrawable badgeDrawable;
    ShortcutProducer producer;
    String defaultTitle;

    public ShortcutListActivity() {
        // The adapter is created before onCreate so that initViews can attach it; it reads this
        // activity's fields only when it draws.
        this.adapter = new ShortcutAdapter(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.af);
        // ShortcutRemoveListener uses the producer to delete entries.
        this.producer = ShortcutProducerFactory.createProducer(this);
    }

    protected void onResume() {
        super.onResume();
        this.loadShortcuts();
        // initViews runs on every resume, so the listeners, badge and background are rebuilt each
        // time.
        this.initViews();
        // The load's results reach the main thread only after onResume returns, so cells drawn
        // from them already see this title.
        this.defaultTitle = this.getResources().getString(R.string.e_);
    }

    private void initViews() {
        this.findViewById(R.id.fq).setOnClickListener(this);
        ShortcutEntryGridView gridView = (ShortcutEntryGridView)this.findViewById(R.id.fr);
        gridView.setAdapter(this.adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnTouchBlankPositionListener(this);
        this.badgeDrawable = new RoundCornerBitmapDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.it));
        // A radius of 6 dp is converted to pixels for the screen density.
        this.badgeDrawable.setCornerRadius(CommonUtils2.dip2px(this, 6.0F));
        Drawable wallpaper = WallpaperManager.getInstance(this.getApplicationContext()).getDrawable();
        if (wallpaper != null) {
            // dim the wallpaper with a translucent black layer
            ColorDrawable dimLayer = new ColorDrawable(-1090519040);
            LayerDrawable background = new LayerDrawable(new Drawable[]{wallpaper, dimLayer});
            // View.setBackground exists only from API 16; older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.findViewById(R.id.fq).setBackground(background);
            } else {
                this.findViewById(R.id.fq).setBackgroundDrawable(background);
            }
        }

    }

    /**
     * Each call starts a new task, and results replace shortcuts as each task finishes, so
     * overlapping loads apply in the order they complete.
     */
    final void loadShortcuts() {
        (new ShortcutLoadTask(this)).execute(new Void[0]);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap does nothing, and only the remove buttons act.
        if (!this.editMode) {
            ShortcutEntry shortcut = (ShortcutEntry)this.shortcuts.get(position);
            Intent intent = new Intent();
            intent.setAction("com.qihoo.mochat.action.shortcut");
            intent.setPackage(this.getPackageName());
            intent.setClass(this, JumpBridge.class);
            // The extras carry the package name, under the component-name key, and its group.
            intent.putExtra("com.dralerio.droidplugin.target.ComponentName", shortcut.packageName);
            // The group id travels as USER_ID so that JumpBridge can tell apart copies of the same
            // package.
            intent.putExtra("USER_ID", shortcut.groupId);
            if (DebugConfig.DEBUG_LOG) {
                Log.d(TAG, "start activity intent=" + intent.toString());
            }

            this.startActivity(intent);
        }
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!this.editMode) {
            this.editMode = true;
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    public void onClick(View view) {
        switch(view.getId()) {
            // The missing break is harmless because the default branch is empty.
            case R.id.fq:
                this.exitEditMode();
            default:
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        // Key code 4 is KeyEvent.KEYCODE_BACK; outside edit mode, Back goes to the normal
        // handling.
        if (event.getKeyCode() == 4 && this.editMode) {
            this.exitEditMode();
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    public void onTouchBlank(MotionEvent event) {
        this.exitEditMode();
    }

    private void exitEditMode() {
        // Notifies only on an actual change, so repeated exit calls from taps or Back do not
        // refresh the grid.
        if (this.editMode) {
            this.editMode = false;
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }

    }
}
