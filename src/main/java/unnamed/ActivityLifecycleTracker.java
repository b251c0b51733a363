package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.MainActivity;

/**
 * Keeps DockerApplication's references to the main screen and to the AdMob and Facebook
 * interstitial screens while they live, so the ad listeners can close them.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String ADMOB_AD_ACTIVITY = "com.google.android.gms.ads.AdActivity";
    private static final String FB_AD_ACTIVITY = "com.facebook.ads.AudienceNetworkActivity";

    final DockerApplication application;

    public ActivityLifecycleTracker(DockerApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getName();
        if (activity instanceof MainActivity) {
            DockerApplication.mMainActiviy = activity;
        } else if (ADMOB_AD_ACTIVITY.equals(name)) {
            DockerApplication.mAdmobAdActiviy = activity;
        } else if (FB_AD_ACTIVITY.equals(name)) {
            DockerApplication.mFbAdActiviy = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (DockerApplication.mMainActiviy == activity) {
            DockerApplication.mMainActiviy = null;
        } else if (DockerApplication.mAdmobAdActiviy == activity) {
            DockerApplication.mAdmobAdActiviy = null;
        } else if (DockerApplication.mFbAdActiviy == activity) {
            DockerApplication.mFbAdActiviy = null;
        }
    }
}
