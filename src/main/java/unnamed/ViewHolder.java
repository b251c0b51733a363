/*
 * Keeps a share row's icon and label views so a recycled row skips findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public ImageView icon;
	public TextView label;
	final ShareAppAdapter adapter;

	ViewHolder(ShareAppAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
