/*
 * A vertical panel that lists the clones of one package: a ListView over CloneAppListAdapter with
 * an arrow image below it. setPkgName or refresh rebuilds appItems from the installed plugin list
 * and hands it to the adapter. Row taps launch a clone through a ClonePlugin. Edit taps and the
 * back key go to the CloneAppListener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloneAppListView extends LinearLayout implements View.OnKeyListener {

  ListView listView;
  ImageView arrowView;
  CloneAppListAdapter adapter;
  Drawable pkgIcon;
  /**
   * This is the sorted SortablePackageInfo list, replaced on each loadApps; the adapter is given
   * the same reference.
   */
  List appItems;
  private String pkgName;
  private int arrowMarginLeft = 0;

  View.OnClickListener editClickListener =
          new AppListEditClickListener(this);

  CloneAppListener listener;
  AppCloner cloner;

  public CloneAppListView(Context context, CloneAppListener l) {
    super(context);
    listener = l;
    cloner = new ClonePlugin(context);
    initViews();
  }

  public void setPkgName(String pkgName, Drawable pkgIcon) {
    this.pkgName = pkgName;
    this.pkgIcon = pkgIcon;
    loadApps();
    adapter.setItems(appItems);
    adapter.notifyDataSetChanged();
  }

  public void refresh() {
    loadApps();
    adapter.setItems(appItems);
    adapter.notifyDataSetChanged();
  }

  /**
   * Keeps only plugins whose packageName equals pkgName and that have a launcher activity. It
   * skips packages that PackageUtils.isGoogleFramework flags, and empty names. Each match becomes
   * a bare PackageInfo holding the package name, with the clone's name placed in sharedUserId.
   */
  private void loadApps() {
    List pinfos = UserPluginHelper.getInstalledPackages(getContext());
    final PackageManager pm = getContext().getPackageManager();

    ArrayList appsInfos = new ArrayList();
    ArrayList filters = new ArrayList();

    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    for (PluginInfo pi : (List<PluginInfo>)pinfos) {
      String pkgname = pi.packageName;
      // While pkgName is null every plugin is skipped, since equals(null) is false.
      if(!pkgname.equals(pkgName)){
        continue;
      }
      // One intent is reused; setPackage narrows each launcher query to the current plugin's
      // package.
      launchIntent.setPackage(pkgname);
      List<ResolveInfo> list = pm.queryIntentActivities(launchIntent, 0);
      if (list.size() > 0) {
        if (PackageUtils.isGoogleFramework(pi.packageName)) {
          continue;
        }
        if (!TextUtils.isEmpty(pi.packageName)) {
          PackageInfo pif = new PackageInfo();
          pif.packageName = pi.packageName;
          pif.sharedUserId = pi.multipleName;
          appsInfos.add(pif);
        }
      }
    }

    // Items end up ordered by SortablePackageInfo.compareTo, which collates the sort keys derived
    // from the names.
    appItems = new ArrayList();
    int size = appsInfos.size();
    for (int i = 0; i < size; i++) {
      SortablePackageInfo item = new SortablePackageInfo((PackageInfo) appsInfos.get(i));
      appItems.add(item);
      Collections.sort(appItems);
    }
  }

  private void initViews() {
    setOrientation(LinearLayout.VERTICAL);
    listView = new ListView(getContext());
    listView.setBackgroundResource(R.drawable.ct);
    // Zero height with weight 1 lets the list take all the height left after the fixed-size arrow.
    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 0);
    lp.weight = 1.0f;
    addView(listView, lp);
    arrowView = new ImageView(getContext());
    arrowView.setImageDrawable(getResources().getDrawable(R.drawable.b_));
    arrowView.setBackground(getResources().getDrawable(R.drawable.b_));
    LayoutParams lp2 = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.cj),
            getResources().getDimensionPixelSize(R.dimen.cj));
    addView(arrowView, lp2);
    adapter = new CloneAppListAdapter(this);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AppListItemClickListener(this));
    setFocusableInTouchMode(true);
    setOnKeyListener(this);
  }

  /**
   * The margin is written into the arrow's existing LayoutParams, which initViews supplies when it
   * adds the arrow.
   */
  public void setArrowMarginLeft(int marginLeft) {
    arrowMarginLeft = marginLeft;
    LayoutParams lp = (LayoutParams) arrowView.getLayoutParams();
    if (lp != null) {
      lp.leftMargin = arrowMarginLeft;
    }
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    boolean result = false;
    // Only the key release acts, so the down event returns false. The release of back returns true
    // even when no listener is set.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      if (listener != null) {
        listener.hideCloneAppList();
      }
      result = true;
    }
    return result;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }
}
