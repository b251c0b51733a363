/*
 * Turns ShortcutListActivity's shortcuts list into grid cells. It reads the field on every call,
 * so a list the load task swaps in shows up after notifyDataSetChanged. Each cell looks up its
 * package through PackageManager. A package that is found shows a stored disguise label or the
 * app's own label, its icon, the activity's shared badge, and a remove button. That button is
 * visible only in edit mode and deletes the entry through ShortcutRemoveListener.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

class ShortcutAdapter extends BaseAdapter {
    final ShortcutListActivity owner;
    ShortcutAdapter(ShortcutListActivity owner) {
        this.owner = owner;
    }

    public int getCount() {
        return this.owner.shortcuts.size();
    }

    public Object getItem(int position) {
        return this.owner.shortcuts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null unless a stored label exists and differs from the activity's default title.
        String disguiseLabel = null;
        // Cells are recycled, but their child views are looked up again on every call.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.owner);
            convertView = inflater.inflate(R.layout.dj, parent, false);
        }

        View removeButton = convertView.findViewById(R.id.mw);
        ImageView iconView = (ImageView)convertView.findViewById(R.id.jd);
        TextView titleView = (TextView)convertView.findViewById(R.id.jg);
        ImageView badgeView = (ImageView)convertView.findViewById(R.id.je);
        ShortcutEntry shortcut = (ShortcutEntry)this.owner.shortcuts.get(position);
        PackageManager packageManager = this.owner.getPackageManager();
        PackageInfo packageInfo = null;

        // An uninstalled package returns the view showing only the package name, with no icon
        // and no remove action.
        titleView.setText(shortcut.packageName);
        // The icon and listener are cleared first because a recycled cell may still hold the
        // previous package's values.
        iconView.setImageDrawable(null);
        removeButton.setOnClickListener(null);
        try {
            packageInfo = packageManager.getPackageInfo(shortcut.packageName, 0);
            if (packageInfo == null) {
                return convertView;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return convertView;
        }

        // disguise entries are stored as "<label>,<number>"
        SharedPreferences prefs = PrefsHelper2.getSharedPreferences("disguise_list");
        String disguise = prefs.getString(packageInfo.packageName, null);
        String storedLabel = null;
        // For a stored value "Notes,3", parts is ["Notes","3"] and storedLabel becomes "Notes". A
        // value with no comma, or with two or more commas, leaves storedLabel null.
        if (disguise != null) {
            String[] parts = disguise.split(",");
            if (parts.length == 2) {
                storedLabel = parts[0];

                try {
                    // The parsed number is discarded, and a value that is not a number is ignored;
                    // the label is kept either way.
                    Integer.parseInt(parts[1]);
                } catch (Exception e) {
                }
            }
        }

        // TextUtils.equals treats two nulls as equal, so a missing label, or one equal to the
        // default title, leaves disguiseLabel null.
        if (!TextUtils.equals(storedLabel, this.owner.defaultTitle)) {
            disguiseLabel = storedLabel;
        }

        // An empty label, as from ",3", also falls back to the app's own label.
        if (!TextUtils.isEmpty(disguiseLabel)) {
            titleView.setText(disguiseLabel);
        } else {
            titleView.setText(packageInfo.applicationInfo.loadLabel(packageManager));
        }

        iconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
        badgeView.setVisibility(View.VISIBLE);
        badgeView.setImageDrawable(this.owner.badgeDrawable);
        // INVISIBLE still reserves the button's space, so the cell layout stays the same in and
        // out of edit mode.
        removeButton.setVisibility(this.owner.editMode ? View.VISIBLE : View.INVISIBLE);
        // The listener captures this cell's package and entry, so a tap removes exactly the
        // shortcut that was drawn.
        removeButton.setOnClickListener(new ShortcutRemoveListener(this, packageInfo, shortcut));
        return convertView;
    }
}
