/*
 * Handles messages on the given Looper: what 2 calls BaseClearHelper.a(helper), what 3 calls
 * a(helper, arg2), and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.cleandroid.sdk.BaseClearHelper;

public class HelperHandler extends Handler {

	final BaseClearHelper helper;
	
	public HelperHandler(BaseClearHelper baseClearHelper, Looper looper) {
		super(looper);
		this.helper = baseClearHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			BaseClearHelper.a(helper);
			break;
		case 3:
			// Only arg2 is read for this message; arg1 and obj are not used.
			BaseClearHelper.a(helper, msg.arg2);
			break;
		default:
			break;
		}
	}

}
