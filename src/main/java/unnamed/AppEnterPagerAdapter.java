/*
 * Feeds a ViewPager from a caller-supplied list: position i returns fragments.get(i), and the page
 * count is the list size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qihoo.magic.splash.AppEnterActivity;

import java.util.List;

public class AppEnterPagerAdapter extends FragmentPagerAdapter {
    final AppEnterActivity activity;
    final List fragments;

    public AppEnterPagerAdapter(AppEnterActivity activity, FragmentManager manager, List fragments) {
        super(manager);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Each list element must be a Fragment or the cast throws ClassCastException. The list is
        // kept by reference, so changes made through the caller's reference change the pages and
        // the count.
        return (Fragment)this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
