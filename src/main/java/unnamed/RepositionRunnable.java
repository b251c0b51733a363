/*
 * Runnable that calls repositionItemView with the stored icon rect; addCleanView posts it so it
 * runs after layout.
 */
package unnamed;

import android.graphics.Rect;

final class RepositionRunnable implements Runnable {
	
	final CleanFloatView view;
	final Rect rect;
	
	RepositionRunnable( CleanFloatView view, Rect rect ){
		this.view = view;
		this.rect = rect;
	}
	
	@Override
	public void run() {
		this.view.repositionItemView(rect);
	}
	
}
