/*
 * Scrolls the drag grid while the touch point sits near its top or bottom edge. When the grid's
 * edge marks are zero, it sets them to a quarter and three quarters of the grid height. If touchY
 * is above the upper mark or below the lower mark, it scrolls by 30 pixels and reposts the grid's
 * drag runnable after 25 ms. Otherwise it scrolls by zero and posts nothing.
 */
package unnamed;

import com.qihoo.magic.ui.DragGridView;

public class DragAutoScroller implements Runnable {
    final DragGridView dragGrid;

    public DragAutoScroller(DragGridView dragGrid) {
        this.dragGrid = dragGrid;
    }

    public void run() {
        // A zero mark means it has not been set yet. With a height of 800, spareX becomes 200 and
        // spareY becomes 600.
        if(this.dragGrid.spareX == 0) {
            this.dragGrid.spareX = this.dragGrid.getHeight() / 4;
        }

        if(this.dragGrid.spareY == 0) {
            this.dragGrid.spareY = this.dragGrid.getHeight() * 3 / 4;
        }

        int scrollDistance = 0;
        // A touchY of 650 passes 600, so the grid scrolls down 30 pixels over 10 ms and another
        // pass is queued.
        if(this.dragGrid.touchY > this.dragGrid.spareY) {
            scrollDistance = 30;
            this.dragGrid.postDelayed(DragGridView.getDragRunnable(this.dragGrid), 25L);
        } else if(this.dragGrid.touchY < this.dragGrid.spareX) {
            scrollDistance = -30;
            this.dragGrid.postDelayed(DragGridView.getDragRunnable(this.dragGrid), 25L);
        }

        // When touchY lies between the two marks, the distance stays 0.
        this.dragGrid.smoothScrollBy(scrollDistance, 10);
    }
}
