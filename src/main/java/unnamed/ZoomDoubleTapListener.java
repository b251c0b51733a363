/*
 * A double tap zooms the CropImageView around the tap point: to doubleTapScale when the scale is
 * below it, and otherwise to maxScale.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
  final CropImageView view;

  ZoomDoubleTapListener(final CropImageView view) {
    this.view = view;
  }

  @Override
  public boolean onDoubleTap(final MotionEvent event) {
    // Taps during a running zoom are consumed without starting another.
    if (view.animating) {
      return true;
    }

    final float x = event.getX();
    final float y = event.getY();

    if (view.getScale() < CropImageView.doubleTapScale) {
      view.postDelayed(
          new ZoomAnimation(view, CropImageView.doubleTapScale, x, y), 16);
      // Set right after posting, so a tap that arrives before the zoom starts is also ignored.
      view.animating = true;
    } else {
      view.postDelayed(new ZoomAnimation(view, view.maxScale, x, y), 16);
      view.animating = true;
    }

    return true;
  }

}
