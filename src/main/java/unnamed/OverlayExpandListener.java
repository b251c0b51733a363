/*
 * Hides the full tip bar and shows the small collapsed one; it is attached to the button in the
 * full view.
 */
package unnamed;

import android.view.View;

final class OverlayExpandListener implements View.OnClickListener {
    OverlayExpandListener() {
    }

    @Override
    public void onClick(View view) {
        ToastOverlay.floatView.setVisibility(View.GONE);
        ToastOverlay.collapsedView.setVisibility(View.VISIBLE);
    }
}
