package unnamed;

import android.view.View;

import com.qihoo.cleandroid.sdk.processclear.ProcessClearWhitelistActivity;

/**
 * An add-mode row's check box: handled like a tap on the row.
 */
public class AdapterCheckBoxClickListener implements View.OnClickListener {
    final ProcessClearWhitelistActivity.ProcessClearAdapter adapter;
    final ItemViewHolder holder;
    final CheckableRowView rowView;

    public AdapterCheckBoxClickListener(ProcessClearWhitelistActivity.ProcessClearAdapter adapter,
                                        ItemViewHolder holder, CheckableRowView rowView) {
        this.adapter = adapter;
        this.holder = holder;
        this.rowView = rowView;
    }

    @Override
    public void onClick(View v) {
        // The box has toggled itself; the row handler toggles from the previous state.
        rowView.setChecked(!rowView.isChecked());
        adapter.activity.onItemClick(null, rowView, holder.position, holder.position);
    }
}
