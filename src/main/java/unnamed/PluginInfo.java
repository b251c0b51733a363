/*
 * Plain record for one row read from the plugin content provider, plus its package info.
 */
package unnamed;

import android.content.pm.PackageInfo;

public class PluginInfo {
    public String packageName;
    public PackageInfo packageInfo;
    public int groupId;
    public String multipleName;
    public int positionIndex;
    public int useFlag;
}
