/*
 * Toggles whether the already-added apps are listed. It removes them from or appends them to
 * installedList, flips showEmpty and refreshes the adapter.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final AppListAdapter3 adapter;

    SelectAllClickListener(AppListAdapter3 listAdapter) {
        adapter = listAdapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.owner.showEmpty) {
            for (PackageInfo packageInfo : adapter.owner.addedList) {
                adapter.owner.installedList.remove(packageInfo);
            }
            adapter.owner.showEmpty = false;
            adapter.owner.adapter.notifyDataSetChanged();
            return;
        }
        for (PackageInfo packageInfo : adapter.owner.addedList) {
            adapter.owner.installedList.add(packageInfo);
        }
        adapter.owner.showEmpty = true;
        adapter.owner.adapter.notifyDataSetChanged();
        // After expanding, this scrolls so the row two above the header is at the top; for
        // example, headerCount 5 selects position 3.
        if (adapter.owner.headerCount > 2) {
            adapter.owner.listView.setSelection(adapter.owner.headerCount - 2);
        }
    }
}
