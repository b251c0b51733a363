/*
 * Finishes a shift animation on the drag grid. When the animation ends, it makes the grid's stored
 * last view visible again and clears that reference so the view is not restored twice. It then
 * resets isShifting to false.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qihoo.magic.ui.DragGridView;

public class DragEndListener implements Animation.AnimationListener {
    final DragGridView dragGrid;

    public DragEndListener(DragGridView dragGrid) {
        this.dragGrid = dragGrid;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The null check covers an animation end when no view is stored.
        if(DragGridView.getLastView(this.dragGrid) != null) {
            DragGridView.getLastView(this.dragGrid).setVisibility(View.VISIBLE);
            DragGridView.setLastView(this.dragGrid, null);
        }

        this.dragGrid.isShifting = false;
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
