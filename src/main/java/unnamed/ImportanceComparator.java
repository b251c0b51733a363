/*
 * Orders RunningAppProcessInfo entries by their importance field, ascending, so processes with
 * lower importance values sort first.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.Comparator;

final class ImportanceComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        return compareImportance((ActivityManager.RunningAppProcessInfo) first, (ActivityManager.RunningAppProcessInfo) second);
    }

    public int compareImportance(ActivityManager.RunningAppProcessInfo first, ActivityManager.RunningAppProcessInfo second) {
        if (first.importance == second.importance) {
            return 0;
        }
        // Compares instead of subtracting; for example, 100 against 400 gives -1, and equal values
        // give 0.
        return first.importance > second.importance ? 1 : -1;
    }
}
