/*
 * List adapter that shows two kinds of row: app rows and header rows. getView inflates the
 * matching layout only when no recycled view is passed in. For app rows it caches the child views
 * as tags keyed by their ids and fills them from the item. It then tags every row with its item.
 * setItems replaces the whole item list at once.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

class AppListAdapter2 extends BaseAdapter implements View.OnClickListener {
    final CloneGridPage owner;
    AppListAdapter2(CloneGridPage cloneGridPage, Context context) {
        super();
        owner = cloneGridPage;
        inflater = LayoutInflater.from(context);
    }
    private List items = new ArrayList();
    private LayoutInflater inflater;
    private int appViewType = 0;
    private int headerViewType = 1;

    void setItems(List list) {
        items = list;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Type 3 becomes a header row; type 4 and any other type fall back to the app row, which keeps
     * getViewTypeCount at 2.
     */
    public int getItemViewType(int position) {
        int itemType = ((ListItem) items.get(position)).getItemType();

        if (itemType == 4) {
            return appViewType;
        } else if (itemType == 3) {
            return headerViewType;
        } else {
            return appViewType;
        }
    }

    public int getViewTypeCount() {
        return 2;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A header row is only inflated and tagged; its content comes from its layout alone.
     */
    public View getView(int position, View view, ViewGroup viewgroup) {
        View newView = view;
        ListItem listitem = (ListItem) getItem(position);
        int itemViewType = getItemViewType(position);

        if (newView == null) {
            if (itemViewType == appViewType) {
                newView = inflater.inflate(R.layout.bo, viewgroup, false);
                // The children are stored as tags under their own ids so a recycled row skips
                // findViewById; a recycled view always comes back for the same view type, so these
                // tags are present when the row is reused.
                newView.setTag(R.id.jd, newView.findViewById(R.id.jd));
                newView.setTag(R.id.jg, newView.findViewById(R.id.jg));
                newView.setTag(R.id.jb, newView.findViewById(R.id.jb));
            } else if (itemViewType == headerViewType) {
                newView = inflater.inflate(R.layout.bn, viewgroup, false);
            }
        }
        if (itemViewType == appViewType) {
            AppListItem appListItem = (AppListItem) listitem;
            ImageView icon = (ImageView) newView.getTag(R.id.jd);
            TextView label = (TextView) newView.getTag(R.id.jg);
            View bottom = (View) newView.getTag(R.id.jb);

            label.setText(appListItem.label);
            icon.setImageDrawable(appListItem.icon);
            // Group items hide the bottom view; single-app items show it.
            bottom.setVisibility(appListItem.isGroup ? View.GONE : View.VISIBLE);
        }
        // This untagged setTag does not disturb the id-keyed tags above, and it makes the item
        // readable from the row view.
        newView.setTag(listitem);
        return newView;
    }

    public void onClick(View view) { }
}
