package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.magic.AddGuideActivity;

import info.cloneapp.mochat.in.goast.R;

import java.util.List;

/**
 * AddGuideActivity's list: every offered app is added, so each row shows its box checked.
 */
public class GuideAppAdapter extends BaseAdapter {
    final AddGuideActivity activity;
    private final LayoutInflater inflater;
    private final List infos;

    public GuideAppAdapter(AddGuideActivity activity, Context context, List infos) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dd, parent, false);
        }
        GuideAppInfo info = (GuideAppInfo) infos.get(position);
        ((ImageView) convertView.findViewById(R.id.jd)).setImageDrawable(info.icon);
        ((TextView) convertView.findViewById(R.id.jg)).setText(info.label);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.mv);
        checkBox.setChecked(true);
        checkBox.setEnabled(false);
        return convertView;
    }
}
