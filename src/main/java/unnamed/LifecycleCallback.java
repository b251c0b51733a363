/*
 * Declares callbacks named for the point after Application.onCreate and after an activity's
 * create, start, resume, pause, stop and destroy steps. Each callback receives the instance
 * involved.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public interface LifecycleCallback {
	
	public void onPostApplicationOnCreate(Application application);
	
	public void onPostActivityOnCreate(Activity activity);
	
	public void onPostActivityOnResume(Activity activity);
	
	public void onPostActivityOnPause(Activity activity);
	
	public void onPostActivityOnStart(Activity activity);
	
	public void onPostActivityOnStop(Activity activity);
	
	public void onPostActivityOnDestroy(Activity activity);
	
}
