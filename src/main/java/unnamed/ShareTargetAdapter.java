/*
 * Backs a list of share targets and turns each ShareItem into a row that shows its icon and title.
 * A row keeps a ShareViewHolder as its view tag, so findViewById runs only when a new row is
 * inflated and recycled rows reuse the cached views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.magic.ShareActivity;

import info.cloneapp.mochat.in.goast.R;

import java.util.List;

public class ShareTargetAdapter extends BaseAdapter {

    final ShareActivity activity;
    Context context;
    List items;

    public ShareTargetAdapter(ShareActivity activity,Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return this.items != null ? this.items.size() : 0;
    }

    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return this.items != null && position < this.items.size() ? this.items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder  holder;
        if (convertView == null) {
            // A new row gets a holder, and the holder is stored as the tag that later recycles of
            // this view read back.
            holder = new ShareViewHolder(this.activity);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.cn, parent, false);
            holder.icon = (ImageView)convertView.findViewById(R.id.gm);
            holder.label = (TextView)convertView.findViewById(R.id.gn);
            convertView.setTag(holder);
        } else {
            holder = (ShareViewHolder)convertView.getTag();
        }

        // Unlike getItem, this indexes directly and expects a non-null list of ShareItem elements.
        ShareItem item = (ShareItem)this.items.get(position);
        // With a null icon, the image view is cleared.
        if (item.icon != null) {
            holder.icon.setImageDrawable(item.icon);
        } else {
            holder.icon.setImageDrawable(null);
        }

        // The title is shown; the label field is not used here.
        holder.label.setText(item.title);
        return convertView;
    }
}
