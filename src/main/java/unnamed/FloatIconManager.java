/*
 * Controls the floating icon and the floating page window. Showing the page dismisses the icon
 * first, and showIconView does nothing while the page is visible. Values read from
 * FloatWinSettings and FloatPrefs set the icon mode and style, and decide whether the manager
 * follows full-screen changes through ScreenModeManager. The icon is hidden by a local
 * ACTION_FLOAT_ICON_DISMISS broadcast rather than a direct call, and static helpers post the show
 * and dismiss actions the same way for other components.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;

import com.qihoo.magic.DockerApplication;

/**
 * 悬浮窗管理
 */
public class FloatIconManager implements ScreenModeListener {
    private Context context;
    private FloatIconView iconView;
    private FloatWinMode iconMode;
    private FloatWinStyle iconStyle;

    CloneAppWindow pageWindow;

    public FloatIconManager() {
        this.context = DockerApplication.getAppContext();
        // screenReceiver is set by a field initialiser, and field initialisers run before the
        // constructor body, so it is not null here.
        BroadcastHelper.registerLocal(context, screenReceiver, "ACTION_FLOAT_PAGE_DISMISS");
        // When the icon is limited to the launcher, full-screen tracking is stopped and this
        // manager is removed as a listener; otherwise tracking starts and this manager is
        // registered.
        if (!FloatWinSettings.isOnlyShowIconAtLauncher()) {
            ScreenModeManager.init();
            ScreenModeManager.register(this);
        } else {
            ScreenModeManager.destroy();
            ScreenModeManager.unregister(this);
        }
    }

    /**
     * 显示浮标
     */
    public void showIcon() {
        //不实现
    }

    /**
     * 显示悬浮窗口
     */
    public void showPage() {
        if (context != null) {
            // The icon is dismissed first so that the icon and the page are not both on screen.
            dismissIcon();
            // The window object is reused across calls until dismissPage drops it.
            if (pageWindow == null) {
                pageWindow = new CloneAppWindow(context);
            }
            pageWindow.addToWindowManager();
        }
    }

    /**
     * 关闭悬浮窗口
     */
    public void dismissPage() {
        if (pageWindow != null) {
            pageWindow.removeFromWindowManager();
        }
        // The reference is cleared even when it was already null, so the next showPage creates a
        // new window.
        pageWindow = null;
    }

