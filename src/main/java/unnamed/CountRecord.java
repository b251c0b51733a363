/*
 * One counter record; isInvalid is true while the name is empty or id or count keeps its -1
 * default.
 */
package unnamed;

import android.text.TextUtils;

public class CountRecord {
    public String name = "";
    public int id = -1;
    public int count = -1;

    public boolean isInvalid() {
        return TextUtils.isEmpty(this.name) || this.id == -1 || this.count == -1;
    }
}
