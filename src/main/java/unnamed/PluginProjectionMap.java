/*
 * Identity map from column name to column name covering five of the plugins table's columns.
 * private_shortcut, clean_flag and the three ext columns are not included.
 */
package unnamed;

import java.util.HashMap;

public final class PluginProjectionMap extends HashMap<String, String> {

	public PluginProjectionMap() {

		put(PluginContract.COLUMN_PKGNAME, PluginContract.COLUMN_PKGNAME);
		put(PluginContract.COLUMN_MUTIPLE_NAME, PluginContract.COLUMN_MUTIPLE_NAME);
		put(PluginContract.COLUMN_POSITION_INDEX, PluginContract.COLUMN_POSITION_INDEX);
		put(PluginContract.GROUPID, PluginContract.GROUPID);
		put(PluginContract.COLUMN_USE_FLAG, PluginContract.COLUMN_USE_FLAG);

	}

}
