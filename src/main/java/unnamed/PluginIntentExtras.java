/*
 * Plain result holder filled by PluginIntent.readPluginExtras and parseIntentParams.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public class PluginIntentExtras {
    public int vuid;
    public int pid;
    public ComponentName component;
    public Intent intent;
}
