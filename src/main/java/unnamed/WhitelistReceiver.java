/*
 * Listens for the whitelist-changed broadcast and hands the intent's "whitelist_changed_list"
 * extra to onWhitelistChanged on the object returned by BaseClearHelper.b(helper). A null intent
 * or any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.cleandroid.sdk.BaseClearHelper;

import java.util.ArrayList;

/**
 * 白名单改变广播接收类
 */
public class WhitelistReceiver extends BroadcastReceiver {

	final BaseClearHelper helper;
	
	public WhitelistReceiver(BaseClearHelper baseClearHelper) {
		this.helper = baseClearHelper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();

		if ("com.qihoo.cleandroid.sdk.WHITELIST_CHANGED"
				.equals(action)) {

			// The list is null when the extra is absent and is passed on as it is.
			ArrayList whitelist = intent.getParcelableArrayListExtra("whitelist_changed_list");
			BaseClearHelper.b(helper).onWhitelistChanged(whitelist);
		}
	}
}
