/*
 * One chooser row: the matched activity, its label, the package name set for rows in runs of two
 * or more, an optional explicit intent and an icon filled in lazily.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public final class ChooserItem {
	ResolveInfo resolveInfo;
	CharSequence label;
	CharSequence packageName;
	
	Intent intent;
	
	Drawable icon;

	ChooserItem(ResolveInfo resolveInfo, CharSequence label, CharSequence packageName, Intent intent) {
		this.resolveInfo = resolveInfo;
		this.label = label;
		this.packageName = packageName;
		this.intent = intent;
	}
}
