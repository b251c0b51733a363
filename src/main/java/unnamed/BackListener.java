/*
 * Back-press handling for CustomWallpaperFragment: with the add button shown it finishes the
 * activity; otherwise a first press hides an open confirm dialog and a later press exits edit
 * mode.
 */
package unnamed;

import android.view.View;

class BackListener implements OnBackListener {
    final CustomWallpaperFragment owner;

    BackListener(CustomWallpaperFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onBack() {
        if (owner.addButton.isShown()) {
            owner.activity.finish();
        } else {
            if (owner.confirmDialog.isShown()) {
                owner.confirmDialog.setVisibility(View.GONE);
                return;
            }

            owner.exitEditMode();
        }
    }
}
