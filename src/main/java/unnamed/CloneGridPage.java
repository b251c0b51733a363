/*
 * A full-screen floating page with a grid of apps that can be cloned, plus a rocket button that
 * triggers cleanup. On construction it asks a ClonePlugin to load the app list; loadFinished then
 * sizes the grid as one row. A tap either launches an app's only clone, asks the CloneAppListener
 * to show the list for apps with several clones, starts cloning with progress on the tapped cell,
 * or opens MainActivity to add apps. Attach and detach toggle the float-page setting and register
 * or unregister the system dialog receiver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.MainActivity;
import com.qihoo.magic.floatwin.view.RocketView;
import com.qihoo.magic.floatwin.view.bigwindow.toppage.InstallerProcessView;

import info.cloneapp.mochat.in.goast.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloneGridPage extends FrameLayout implements View.OnKeyListener, AdapterView.OnItemClickListener,
    AppListLoadListener, PageLayoutState {

  Context context;
  GridView gridView;
  RocketView rocketView;
  /**
   * The adapter is built at field initialisation, before initViews attaches it to the grid.
   */
  AppListAdapter2 gridAdapter = new AppListAdapter2(this, DockerApplication.getAppContext());
  private ScrollablePage pageController;

  private CloneAppListener listener;

  AppCloner cloner;

  private long attachTime;
  private boolean animating;
  private int mainLayoutTop;

  private AnimationTouchListener touchListener;

  private Map cloneStates = new HashMap();

  private IInstallObserver installCallback = new CloneInstallListener(this);

  public CloneGridPage(Context context, ScrollablePage pager, CloneAppListener l) {
    super(context);
    pageController = pager;
    this.context = context;
    listener = l;
    initViews();
    // startLoad runs last, once the grid and its adapter are in place to receive loadFinished.
    cloner = new ClonePlugin(context);
    cloner.startLoad(this);
  }

  private void initViews() {
    // 0xC0000000 is black with alpha 0xC0, about 75 percent opaque.
    setBackgroundColor(0xC0000000);

    touchListener = new AnimationTouchListener(getContext(), this);

    LayoutInflater.from(getContext()).inflate(R.layout.at, this, true);
    gridView = (GridView) findViewById(R.id.cv);
    gridView.setOnItemClickListener(this);
    gridView.setHorizontalFadingEdgeEnabled(false);
    gridView.setAdapter(gridAdapter);
    rocketView = (RocketView) findViewById(R.id.gy);
    rocketView.setTextView((TextView) findViewById(R.id.gz));
    rocketView.setOnClickListener(new RocketClickListener(this));

    setFocusable(true);
    setFocusableInTouchMode(true);
    setOnKeyListener(this);

    setOnTouchListener(touchListener);

    // Top offset of the page content is the screen height minus the window height, plus 30dp when
    // either of two DeviceUtils checks matches. For example, a 1920 px screen and a 1845 px window
    // give 75 px.
    mainLayoutTop = (DeviceUtils.isMeizuM9() || DeviceUtils.isMeizuMX() ?
        CommonUtils2.dip2px(getContext(), 30.0f) : 0)
        + LayoutUtils.getScreenHeight(getContext()) - LayoutUtils.getWindowHeight(getContext());
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // When warnIfAnimating returns true, the page takes the touch, so the grid and rocket never
    // see it.
    return touchListener.warnIfAnimating() || super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    FloatWinSettings.setFloatPageShown(true);
    SystemDialogReceiver.getInstance().register(getContext());
    // Start time that recordStayTime measures against on detach.
    attachTime = System.currentTimeMillis();
    FloatStatEvent.report(FloatStatEvent.C_2);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    FloatWinState.setLastIconClickTime(0);
    FloatWinSettings.setFloatPageShown(false);
    SystemDialogReceiver.getInstance().unregister(getContext());
    recordStayTime();
    try {
      System.gc();
    } catch (Throwable t) {
    }
  }

  private void recordStayTime() {
    long duration = System.currentTimeMillis() - attachTime;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    boolean result = false;
    // Only the release of back dismisses the page and restores the floating icon; other keys fall
    // through unhandled.
    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
      FloatIconManager.sendMsg2DismissPage(getContext());
      FloatIconManager.sendMsg2ShowIcon(getContext());
      result = true;
    }
    return result;
  }

  @Override
  public boolean isAnimating() {
    return animating;
  }

  @Override
  public int getMainLayoutTop() {
    return mainLayoutTop;
  }

  public void showFunc4Btn(boolean withAnim) {}

  private void dispatchShowCloneAppList(String pkgName, Drawable pkgIcon, int marginLeft) {
    if (listener != null) {
      listener.showCloneAppList(pkgName, pkgIcon, marginLeft);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Each grid cell carries its ListItem as the view tag. The branches below treat itemType 4 as
    // an AppListItem and itemType 3 as the entry that opens MainActivity.
    final ListItem item = (ListItem) view.getTag();
    final int itemType = item.getItemType();

    if (itemType == 4) {
      AppListItem appListItem = (AppListItem) item;
      if (appListItem.hasClone()) {
        FloatStatEvent.report(FloatStatEvent.C_12);
        // With exactly one clone the app launches it directly; with more, it opens the clone list
        // anchored under this cell.
        if (appListItem.clonePackages.size() == 1) {
          FloatStatEvent.report(FloatStatEvent.C_15);
          cloner.startlaunch(context, (PackageInfo)appListItem.clonePackages.get(0), null);
          FloatIconManager.sendMsg2DismissPage(getContext());
          FloatIconManager.sendMsg2ShowIcon(getContext());
        } else {
          FloatStatEvent.report(FloatStatEvent.C_13);
          int[] outLocation = new int[2];
          view.getLocationOnScreen(outLocation);
          // Arrow offset is the cell's screen x, plus half of dimen ck, minus dimen ci. For
          // example, x 200, ck 80 and ci 12 give 200 + 40 - 12 = 228.
          int left = outLocation[0] + getResources().getDimensionPixelSize(R.dimen.ck) / 2
                  - getResources().getDimensionPixelSize(R.dimen.ci);
          dispatchShowCloneAppList(appListItem.getPkgName(), appListItem.icon, left);
        }
      } else if (appListItem.packageInfo != null) {
        InstallerProcessView process = (InstallerProcessView) view.findViewById(R.id.jf);
        PackageInfo packageInfo = appListItem.packageInfo;
        // Cloning starts only when checkPlugin returns 0 for this package; any other result makes
        // the tap do nothing.
        int installed = UserPluginHelper.checkPlugin(context, 0, packageInfo.packageName);
        if (installed == 0) {
          FloatStatEvent.report(FloatStatEvent.C_7);
          // Start, progress and finish events go to the tapped cell's progress view through
          // CloneProgressListener.
          cloner.clone(packageInfo, new CloneProgressListener(this, process, packageInfo));
        }
      }
    } else if (itemType == 3) {
      FloatStatEvent.report(FloatStatEvent.C_10);
      Intent intent = new Intent(context, MainActivity.class);
      intent.putExtra("perform_add", true);
      // NEW_TASK is required whenever the context used to start an activity is not an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      FloatIconManager.sendMsg2DismissPage(getContext());
      FloatIconManager.sendMsg2ShowIcon(getContext());
    }

  }

  @Override
  public void loadFinished(List items) {
    gridAdapter.setItems(items);

    // Each item gets its own column, so the grid is always a single row.
    int ncol = items.size();
    int width = 0;
    int height = 0;

    if (ncol > 0) {
      // Width is 80dp per column plus 4dp for each gap between columns; for example, 3 items give
      // 3*80 + 2*4 = 248dp. An empty list leaves both width and height at 0.
      width = ncol * LayoutUtils.dp2px(DockerApplication.getAppContext(), 80.0f)
          + (ncol - 1) * LayoutUtils.dp2px(DockerApplication.getAppContext(), 4.0f);
      height = LayoutUtils.dp2px(DockerApplication.getAppContext(), 100.0f);
    }

    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
    gridView.setLayoutParams(lp);
    gridView.setNumColumns(ncol);
    gridAdapter.notifyDataSetChanged();
  }

}
