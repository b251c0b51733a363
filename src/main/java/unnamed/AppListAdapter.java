package unnamed;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.magic.activity.AddGuideActivityV2;

import info.cloneapp.mochat.in.goast.R;

/**
 * Lists the activity's AppItem entries, each row with an icon, a check box and a label.
 */
public class AppListAdapter extends BaseAdapter {
    final AddGuideActivityV2 activity;
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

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
            // The recycled check box is set to this row's recorded state without a listener, then
            // the listener is replaced, so it reports this row's position and item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checkedStates.get(position, false));
            final int pos = position;
            final AppCheckChangeListener listener = new AppCheckChangeListener(this, position, appItem);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedStates.put(pos, isChecked);
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            });
            // The first three rows start checked the first time they are shown, which adds them to
            // the selection through the listener. Other rows show their recorded state.
            if (position < 3 && checkedStates.indexOfKey(position) < 0) {
                checkBox.setChecked(true);
            }
            TextView textView = (TextView)convertView.findViewById(R.id.jg);
            textView.setText(appItem.label);
            return convertView;
        }
    }
