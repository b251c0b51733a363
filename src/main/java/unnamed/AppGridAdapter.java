/*
 * Supplies the app grid's rows from a list of ListItem objects, using three view types. Type 0
 * rows are clone entries (AppApkItem) with a label, icon, marker and an optional running-package
 * background. Types 1 and 2 are AppNameItem rows that play a flip animation once. Each newly
 * inflated view stores its child views, or for type 0 its original background drawable, in keyed
 * tags, so recycled views skip the lookups. The plain tag holds the bound item. Callers replace
 * the list with setItems or reorder it in place through getItems, and getView reads whatever list
 * is current when it binds.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.magic.MainActivity;

import info.cloneapp.mochat.in.goast.R;

import java.util.List;

/**
* 显示插件列表适配器
*
*/
public class AppGridAdapter extends BaseAdapter {
  final MainActivity activity;

  private LayoutInflater inflater;

  /**
   * Raw list: getItemViewType casts each entry to ListItem, so every element must be one, and
   * getCount fails if the list is null.
   */
  private List items;

  public AppGridAdapter(MainActivity activity, Context context, List items) {
    this.activity = activity;
    inflater = LayoutInflater.from(context);
    this.items = items;
  }

  /**
   * Only swaps the reference; the grid does not redraw until notifyDataSetChanged is called, as
   * ScanResultUpdater does right after.
   */
  void setItems(List items) {
    this.items = items;
  }

   /**
    * Returns the adapter's own list, and ItemMoveListener swaps its elements in place.
    */
   public List getItems() {
    return items;
  }

  public int getCount() {
    return items.size();
  }

  public Object getItem(int i) {
    return items.get(i);
  }

  /**
   * The position doubles as the id, so ids follow the order and change when items are reordered.
   */
  public long getItemId(int i) {
    return i;
  }

  public int getItemViewType(int position) {
    return ((ListItem) items.get(position)).getItemType();
  }

  /**
   * Must cover every value getItemType returns (0, 1 and 2 here), since Android requires view
   * types in the range 0 to count minus 1.
   */
  public int getViewTypeCount() {
    return 3;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    // Types 1 and 2 share one layout and differ only in which flip animation runs.
    if (type == 1 || type == 2) {
      AppNameItem item = (AppNameItem) getItem(position);
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.aq, parent, false);
        // Child views are stored under their own ids, so later binds of a recycled view read tags
        // instead of searching the hierarchy.
        convertView.setTag(R.id.gn, convertView.findViewById(R.id.gn));
        convertView.setTag(R.id.gm, convertView.findViewById(R.id.gm));
        convertView.setTag(R.id.gl, convertView.findViewById(R.id.gl));
      }
      // The plain tag holds the bound item and is separate from the keyed tags set above.
      convertView.setTag(item);

      convertView.findViewById(R.id.cs).setVisibility(View.GONE);
      ImageView logoHolder = (ImageView) convertView.getTag(R.id.gm);
      TextView titleHolder = (TextView) convertView.getTag(R.id.gn);
      View iconHolder = (View) convertView.getTag(R.id.gl);
      logoHolder.setImageDrawable(item.getAppIcon());
      titleHolder.setText(item.getAppName());

      // Control icon animation
      if (!item.selected) {
        // The flag is set before animating, so each item object flips once rather than on every
        // bind while scrolling.
        item.selected = true;
        if (item.getItemType() == 1) {
          FlipAnimations.startDefaultAnimation(iconHolder);
        } else {
          FlipAnimations.startCloneAppAnimation(iconHolder);
        }
      }
    } else if (type == 0) {
      AppApkItem appItem = (AppApkItem) getItem(position);
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.c0, parent, false);
        convertView.setTag(R.id.jd, convertView.findViewById(R.id.jd));
        convertView.setTag(R.id.jg, convertView.findViewById(R.id.jg));
        // Stores the inflated background drawable, not a view, so it can be put back each time
        // this view is rebound.
        convertView.setTag(R.id.jf, convertView.findViewById(R.id.jf).getBackground());
      }
      convertView.setTag(appItem);

      ImageView iconImg = (ImageView) convertView.getTag(R.id.jd);
      TextView titleTxt = (TextView) convertView.getTag(R.id.jg);
      ImageView appIconImg = (ImageView) convertView.findViewById(R.id.je);
      // Restore the inflated background; a running package replaces it below.
      convertView.findViewById(R.id.jf).setBackgroundDrawable((Drawable) convertView.getTag(R.id.jf));

      if (appItem.packageInfo != null &&
          !TextUtils.isEmpty(appItem.packageInfo.packageName)) {
        // A controller is found only if the package is in the activity's running map. When there
        // is one, its new drawable replaces the background restored above.
        DrawableAnimController animController = (DrawableAnimController) MainActivity.getRunningPackages(activity).get(appItem.packageInfo.packageName);
        if (animController != null) {
          CircleLoadingDrawable animDrawable = animController.createDrawable();
          // setBackground exists from API 16 (Jelly Bean); older releases need
          // setBackgroundDrawable.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            convertView.findViewById(R.id.jf).setBackground(animDrawable);
          } else {
            convertView.findViewById(R.id.jf)
                .setBackgroundDrawable(animDrawable);
          }
        }
      }

      FrameLayout ll = (FrameLayout) convertView.findViewById(R.id.jc);
      // deal with text
      titleTxt.setText(appItem.label);
      ll.setBackgroundResource(R.drawable.ce);

      //deal with icon visibility
      iconImg.setVisibility(View.VISIBLE);
      appIconImg.setImageDrawable(MainActivity.getIconDrawable(activity));
      iconImg.setImageDrawable(appItem.icon);
      // A flags value of 0 shows the ke view and any other value hides it. Both branches are
      // needed so a recycled view doesn't keep the last item's state.
      if (appItem.flags == 0) {
        convertView.findViewById(R.id.ke).setVisibility(View.VISIBLE);
      } else {
        convertView.findViewById(R.id.ke).setVisibility(View.GONE);
      }
    }

    return convertView;
  }
}
