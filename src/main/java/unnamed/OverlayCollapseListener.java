/*
 * Shows the full tip bar again and hides the collapsed one; it is attached to the button in the
 * collapsed view.
 */
package unnamed;

import android.view.View;

final class OverlayCollapseListener implements View.OnClickListener {
    OverlayCollapseListener() {
    }

    @Override
    public void onClick(View view) {
        ToastOverlay.floatView.setVisibility(View.VISIBLE);
        ToastOverlay.collapsedView.setVisibility(View.GONE);
    }
}
