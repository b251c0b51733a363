/*
 * List adapter for the share dialog, over ResolveInfo objects. setResolveInfos replaces the
 * contents and tells the list to redraw. getView fills each row from its ResolveInfo's label and
 * icon, and reuses rows through a ViewHolder kept in the view's tag. ShareClickListener reads the
 * chosen ResolveInfo back by dialog position through getResolveInfo.
 */
package unnamed;

import info.cloneapp.mochat.in.goast.R;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.view.ShareProxyActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareAppAdapter extends BaseAdapter {

	final ShareProxyActivity activity;
	private LayoutInflater inflater;
	private PackageManager packageManager;

	private ArrayList resolveInfos;

	public ShareAppAdapter(ShareProxyActivity activity, LayoutInflater layoutInflator, PackageManager packageManager) {
		this.activity = activity;
		this.inflater = layoutInflator;
		this.packageManager = packageManager;

		resolveInfos = new ArrayList();
	}

	public ResolveInfo getResolveInfo(int position) {
		return (ResolveInfo) resolveInfos.get(position);
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list do not
	 * show until this is called again.
	 */
	public void setResolveInfos(List list) {
		resolveInfos.clear();
		resolveInfos.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return resolveInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return resolveInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// new row
			convertView = inflater.inflate(R.layout.share_activity_dialog_layout, null);
			holder = new ViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.label = (TextView) convertView.findViewById(R.id.app_label);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ResolveInfo info = (ResolveInfo) resolveInfos.get(position);
		// Any exception while loading the label or icon is ignored. A recycled row then keeps the
		// label and icon from its previous position.
		try {
			CharSequence label = info.loadLabel(packageManager);
			Drawable icon = info.loadIcon(packageManager);

			holder.label.setText(label);
			holder.icon.setImageDrawable(icon);
		} catch (Exception e) {
		}

		return convertView;
	}
}
