/*
 * A mutable list of strings that is prefilled with two package names when it is constructed.
 */
package unnamed;

import java.util.ArrayList;

public final class DefaultWhitelist extends ArrayList<String> {

	public DefaultWhitelist() {
		super();
		add("com.whatsapp");
		add("com.facebook.orca");
	}
}
