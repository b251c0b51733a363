/*
 * Supplies the two lock-screen fragments from a list fixed in the constructor. Position 0 is
 * LockPageFragment, whose selection makes LockPageChangeListener finish the activity; position 1
 * is LockerFragment. Any other position throws from the list lookup.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qihoo.magic.notification.LockContainerActivity;

import java.util.ArrayList;
import java.util.List;

public class LockPagerAdapter extends FragmentPagerAdapter{

    final LockContainerActivity activity;
    List pages = new ArrayList<>();

    public LockPagerAdapter(LockContainerActivity lockContainerActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = lockContainerActivity;
        pages.add(new LockPageFragment());
        pages.add(new LockerFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
