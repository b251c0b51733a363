/*
 * Listens to the lock pager. When page 0 is selected, it posts a FinishActivityTask to run 300 ms
 * later on the current thread's looper, which closes the lock activity. Scroll callbacks are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.qihoo.magic.notification.LockContainerActivity;

public class LockPageChangeListener implements ViewPager.OnPageChangeListener {

    final LockContainerActivity activity;

    public LockPageChangeListener(LockContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(position == 0){
            new Handler().postDelayed(new FinishActivityTask(this), 300);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
