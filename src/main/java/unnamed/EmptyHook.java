/*
 * A BaseMethodHook that adds no behaviour of its own and only keeps its GlobalServiceHookHandler
 * in a field.
 */
package unnamed;

import android.content.Context;

class EmptyHook extends BaseMethodHook {

	final GlobalServiceHookHandler manager;

	EmptyHook(GlobalServiceHookHandler manager, Context context) {
		super(manager, context);
		this.manager = manager;
	}

}
