package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.magic.activity.AddGuideActivityV2;

import info.cloneapp.mochat.in.goast.R;

/**
 * Lists the activity's AppItem entries, each row with an icon, a check box and a label.
 */
public class AppListAdapter extends BaseAdapter {
    final AddGuideActivityV2 activity;

    public AppListAdapter(AddGuideActivityV2 activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return AddGuideActivityV2.getAppInfos(activity).size();
        }

        @Override
        public Object getItem(int position) {
            return AddGuideActivityV2.getAppInfos(activity).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.dd,parent,false);
            }
            final AppItem appItem = (AppItem) AddGuideActivityV2.getAppInfos(activity).get(position);
            ImageView imageView = (ImageView)convertView.findViewById(R.id.jd);
            imageView.setImageDrawable(appItem.icon);
            CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.mv);
            // The listener is replaced before any setChecked, so a recycled check box reports this
            // row's position and item.
            checkBox.setOnCheckedChangeListener(new AppCheckChangeListener(this, position, appItem));
            // The first three rows start checked, which adds them to the selection through the
            // listener. Rows from index 3 on keep whatever checked state the recycled view had.
            if (position < 3) {
                checkBox.setChecked(true);
            }
            TextView textView = (TextView)convertView.findViewById(R.id.jg);
            textView.setText(appItem.label);
            return convertView;
        }
    }
