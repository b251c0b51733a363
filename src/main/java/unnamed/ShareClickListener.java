/*
 * Handles a pick in the share dialog. It takes the ResolveInfo at the picked position from the
 * activity's adapter and points the stored intent at that exact activity with NEW_TASK set. The
 * prepared intent is then handed to PluginServiceClient to start.
 */
package unnamed;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.qihoo.view.ShareProxyActivity;

public class ShareClickListener implements DialogInterface.OnClickListener {

	final ShareProxyActivity activity;

	private Intent intent;

	public ShareClickListener(ShareProxyActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		final ResolveInfo resolveInfo = ShareProxyActivity.getAdapter(this.activity).getResolveInfo(which);
		ComponentName comp = new ComponentName(resolveInfo.activityInfo.packageName, 
				resolveInfo.activityInfo.name);
		// Sets the component and flags on the stored intent itself, so each click overwrites the
		// previous click's component.
		this.intent.setComponent(comp);
		this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		PluginServiceClient.getInstance().startActivityByService(
				ShareProxyActivity.prepareIntent(this.activity, this.intent), null, -1, null, 0);
	}
}
