/*
 * Starts a drag when a grid cell is long-pressed. It marks the grid as dragging, vibrates for 50
 * ms, records the position and drag state 1, and works out where inside the cell the finger
 * grabbed it. It then places a bitmap of the cell in a window-level ImageView at the finger and
 * hides the real cell. If the grid has a long-click callback, that callback is told the position.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.qihoo.magic.ui.DragGridView;

import info.cloneapp.mochat.in.goast.R;

public class DragStartListener implements AdapterView.OnItemLongClickListener {
    final DragGridView dragGrid;

    public DragStartListener(DragGridView dragGrid) {
        this.dragGrid = dragGrid;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.dragGrid.isDragging = true;
        this.dragGrid.vibrator.vibrate(50L);
        DragGridView.setPosition(this.dragGrid, position);
        DragGridView.setDragState(this.dragGrid, 1);
        // The grab offsets are the touch point measured from the cell's top-left corner, so the
        // floating copy keeps that same spot under the finger.
        this.dragGrid.grabOffsetX = this.dragGrid.touchX - view.getX();
        this.dragGrid.grabOffsetY = this.dragGrid.touchY - view.getY();
        this.dragGrid.dragFloatView = view.findViewById(R.id.jd);
        this.dragGrid.spareView = view.findViewById(R.id.jg);
        // The float offsets measure the grab point from the inner child, treating the child as
        // centred. For a 100 px cell with an 80 px child, the inset is 10 px, so a grab offset of
        // 30 becomes 20. For y, the height of spareView is also taken out of the gap.
        this.dragGrid.floatOffsetX = this.dragGrid.grabOffsetX - (view.getWidth() - this.dragGrid.dragFloatView.getWidth()) / 2;
        this.dragGrid.floatOffsetY = this.dragGrid.grabOffsetY - (view.getHeight() - this.dragGrid.dragFloatView.getHeight() - this.dragGrid.spareView.getHeight()) / 2;
        DragGridView.setDragBitmap(this.dragGrid, this.dragGrid.getViewBitmap(view));
        DragGridView.setSourceView(this.dragGrid, view);
        // The cell keeps its space while its copy is dragged.
        DragGridView.getSourceView(this.dragGrid).setVisibility(View.INVISIBLE);
        this.dragGrid.dragImage = new ImageView(this.dragGrid.getContext());
        this.dragGrid.dragImage.setImageBitmap(DragGridView.getDragBitmap(this.dragGrid));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // x and y are offsets from the top-left.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        if(DragGridView.getDragState(this.dragGrid) == 1) {
            params.x = (int)(this.dragGrid.rawTouchX - this.dragGrid.grabOffsetX);
            // The window position is the raw screen touch minus the grab offset, and y also loses
            // the status-bar height. For example, rawTouchY 500, offset 30 and a 50 px bar give y
            // 420.
            params.y = (int)(this.dragGrid.rawTouchY - this.dragGrid.grabOffsetY - CommonUtils2.getStatusBarHeight(this.dragGrid.getContext()));
        } else if(DragGridView.getDragState(this.dragGrid) == 2) {
            // In state 2, the window is placed by the inner-child offsets instead of the
            // whole-cell offsets.
            params.x = (int)(this.dragGrid.rawTouchX - this.dragGrid.floatOffsetX);
            params.y = (int)(this.dragGrid.rawTouchY - this.dragGrid.floatOffsetY - CommonUtils2.getStatusBarHeight(this.dragGrid.getContext()));
        }

        // -2 is WRAP_CONTENT.
        params.width = -2;
        params.height = -2;
        // RGBA_8888 keeps the bitmap's alpha in the floating window.
        params.format = PixelFormat.RGBA_8888;
        // The image is added through the window manager, so it draws above the grid and has to be
        // removed through that same manager.
        DragGridView.getWindowManager(this.dragGrid).addView(this.dragGrid.dragImage, params);
        if(DragGridView.getLongClickCallback(this.dragGrid) != null) {
            DragGridView.getLongClickCallback(this.dragGrid).onItemLongClick(position);
        }

        // Returns false, so the long click is not reported as consumed.
        return false;
    }

}
