package unnamed;

import android.content.UriMatcher;

public final class PluginUriMatcher extends UriMatcher {

	/**
	 * Creates the root node of the URI tree.
	 *
	 * @param code code to match for the root URI
	 */
	public PluginUriMatcher(int code) {
		super(code);
		this.addURI(PluginDbHelper.AUTHORITY, PluginContract.NAME, 0);
	}

}
