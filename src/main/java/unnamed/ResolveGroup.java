/*
 * Collects every intent and resolve result that matched one activity component. ChooserAdapter
 * treats entry 0 as the group's representative for priority, label and launch.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class ResolveGroup {
	private final List intents;
	private final List infos;

	public final ComponentName component;

	public ResolveGroup(ComponentName component, Intent intent, ResolveInfo resolveInfo) {
		this.intents = new ArrayList();
		this.infos = new ArrayList();
		this.component = component;

		addEntry(intent, resolveInfo);
	}

	public void addEntry(Intent intent, ResolveInfo resolveInfo) {
		intents.add(intent);
		infos.add(resolveInfo);
	}

	public ResolveInfo getResolveInfo(int index) {
		// A negative index gives null rather than throwing; a too-large index still throws from
		// the list.
		return index >= 0 ? (ResolveInfo) this.infos.get(index) : null;
	}
}
