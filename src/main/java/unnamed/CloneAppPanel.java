/*
 * Full-screen panel made of three stacked layers: a ScrollPageLayout carrying the clone grid page,
 * a dimmed backdrop holding the clone list bubble, and a dimmed backdrop holding the rename
 * dialog. The grid page and the list view are both given this panel. showCloneAppList and
 * hideCloneAppList toggle the list layer, editName opens the rename layer, and the dialog's
 * onConfirm or onCancel closes it. Both overlays start GONE. The page layout's scroll gate answers
 * false, and any nonzero scroll reported to PanelScrollListener hides the pull-down guide.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import info.cloneapp.mochat.in.goast.R;

/**
 * 分身选择面板
 * CloneGridPage --> topLayer, 上层页面
 * CloneAppListView --> listContainer, 分身列表
 * EditNameDialog --> editContainer, 改名弹窗
 */
public class CloneAppPanel extends FrameLayout implements View.OnClickListener,
        CloneAppListener, EditNameCallback {
    private Context context;

    private CloneGridPage topLayer;

    /**
     * Full-screen dimmed backdrop around the clone list; taps on it reach onClick and hide the
     * list.
     */
    FrameLayout listContainer;
    CloneAppListView cloneAppList;
    private ScrollPageLayout scrollPageLayout;
    /**
     * Package-visible so PanelScrollListener can hide the guide when the page scrolls.
     */
    GuideHelper guideHelper;

    FrameLayout editContainer;
    EditNameDialog editNamePanel;

    // 数据提供类
    private ShortcutProducer adapter;

    public CloneAppPanel(Context context) {
        super(context);
        this.context = context;
        adapter = ShortcutProducerFactory.createProducer(context);
        initViews();
    }

    private void initViews() {
        guideHelper = new GuideHelper();
        scrollPageLayout = new ScrollPageLayout(context);
        scrollPageLayout.setTouchable(new NonScrollGate(this));
        scrollPageLayout.setScrollListener(new PanelScrollListener(this));
        // Added first, so the list and edit overlays added later in this FrameLayout draw above
        // it.
        addView(scrollPageLayout);

        // 顶层页面, 添加到ScrollPageLayout上
        topLayer = new CloneGridPage(context, scrollPageLayout, this);
        scrollPageLayout.addTopLayout(topLayer);

        // 显示分身列表
        listContainer = new FrameLayout(context);
        listContainer.setOnClickListener(this);
        this.addView(listContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listContainer.setVisibility(GONE);

        // 数据在显示时再设置
        cloneAppList = new CloneAppListView(context, this);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.ci);
        listParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.ci);
        // The bubble sits at the bottom of the backdrop, inset on each side by dimension
        // resources.
        listParams.gravity = Gravity.BOTTOM;
        listParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cg);
        listParams.topMargin = getResources().getDimensionPixelSize(R.dimen.ch);

        listContainer.addView(cloneAppList, listParams);


        editContainer = new FrameLayout(context);
        // Setting a click listener makes this backdrop clickable, so touches on the dimmed area
        // are consumed instead of reaching the list or pages beneath; onClick ignores them.
        editContainer.setOnClickListener(this);
        addView(editContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editContainer.setVisibility(GONE);

        editNamePanel = new EditNameDialog(getContext(), CloneAppPanel.this);
        FrameLayout.LayoutParams editContentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog starts a quarter of the screen height down, e.g. 480 px on a 1920 px screen.
        editContentParams.topMargin = CommonUtils2.getScreenHeight(getContext()) / 4;
        editContainer.addView(editNamePanel.getRootView(), editContentParams);
        // The 5C alpha is 92 of 255, about 36% black.
        editContainer.setBackgroundColor(Color.parseColor("#5C000000"));
    }


    @Override
    public void onClick(View v) {
        // Only the list backdrop reacts; clicks on editContainer are ignored, so the rename layer
        // closes only through onConfirm or onCancel.
        if (v == listContainer) {
            hideCloneAppList();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void showCloneAppList(String pkgName, Drawable icon, int arrowMargin) {
        // The backdrop is made visible before the list receives the package and icon for this
        // showing.
        listContainer.setVisibility(VISIBLE);

        // 设置气泡箭头的位置
        cloneAppList.setArrowMarginLeft(arrowMargin);
        cloneAppList.setPkgName(pkgName, icon);
        cloneAppList.requestFocus();
        listContainer.setBackgroundColor(Color.parseColor("#5C000000"));
    }

    @Override
    public void hideCloneAppList() {
        listContainer.setVisibility(GONE);
    }

    private void hideEditView() {
        editContainer.setVisibility(GONE);
        editNamePanel.setVisibility(GONE);
    }

    private void showEditView(PackageInfo packageInfo) {
        editContainer.setVisibility(VISIBLE);
        editNamePanel.setVisibility(VISIBLE);
        editNamePanel.setEditPackageInfo(packageInfo);
    }

    @Override
    public void editName(PackageInfo item) {
        showEditView(item);
    }

    @Override
    public void onConfirm(PackageInfo packageInfo, String newName) {
        // An empty name or a null package skips the lookup and rename but still hides the edit
        // layer below.
        if (!TextUtils.isEmpty(newName) && packageInfo != null) {
            // The row keeps only the package and the clone's name, so the clone's group is looked
            // up by both. A name another clone has is refused as MainActivity's rename refuses
            // it: a toast, and the dialog (which hid itself) shows again with the typed name.
            PluginInfo clone = null;
            // Each installed entry is cast to PluginInfo. The row's own entry matches the first
            // branch, so keeping a clone's current name is not refused.
            for (Object o : UserPluginHelper.getInstalledPackages(context)) {
                PluginInfo pi = (PluginInfo) o;
                if (pi.packageName.equals(packageInfo.packageName)
                        && TextUtils.equals(pi.multipleName, packageInfo.sharedUserId)) {
                    clone = pi;
                } else if (newName.equals(pi.multipleName)) {
                    Toast.makeText(context, R.string.rename_name_exists, Toast.LENGTH_SHORT).show();
                    editNamePanel.setVisibility(VISIBLE);
                    // Returns before hideEditView, so the dimmed edit backdrop stays visible
                    // around the re-shown dialog.
                    return;
                }
            }
            // With no matching clone nothing is renamed, but the list is still refreshed and the
            // edit layer hidden.
            if (clone != null) {
                PackageUtils.updateMutipleName(clone.packageName, newName, clone.groupId);
            }
            cloneAppList.refresh();
        }
        hideEditView();
    }

    @Override
    public void onCancel() {
        if (cloneAppList != null) {
            // Focus goes back to the list before the edit layer is hidden.
            cloneAppList.requestFocus();
        }
        hideEditView();
    }
}
