/*
 * Remove-button handler for one shortcut cell. It asks the activity's producer to remove that
 * package for its group, then reloads the list so the grid reflects the change.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.view.View;

class ShortcutRemoveListener implements View.OnClickListener {
    final ShortcutAdapter adapter;
    final PackageInfo info;
    final ShortcutEntry shortcut;

    ShortcutRemoveListener(ShortcutAdapter adapter, PackageInfo info, ShortcutEntry shortcut) {
        this.adapter = adapter;
        this.info = info;
        this.shortcut = shortcut;
    }

    public void onClick(View view) {
        this.adapter.owner.producer.remove(this.info, this.info.packageName, this.shortcut.groupId);
        this.adapter.owner.loadShortcuts();
    }
}
