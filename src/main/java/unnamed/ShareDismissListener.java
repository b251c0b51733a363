/*
 * Finishes the share activity whenever its dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo.view.ShareProxyActivity;

public class ShareDismissListener implements DialogInterface.OnDismissListener {

	final ShareProxyActivity activity;

	public ShareDismissListener(ShareProxyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		this.activity.finish();
	}

}
