/*
 * Names the plugins table, its content URI and MIME type, and its column names. The database
 * helper, projection map and URI matcher all share these names.
 */
package unnamed;

import android.net.Uri;

public final class PluginContract {

	public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/vnd.qihoo.magic.plugins";
	public static final String NAME = "plugins";
	/**
	 * The authority comes from PluginDbHelper.AUTHORITY, which is built from the application
	 * package name, so the URI differs per package.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + PluginDbHelper.AUTHORITY + "/" + NAME);

	public static final String COLUMN_PKGNAME = "package_name";
	public static final String COLUMN_PRIVATE_SHORTCUT = "private_shortcut";
	public static final String COLUMN_MUTIPLE_NAME = "mutiple_name";
	public static final String GROUPID = "groupid";
	public static final String COLUMN_POSITION_INDEX = "position_index";
	public static final String COLUMN_CLEAN_FLAG = "clean_flag";
	public static final String COLUMN_USE_FLAG = "use_flag";
	public static final String COLUMN_EXT1 = "ext1";
	public static final String COLUMN_EXT2 = "ext2";
	public static final String COLUMN_EXT3 = "ext3";

}
