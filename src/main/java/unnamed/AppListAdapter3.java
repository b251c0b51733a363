/*
 * Backs the app-selection list of AppSelectFragment and reads all of its data from the fragment's
 * shared fields. The rows are installedList plus one header row at position headerCount, and the
 * header holds a toggle for listing the already-added apps. Every other row shows the label, icon
 * and action button of an app, looked up in packageIndex by package name. Toggle clicks go to
 * SelectAllClickListener, and action-button clicks go to the fragment itself.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

class AppListAdapter3 extends BaseAdapter {
    final AppSelectFragment owner;

    AppListAdapter3(AppSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public int getCount() {
        // The count is the size of installedList plus one for the header row, so 12 packages give
        // 13 rows. With nothing installed and nothing added, the title view is made visible and
        // the list has no rows.
        if (owner.installedList.size() == 0 && owner.hotCount == 0) {
            owner.titleView.setVisibility(View.VISIBLE);
            return 0;
        }
        owner.titleView.setVisibility(View.GONE);
        return owner.installedList.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to headerCount uses header type 1; every other position is an
        // app row of type 0.
        return position == owner.headerCount ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return AppSelectFragment.packageInfoAt(owner, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        View view;
        if (AppSelectFragment.DEBUG) {
            Log.d(AppSelectFragment.TAG, "getView, position:" + position);
        }
        try {
            Object tag;

            if (getItemViewType(position) == 1) {
                // The header is inflated new on each call rather than reusing convertView, so its
                // state always matches the current showEmpty and addedList.
                view = LayoutInflater.from(owner.activity).inflate(R.layout.c4, new LinearLayout(owner.activity));
                ViewGroup selectAllContainer = view.findViewById(R.id.kg);
                selectAllContainer.setEnabled(false);
                // The toggle appears only when there are already-added apps to show or hide.
                selectAllContainer.setVisibility(owner.addedList != null && owner.addedList.size() > 0 ? View.VISIBLE : View.GONE);
                ImageView selectAllIcon = view.findViewById(R.id.kh);
                TextView selectAllLabel = view.findViewById(R.id.ki);
                selectAllLabel.setVisibility(View.GONE);
                selectAllIcon.setVisibility(View.GONE);
                // The icon and label were just hidden, but they still get the resources that match
                // showEmpty, which SelectAllClickListener flips on each click.
                if (owner.showEmpty) {
                    selectAllIcon.setBackgroundResource(R.drawable.eu);
                    selectAllLabel.setText(owner.activity.getResources().getText(R.string.au));
                } else {
                    selectAllIcon.setBackgroundResource(R.drawable.et);
                    selectAllLabel.setText(R.string.aq);
                }
                selectAllContainer.setOnClickListener(new SelectAllClickListener(this));
                return view;
            }
            view = convertView;
            if (view == null) {
                view = LayoutInflater.from(owner.activity).inflate(R.layout.ck, new LinearLayout(owner.activity));
            }
            // The holder is cached in the view's tag, so a recycled row skips the findViewById
            // lookups.
            tag = view.getTag();
            if (tag instanceof AppViewHolder) {
                holder = (AppViewHolder) tag;
            } else {
                holder = new AppViewHolder(owner);
                holder.titleView = (TextView) view.findViewById(R.id.lp);
                holder.iconView = (ImageView) view.findViewById(R.id.lo);
                holder.actionView = (TextView) view.findViewById(R.id.lq);
            }
            PackageInfo packInfo = AppSelectFragment.packageInfoAt(owner, position);
            holder.actionView.setText(R.string.ap);
            holder.actionView.setOnClickListener(owner);
            // The row stays invisible until its AppInfo exists. AppLoaderThread fills packageIndex
            // step by step, so rows that are not loaded yet show as blank space.
            view.setVisibility(View.INVISIBLE);
            AppInfo appInfo = (AppInfo) owner.packageIndex.get(packInfo.packageName);
            if (appInfo != null) {
                holder.titleView.setText(appInfo.label);
                holder.iconView.setImageDrawable(appInfo.icon);
                holder.actionView.setBackgroundResource(R.drawable.bv);
                holder.actionView.setTextColor(owner.activity.getResources().getColor(R.color.a9));
                // The AppInfo is stored as the button's tag, where the fragment's click listener
                // set above can read it.
                holder.actionView.setTag(appInfo);
                view.setVisibility(View.VISIBLE);
            }
            view.setTag(holder);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            view = new View(owner.getContext());
        }
        return view;
    }
}
