/*
 * Handler that dismisses a ToastWindowView when it receives message 0. It holds the view through a
 * weak reference so queued messages do not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DismissHandler extends Handler {
	
	private final WeakReference viewRef;
	
	DismissHandler( WeakReference viewRef ){
		this.viewRef = viewRef;
	}
	
	@Override
	public void handleMessage(Message msg) {
		final ToastWindowView thiz = (ToastWindowView) viewRef.get();
		// The view may already have been collected, in which case the message is dropped.
		if (null == thiz) {
			return;
		}
		switch (msg.what) {
		// 0: dismiss the toast window
		case 0:
			thiz.dismiss();
			break;
		}
	}
}
