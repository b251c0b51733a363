package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qihoo.magic.FeedbackActivity;

/**
 * Feedback type spinner: shows the titles, one row layout for both the field and the list; an
 * item is its value.
 */
public class DropDownAdapter extends BaseAdapter {
    final FeedbackActivity activity;
    private final LayoutInflater inflater;
    private final int layoutId;
    private final String[] titles;
    private final String[] values;

    public DropDownAdapter(FeedbackActivity activity, Context context, int layoutId, String[] titles, String[] values) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.titles = titles;
        this.values = values;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layoutId, parent, false));
        view.setText(titles[position]);
        return view;
    }
}
