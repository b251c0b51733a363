/*
 * Click handler that moves the agreement guide's pager to its last page, taken from pageViews'
 * current size; it is attached to the second-to-last page view.
 */
package unnamed;

import android.view.View;

class LastPageClickListener implements View.OnClickListener{
    final AgreementGuideFragment fragment;

    LastPageClickListener(AgreementGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(fragment.pageViews.size() - 1);
    }
}
