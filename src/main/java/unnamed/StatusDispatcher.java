/*
 * Turns each FloatEvent into a LauncherStatus and then into actions on FloatWinManager's shared
 * floatWin. handleByStatus shows or hides the remote icon and page; updateFloatVisibility then
 * chooses between binding and a delayed unbind. Because binding comes after handleByStatus, the
 * first event finds no interface. The icon appears later, when onServiceConnected dispatches
 * EVENT_INIT again.
 */
package unnamed;

import android.content.ComponentName;
import android.text.TextUtils;

class StatusDispatcher {
    final FloatWinManager manager;

    StatusDispatcher(FloatWinManager manager) {
        super();
        this.manager = manager;
    }

    void dispatch(FloatEvent event, String pkgName, String actName) {
        this.checkUsagePermission(event, this.resolveStatus(event, pkgName, actName));
        // The resolved status is not used; the float window always behaves as if at the launcher
        LauncherStatus status = LauncherStatus.STATUS_AT_LAUNCHER;
        if(status != null){
           // A pending unbind from an earlier event is dropped first; updateFloatVisibility may
           // schedule a new one.
           this.manager.clearScheduledUnbind();
           handleByStatus(status);
           updateFloatVisibility(status);
        }
    }

    private LauncherStatus checkUsagePermission(FloatEvent event, LauncherStatus status) {
        SystemUtils2.ifUsageStatSupported(manager.context);
        SystemUtils2.isStatAccessPermissionSet(manager.context);
        return status;
    }

    private LauncherStatus resolveStatus(FloatEvent event, String pkgName, String clsName) {
        LauncherStatus status = null;
        switch (event) {
            case EVENT_INIT:
            case EVENT_SCREEN_ON:
            case EVENT_BINDER_DEATH:
            case EVENT_TOP_ACTIVITY_CHANGE:
                // An empty package name, as sent by init, screen-on and binder death, means the
                // top app is looked up instead.
                if (TextUtils.isEmpty(pkgName)) {
                    status = this.statusForComponent(TopAppResolver.getTopAppComponent(manager.context));
                } else {
                    if (clsName == null) {
                        // ComponentName rejects a null class name, so null becomes an empty
                        // string.
                        clsName = "";
                    }

                    status = this.statusForComponent(new ComponentName(pkgName, clsName));
                }
                break;
            case EVENT_SCREEN_OFF:
                status = LauncherStatus.STATUS_SCREEN_CLOSED;
                break;
            default:
                return null;
        }
        return status;
    }

    private LauncherStatus statusForComponent(ComponentName cn) {
        // Screen-off wins over the component: a top-activity change that arrives with the screen
        // off yields STATUS_SCREEN_CLOSED.
        if (!SystemUtils2.isScreenOn(manager.context)) {
            return LauncherStatus.STATUS_SCREEN_CLOSED;
        } else {
            return LauncherChecker.isAtLauncher(manager.context, cn) ? LauncherStatus.STATUS_AT_LAUNCHER : LauncherStatus.STATUS_IN_OTHER_APP;
        }
    }

    private void handleByStatus(LauncherStatus status) {
        try {
            if (this.manager.floatWin != null) {
                // The remote side is told on every event whether the user is at the launcher,
                // before any status-specific action.
                this.manager.floatWin.setAtLauncher(status == LauncherStatus.STATUS_AT_LAUNCHER);
            }

            switch (status) {
                case STATUS_SCREEN_CLOSED:
                    if (this.manager.floatWin != null) {
                        this.manager.floatWin.dismissFloatPage();
                        this.manager.floatWin.dismissFloatIcon();
                    }
                    break;
                case STATUS_AT_LAUNCHER:
                    this.manager.showFloatIconIfEnabled();
                    break;
                // In another app the page is always closed. The icon is hidden when it may only
                // show at the launcher, and otherwise shown if enabled. Other statuses do nothing
                // here.
                case STATUS_IN_MOBILESAFE:
                case STATUS_IN_OTHER_APP:
                    if (this.manager.floatWin != null) {
                        this.manager.floatWin.dismissFloatPage();
                    }

                    if (FloatWinSettings.isOnlyShowIconAtLauncher()) {
                        if (this.manager.floatWin != null) {
                            this.manager.floatWin.dismissFloatIcon();
                        }
                    } else if (this.manager.floatWin != null) {
                        this.manager.showFloatIconIfEnabled();
                    }
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure, including a RemoteException from a dead service, drops the interface,
            // so the next bindFloatService binds again.
            this.manager.floatWin = null;
        }
    }

    void reset() {
    }

    /**
     * Only STATUS_IN_CANNOT_COVER_APP changes nothing here. Example: at the launcher with the
     * setting off, scheduleUnbind runs, which does nothing if nothing is bound.
     */
    private void updateFloatVisibility(LauncherStatus status) {
        if (status == LauncherStatus.STATUS_IN_MOBILESAFE) {
            this.manager.bindFloatService();
        } else if (status == LauncherStatus.STATUS_AT_LAUNCHER) {
            if (FloatWinSettings.isFloatWinEnabled(this.manager.context)) {
                this.manager.bindFloatService();
            } else {
                this.manager.scheduleUnbind();
            }
        } else if (status == LauncherStatus.STATUS_SCREEN_CLOSED) {
            this.manager.scheduleUnbind();
        } else if (status == LauncherStatus.STATUS_IN_OTHER_APP) {
            if (FloatWinSettings.isOnlyShowIconAtLauncher()) {
                this.manager.scheduleUnbind();
            } else {
                this.manager.bindFloatService();
            }
        }

    }
}
