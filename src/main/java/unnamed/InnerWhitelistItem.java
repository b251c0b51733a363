package unnamed;

import android.app.Activity;

/**
 * A clone row of the whitelist screen: package, the clone's name and its group id.
 */
public class InnerWhitelistItem {
    public String pkg;
    public String label;
    public int groupId;

    public InnerWhitelistItem(Activity activity, Object item) {
    }
}
