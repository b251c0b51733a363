package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearActivity;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the boost list: one scanned app each, with its memory and a check box that selects it
 * for the clear. A tap on the row opens the app's detail dialog.
 */
public class ProcessClearAdapter extends BaseAdapter {
    final ProcessClearActivity activity;
    private final PackageManager packageManager;
    private List<AppPackageInfo> items = new ArrayList<AppPackageInfo>();

    public ProcessClearAdapter(ProcessClearActivity activity, Context context) {
        this.activity = activity;
        this.packageManager = context.getPackageManager();
    }

    public void setData(List list) {
        items = list == null ? new ArrayList<AppPackageInfo>() : new ArrayList<AppPackageInfo>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CheckableRowView rowView = convertView instanceof CheckableRowView
                ? (CheckableRowView) convertView : new CheckableRowView(activity);
        final AppPackageInfo info = items.get(position);
        Drawable icon = SystemUtils.getAppIcon(info.packageName, packageManager);
        if (icon != null) {
            rowView.setImageDrawable(icon);
        } else {
            rowView.setImageResource(R.drawable.gf);
        }
        rowView.setText(info.appName);
        rowView.setSummary(FormatUtils.formatTrashSize(info.usedMemory * 1024));
        rowView.setChecked(info.bundle != null && info.bundle.getBoolean("ui_select"));
        rowView.setDividerLeftPadding(position != items.size() - 1);
        rowView.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProcessClearActivity.getClearHelper(activity).setSelected(info, rowView.isChecked());
                ProcessClearActivity.refreshSummary(activity);
            }
        });
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProcessClearActivity.showAppDetail(activity, info);
            }
        });
        return rowView;
    }
}
