/*
 * Click listener that closes the given AppDetailDialog when its view is tapped.
 */
package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final AppDetailDialog dialog;
	
	DismissClickListener(AppDetailDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
