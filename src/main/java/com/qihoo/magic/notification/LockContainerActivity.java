/*
 * Full-screen pager activity that starts NLService as it opens and shows a LockPagerAdapter pager,
 * beginning on its second page. Back presses are swallowed. On destroy,
 * AppConstants.openNotificationPermission decides how the service is stopped: through a delayed
 * StopServiceTask, or at once with the whole process exited.
 */
package com.qihoo.magic.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

import unnamed.AppConstants;
import unnamed.LockPageChangeListener;
import unnamed.StopServiceTask;
import unnamed.LockPagerAdapter;
import unnamed.CommonUtils2;

public class LockContainerActivity extends FragmentActivity {
    private static final String TAG = LockContainerActivity.class.getSimpleName();
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, NLService.class));
        setContentView(R.layout.a_);
        CommonUtils2.enableImmersiveStatusBar(this);
        CommonUtils2.setImmersiveColor(this, getResources().getColor(R.color.cg));
        viewPager = (ViewPager) findViewById(R.id.ee);// 得到viewpager
        viewPager.setAdapter(new LockPagerAdapter(this, getSupportFragmentManager()));
        // Index 1 opens the pager on its second page rather than the first.
        viewPager.setCurrentItem(1);
        viewPager.setOnPageChangeListener(new LockPageChangeListener(this));
    }


    /**
     * Left empty so the Back key cannot close this screen.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop service
        if(AppConstants.openNotificationPermission){
            // The Handler binds to the main thread's looper, so StopServiceTask runs there about
            // 200 ms after destruction.
            new Handler().postDelayed(new StopServiceTask(this), 200);
        }else {
            DockerApplication.getAppContext().stopService(new Intent(DockerApplication.getAppContext(), NLService.class));
            // Exiting ends the process right after the stop request, so nothing after it runs.
            System.exit(0);
        }

    }

}
