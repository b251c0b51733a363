/*
 * Pager adapter over AgreementGuideFragment's prebuilt page views. The count is read live from
 * pageViews, and each view is added to the pager when instantiated and returned as its own key. On
 * destroy the view is removed again by position.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter{
    final AgreementGuideFragment fragment;

    GuidePagerAdapter(AgreementGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View)fragment.pageViews.get(position));
        return fragment.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)fragment.pageViews.get(position));
    }
}
