/*
 * Builds the rows of an app chooser and binds each row to a view. The constructor asks the package
 * manager for activities that match the intent and merges the results into one group per
 * component. It then keeps only the leading groups whose first match shares the first group's
 * priority and default flag. Rows for the caller's extra intents are added first, then one row per
 * remaining group, handled as runs of equal labels. getIntent turns a chosen row back into an
 * explicit intent, and getView caches each row's icon on its item.
 */
package unnamed;

import info.cloneapp.mochat.in.goast.R;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.view.ChooserActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChooserAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private PackageManager packageManager;

	private Context context;

	/**
	 * Holds ChooserItem rows in display order, so a list position here is also the argument to
	 * getIntent and getResolveInfo.
	 */
	private List items;

	private Intent baseIntent;

	private Intent[] initialIntents;

	final ChooserActivity activity;

	/**
	 * Starts as the same list the constructor trims. Before the first removal it is replaced by a
	 * copy, so it keeps every group from before the trimming.
	 */
	List groupedList;

	public ResolveInfo getResolveInfo(int i) {
		return ((ChooserItem) items.get(i)).resolveInfo;
	}

	public ChooserAdapter(ChooserActivity activity, Context context, Intent intent, Intent[] initialIntents) {
		this.activity = activity;
		this.context = context;

		// Copies the intent and clears its component so it can serve as a template; getIntent sets
		// a different explicit component on a fresh copy for each row.
		this.baseIntent = new Intent(intent);
		this.baseIntent.setComponent(null);
		
		this.initialIntents = initialIntents;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		packageManager = context.getPackageManager();
		// MATCH_DEFAULT_ONLY limits the results to activities that accept CATEGORY_DEFAULT, which
		// is what an implicit start would reach.
		List<ResolveInfo> resolveInfos = this.packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		List<ResolveGroup> list = null;

		items = new ArrayList();

		if (resolveInfos != null) {
			if (list == null) {
				list = new ArrayList<ResolveGroup>();
				groupedList = list;
			}
			this.appendResolves(list, intent, resolveInfos);
		}

		if (list != null) {
			int listSize = list.size();
			if (listSize > 0) {
				ResolveGroup first = null;
				ResolveInfo info = null;

				// 得到第一个复合条件的resolves
				first = list.get(0);
				info = first.getResolveInfo(0);

				// When a later group's first match differs from the first group's in priority or
				// default flag, the inner loop removes that group and every group after it.
				// Example: priorities 5,5,0,5 give a mismatch at index 2, so indices 2 and 3 are
				// removed and listSize becomes 2.
				for (int i = 1; i < listSize; i++) {
					ResolveInfo resolveInfo = list.get(i).getResolveInfo(0);
					if (info.priority != resolveInfo.priority || info.isDefault != resolveInfo.isDefault) {
						while (i < listSize) {
							if (groupedList == list) {
								groupedList = new ArrayList<ResolveGroup>(groupedList);
							}
							list.remove(i);
							listSize--;
						}
					}
				}

			}

				// Extra intents become rows ahead of the resolved apps. An intent that resolves to
				// no activity is logged and skipped. A LabeledIntent overrides the source package,
				// label and icon used for its row.
				if (this.initialIntents != null) {
					for (int i = 0; i < this.initialIntents.length; i++) {
						Intent intent2 = this.initialIntents[i];
						if (intent2 != null) {
							ActivityInfo activityInfo = intent2.resolveActivityInfo(this.activity.getPackageManager(), 0);
							if (activityInfo == null) {
								Logger.w("ChooserActivity", "No activity found for " + intent2);
								continue;
							}
							ResolveInfo resolveInfo = new ResolveInfo();
							resolveInfo.activityInfo = activityInfo;
							if (intent2 instanceof LabeledIntent) {
								LabeledIntent labeledIntent = (LabeledIntent) intent2;
								resolveInfo.resolvePackageName = labeledIntent.getSourcePackage();
								resolveInfo.labelRes = labeledIntent.getLabelResource();
								resolveInfo.nonLocalizedLabel = labeledIntent.getNonLocalizedLabel();
								resolveInfo.icon = labeledIntent.getIconResource();
							}
							items.add(new ChooserItem(resolveInfo, resolveInfo.loadLabel(packageManager), null,
									intent2));
						}
					}
				}

			// Walks the kept groups and cuts them into runs of consecutive equal labels, then
			// passes each run to addGroup. Example: labels A,A,B give addGroup(0,1,A) and then
			// addGroup(2,2,B).
			if (listSize > 0) {
				int start = 0;
				ResolveGroup lastInfo = list.get(start);

				ResolveInfo resolveInfo = lastInfo.getResolveInfo(0);
				CharSequence lastLabel = resolveInfo.loadLabel(packageManager);

				for (int i = 1; i < listSize; i++) {
					// A label that fails to load falls back to the activity's package name, so the
					// comparison below still has something to compare.
					if (lastLabel == null) {
						lastLabel = resolveInfo.activityInfo.packageName;
					}

					final ResolveGroup next = list.get(i);
					final ResolveInfo nextInfo = next.getResolveInfo(0);
					CharSequence nextLabel = nextInfo.loadLabel(packageManager);
					if (nextLabel == null) {
						nextLabel = nextInfo.activityInfo.packageName;
					}

					if (!nextLabel.equals(lastLabel)) {
						addGroup(list, start, i - 1, lastInfo, lastLabel);
						lastLabel = nextLabel;
						start = i;
						resolveInfo = nextInfo;
						lastInfo = next;
					}
				}
				// The final run has no following label change to close it, so it is added here
				// after the loop.
				addGroup(list, start, listSize - 1, lastInfo, lastLabel);
			}
		}
	}

	/**
	 * Only groups that existed before this call are searched, because numResolveGroups is read
	 * once at the start. Each result either joins the group with the same package and class name
	 * or starts a new group.
	 */
	private void appendResolves(List<ResolveGroup> groupList, Intent intent, List<ResolveInfo> resolveInfos) {
		final int numResolveInfo = resolveInfos.size();
		final int numResolveGroups = groupList.size();

		for (int i = 0; i < numResolveInfo; i++) {
			ResolveInfo
			resolveInfo = resolveInfos.get(i);

			boolean added = false;
			for (int j = 0; j < numResolveGroups; j++) {
				final ResolveGroup group = groupList.get(j);
				if (matchesComponent(resolveInfo, group)) {
					group.addEntry(intent, resolveInfo);
					added = true;
					break;
				}
			}
			if (!added) {
				groupList.add(new ResolveGroup(new ComponentName(resolveInfo.activityInfo.packageName,
						resolveInfo.activityInfo.name), intent, resolveInfo));
			}
		}
	}

	private boolean matchesComponent(ResolveInfo resolveInfo, ResolveGroup rl) {
		android.content.pm.ActivityInfo activityInfo = resolveInfo.activityInfo;
		return activityInfo.packageName.equals(rl.component.getPackageName())
				&& activityInfo.name.equals(rl.component.getClassName());
	}

	/**
	 * A run of one group becomes a single row with no package name. In a run of two or more, each
	 * group becomes its own row, with its activity label and its package name.
	 */
	private void addGroup(List<ResolveGroup> groupList, int start, int end, ResolveGroup resolveGroup, CharSequence lastLabel) {
		final int numItemsInGroup = end - start + 1;

		if (numItemsInGroup == 1) {
			items.add(new ChooserItem(resolveGroup.getResolveInfo(0), lastLabel, null, null));
		} else {
			final ResolveInfo resolveInfo = resolveGroup.getResolveInfo(0);
			final CharSequence startText = resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager);
			boolean showPackageName = startText == null;
			if (!showPackageName) {
				HashSet<CharSequence> hashSet = new HashSet<CharSequence>();
				hashSet.add(startText);

				for (int i = start + 1; i <= end; i++) {
					final ResolveInfo nextInfo = groupList.get(i).getResolveInfo(0);
					final CharSequence loadLabel = nextInfo.activityInfo.applicationInfo.loadLabel(packageManager);
					if (loadLabel == null) {
						break;
					}

					if (hashSet.contains(loadLabel)) {
						break;
					}
					hashSet.add(loadLabel);
				}
				hashSet.clear();
			}

			for (int i = start; i <= end; i++) {
				final ResolveInfo currentInfo = groupList.get(i).getResolveInfo(0);
				items.add(new ChooserItem(currentInfo, currentInfo.loadLabel(packageManager), 
						currentInfo.activityInfo.packageName, null));
			}
		}
	}

	/**
	 * Uses the row's own intent when it came from the extra intents, and the base template
	 * otherwise. A copy gets the forward-result and previous-is-top flags, plus a component built
	 * from the application package and the activity name.
	 */
	public final Intent getIntent(int pos) {
		if (this.items == null) {
			return null;
		}

		final ChooserItem item = (ChooserItem) this.items.get(pos);
		final Intent baseIntent = item.intent != null ? item.intent : ChooserAdapter.this.baseIntent;
		final Intent getIntent = new Intent(baseIntent);
		getIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		
		final ComponentName item_component = new ComponentName(item.resolveInfo.activityInfo.applicationInfo.packageName,
				item.resolveInfo.activityInfo.name);
		getIntent.setComponent(item_component);
		return getIntent;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates a row only when no view is offered for recycling; a recycled view is relabelled
		// in place.
		if (view == null) {
			view = this.inflater.inflate(R.layout.chooser_activity, parent, false);
		}
		final ChooserItem item = (ChooserItem) this.items.get(position);
		TextView label = (TextView) view.findViewById(R.id.app_label);
		ImageView icon = (ImageView) view.findViewById(R.id.app_icon);
		
		label.setText(item.label);
		
		// Loads the icon once and caches it on the item, so scrolling back to a row does not read
		// the package's resources again.
		if (item.icon == null) {
			item.icon = loadIcon(item.resolveInfo.activityInfo);
		}
		icon.setImageDrawable(item.icon);
		return view;
	}

	/**
	 * Reads the icon from the target app's resources. Any exception, or a null result, falls back
	 * to the bundled share icon, so a non-null drawable is returned whenever that bundled icon
	 * loads.
	 */
	private Drawable loadIcon(ActivityInfo info) {
		Drawable icon = null;
		try {
			Resources resources = packageManager.getResourcesForApplication(info.applicationInfo);
			icon = resources.getDrawable(info.getIconResource());
		} catch (Exception e) {
		}
		if (icon == null) {
			icon = context.getResources().getDrawable(R.drawable.share_app_icon);
		}
		return icon;
	}

}