    /**
     * 显示悬浮球
     */
    public void showIconView() {
        // Goes on unless the screen is full and auto-hide in full screen is on; auto-hide defaults
        // to true when it is unset.
        if (!ScreenModeManager.isFullScreenMode() || !FloatPrefs.getBoolean(FloatPrefKey.AUTO_HIDE_FULL_SCREEN, true)) {
            if (!isPageShowing()) { //如果窗口显示，则不显示浮标
                // Mode and style are read again from settings on each call, so a value stored
                // elsewhere takes effect here.
                iconMode = FloatWinMode.getModeByCode(FloatWinSettings.getFloatIconMode());
                iconStyle = FloatWinStyle.getStyleByCode(FloatWinSettings.getFloatIconStyle());
                if (context != null) {
                    try {
                        // An existing view keeps the style it was created with; dismissIcon clears
                        // the reference so that a new style can take effect.
                        if (iconView == null) {
                            iconView = new FloatIconView(context, iconStyle);
                        }
                        iconView.show();
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * 关闭悬浮球
     */
    public void dismissIcon() {
        // The view is hidden through a local broadcast and then the reference is dropped, so the
        // next showIconView creates a new view.
        new BroadcastSender().action("ACTION_FLOAT_ICON_DISMISS").sendLocal(context);
        iconView = null;
    }


    boolean isPageShowing() {
        // A page window that exists but is not shown counts as not showing.
        return pageWindow != null && pageWindow.isShown();
    }

    /**
     * 设置悬浮球的模式
     */
    public void setFloatIconMode(int type) {
        // The mode is stored before it is acted on, because showIconView reads the stored value
        // back.
        FloatWinSettings.setFloatIconMode(type);
        iconMode = FloatWinMode.getModeByCode(type);
        // Only ANYWHERE shows the icon and turns on full-screen tracking; any other mode hides the
        // icon and stops tracking.
        if (iconMode == FloatWinMode.ANYWHERE) {
            showIconView();
            ScreenModeManager.init();
            ScreenModeManager.register(this);
        } else {
            dismissIcon();
            ScreenModeManager.unregister(this);
            ScreenModeManager.destroy();
        }
    }

    /**
     * 设置悬浮球的样式
     */
    public void setFloatIconStyle(int type) {
        FloatWinSettings.setFloatIconStyle(type);
        iconStyle = FloatWinStyle.getStyleByCode(type);
        // Dismissing first clears the cached view, so showIconView creates one with the new style.
        dismissIcon();
        // The cached mode starts as null until a settings call fills it, and null never equals
        // ANYWHERE.
        if (iconMode == FloatWinMode.ANYWHERE) {
            showIconView();
        }
    }

    /**
     * 重新加载设置
     */
    public void reloadSettings() {
        // Only the cached fields are refreshed; nothing on screen changes.
        iconStyle = FloatWinStyle.getStyleByCode(FloatWinSettings.getFloatIconStyle());
        iconMode = FloatWinMode.getModeByCode(FloatWinSettings.getFloatIconMode());
    }

    public void onConfigChanged(Configuration newConfig) {
        // Only an icon that is currently shown is told about the configuration change.
        if (iconView != null && iconView.isShown()) {
            iconView.onConfigChanged(newConfig);
        }
    }

    /**
     * 悬浮窗的启用与否
     *
     * @param enabled：true表示启用，false表示不启用
     */
    public void setFloatIconEnabled(boolean enabled) {
        FloatWinSettings.setFloatWinEnabled(enabled);
        if (!enabled) {
            FloatWinState.setLastCleanTime(-1L);
        }
        // Unlike showIconView, enabling ignores full-screen state and whether the page is showing,
        // and it uses the cached mode and style without reading them again.
        if (enabled && context != null) {
            if (iconMode == FloatWinMode.ANYWHERE) {
                if (iconView == null) {
                    iconView = new FloatIconView(context, iconStyle);
                }
                if (!iconView.isShown()) {
                    iconView.show();
                }
            }
        } else {
            // Reached when disabling, or when enabling with a null context; the view is hidden
            // directly and the reference is kept.
            if (iconView != null && iconView.isShown()) {
                iconView.dismiss();
            }
        }
    }

    public static void sendMsg2ShowIcon(Context context) {
        new BroadcastSender().action("ACTION_FLOAT_ICON_SHOW").sendLocal(context);
    }

    public static void sendMsg2DismissPage(Context context) {
        new BroadcastSender().action("ACTION_FLOAT_PAGE_DISMISS").sendLocal(context);
    }

    public static void sendMsg2ShowPage(Context context) {
        new BroadcastSender().action("ACTION_FLOAT_PAGE_SHOW").sendLocal(context);
    }

    /**
     * Posts the page-dismiss broadcast, then posts the icon-show broadcast if the stored mode is
     * ANYWHERE.
     */
    public static void dismissPageAndCheckIcon(Context context) {
        if (context != null) {
            sendMsg2DismissPage(context);
            showIconIfAnywhere(context);
        }
    }


    /**
     * 如果浮标模式为任意位置则弹出浮标
     */
    private static void showIconIfAnywhere(Context context) {
        // Compares the stored mode code with the code of ANYWHERE rather than the cached field, so
        // it works without a manager instance.
        if (context != null && FloatWinSettings.getFloatIconMode() == FloatWinMode.ANYWHERE.getCode()) {
            sendMsg2ShowIcon(context);
        }
    }

    @Override
    public void onScreenModeChange(ScreenMode screenMode) {
        // Ignored when the icon is disabled (enabled by default) or limited to the launcher.
        if (FloatPrefs.getBoolean(FloatPrefKey.FLOAT_ICON_ENABLED, true) && !FloatWinSettings.isOnlyShowIconAtLauncher()) {
            if (screenMode == ScreenMode.FULL_SCREEN) {
                // Full screen hides the icon only when auto-hide is on; NORMAL calls showIconView,
                // which checks its own conditions again.
                if (FloatPrefs.getBoolean(FloatPrefKey.AUTO_HIDE_FULL_SCREEN, true)) {
                    dismissIcon();
                }
            } else if (screenMode == ScreenMode.NORMAL) {
                showIconView();
            }
        }
    }

    /**
     * 悬浮窗关闭广播接收器
     */
    private BroadcastReceiver screenReceiver = new FloatPageDismissReceiver(this);
}
