/*
 * Holds a component's package and class, split from a ComponentName, with a user id, a time value
 * and the owning VirtualProcessManager; toString gives "com.a/com.a.Main" style text.
 */
package unnamed;

import android.content.ComponentName;
import android.support.annotation.NonNull;

class ComponentKey {
    final VirtualProcessManager owner;
    final long time;
    final String className;
    final String packageName;
    final int userId;

    ComponentKey(VirtualProcessManager owner, long time, @NonNull ComponentName componentName, int userId) {
        this.owner = owner;
        this.time = time;
        this.className = componentName.getClassName();
        this.packageName = componentName.getPackageName();
        this.userId = userId;
    }

    public String toString() {
        return packageName + "/" + className;
    }

}
