/*
 * Applies a finished request's result on the UI thread: shows the retry view only when nothing
 * arrived and no wallpapers are listed yet, then parses by request type and reveals the grid.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class DataResultRunnable implements Runnable {
    final RecommendFragment fragment;
    final String data;
    final int requestType;

    DataResultRunnable(RecommendFragment frag, String s, int i) {
        fragment = frag;
        data = s;
        requestType = i;
    }

    @Override
    public void run() {
        try {
            if (TextUtils.isEmpty(data) && fragment.wallpapers.size() == 0) {
                fragment.loadingView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.emptyView.setOnClickListener(new RetryClickListener(this));

            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }

            // Type 1 is the home reply, which triggers the category request; type 2 is a page of
            // wallpapers.
            if (requestType == 1) {
                fragment.parseTopic(data);
            } else if (requestType == 2) {
                fragment.parseWallpapers(data);
            }

            fragment.showGrid();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
