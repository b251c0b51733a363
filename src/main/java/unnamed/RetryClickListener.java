/*
 * Retry click on the empty view: reruns the fragment's refresh, starting the home request again
 * when no categories are held.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DataResultRunnable owner;

    RetryClickListener(DataResultRunnable dataResultRunnable) {
        owner = dataResultRunnable;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.refresh();
    }
}
