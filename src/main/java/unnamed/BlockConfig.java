/*
 * Both methods pass the same fixed store name to PrefsHelper2, one asking isSet and one asking
 * getAll, so they read the same preference store.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * 本地block配置信息
 */
public class BlockConfig {

	private static final String logTag = BlockConfig.class.getSimpleName();

	private static final String ACTION_BLOCK_CONFIG = "360_mobliesafe_block_libcore_report";

	public static boolean isBlocked(Context context) {

		return PrefsHelper2.isSet(context, ACTION_BLOCK_CONFIG);
	}

	public static Map<String, ?> getBlockConfig(Context context) {
		return PrefsHelper2.getAll(context, ACTION_BLOCK_CONFIG);
	}
}
