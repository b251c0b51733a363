/*
 * Watches screen on/off broadcasts and local top-activity broadcasts and forwards each as a
 * FloatEvent to StatusDispatcher. The dispatcher decides whether to bind FloatService, show or
 * hide the float icon, or schedule an unbind. floatWin holds the remote interface while bound and
 * is null otherwise. FloatServiceConnection2 sets it; unbinding, binder death (handler message 2)
 * and failed remote calls in the dispatcher clear it. init must run before any broadcast arrives,
 * because it creates eventDispatcher; destroy undoes init.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Message;
import android.os.RemoteException;

import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.floatwin.service.FloatService;

public final class FloatWinManager implements MessageListener {

    private BroadcastReceiver topActivityReceiver = new TopActivityReceiver(this);
    private BroadcastReceiver screenReceiver = new ScreenReceiver(this);
    /**
     * One shared connection object, so unbindService releases exactly what bindService bound.
     */
    private final ServiceConnection serviceConnection = new FloatServiceConnection2(this);
    final WeakMessageHandler handler = new WeakMessageHandler(this);
    final Context context;
    FloatIconControl floatWin;
    /**
     * Null until init; onScreenOff, onTopActivityChange and handleMessage2 use it without a check.
     */
    StatusDispatcher eventDispatcher;

    public FloatWinManager(Context context) {
        this.context = context;
    }

    public void init() {
        FloatStatEvent.reportStatus(FloatStatEvent.C_16, FloatWinSettings.isFloatWinEnabled(DockerApplication.getAppContext()) ? 1 : 0);
        eventDispatcher = new StatusDispatcher(this);
        eventDispatcher.reset();
        // The first dispatch resolves the status at once, which can already start binding the
        // service.
        eventDispatcher.dispatch(FloatEvent.EVENT_INIT, "", "");

        BroadcastHelper.register(context, screenReceiver, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON);
        BroadcastHelper.registerLocal(context, topActivityReceiver, TopActivityReceiver.ACTION_ACTIVITY_CHANGE);
    }

    public void destroy() {
        // Removing a queued delayed unbind first keeps it from firing after destroy has released
        // the service.
        this.cancelScheduledUnbind();
        BroadcastHelper.unregisterLocal(context, topActivityReceiver);
        BroadcastHelper.unregister(context, screenReceiver);
        this.unbindFloatService();
    }

    public static void reportStatus() {
        FloatStatEvent.reportStatus(FloatStatEvent.C_16, FloatWinSettings.isFloatWinEnabled(DockerApplication.getAppContext()) ? 1 : 0);
    }

    final void onScreenOff() {
        FloatWinManager.this.eventDispatcher.dispatch(FloatEvent.EVENT_SCREEN_OFF, "", "");
    }

    /**
     * When RomUtils2.isQiku holds, the screen-on dispatch waits one second in ScreenOnTask. The
     * status report below runs immediately either way.
     */
    final void onScreenOn() {
        if (RomUtils2.isQiku()) {
            UiThread2.postDelayed2UI(new ScreenOnTask(this), 1000L);
        } else {
            FloatWinManager.this.eventDispatcher.dispatch(FloatEvent.EVENT_SCREEN_ON, "", "");
        }

        this.reportStatusIfDue();
    }

    // Reports the switcher status at most once every 8 hours
    private void reportStatusIfDue() {
        long now = System.currentTimeMillis();
        // On first run the stored time defaults to 0, so the first screen-on always reports.
        long last = FloatPrefs.getLong(FloatPrefKey.FLOAT_LAST_REPORT_TIME, 0L);
        if (now - last >= 28800000L) {
            FloatStatEvent.reportStatus(FloatStatEvent.C_16, FloatWinSettings.isFloatWinEnabled(DockerApplication.getAppContext()) ? 1 : 0);
            FloatPrefs.putLong(FloatPrefKey.FLOAT_LAST_REPORT_TIME, now);
        }

    }

    void onTopActivityChange(String pkgName, String clsName) {
        // For the Settings Wi-Fi warning dialog, only the float page is closed and no status is
        // recomputed. Errors from the remote call are swallowed.
        if ("com.android.settings".equals(pkgName) && "com.android.settings.wifi.WifiWarningDialog".equals(clsName)) {
            try {
                if (this.floatWin != null) {
                    this.floatWin.dismissFloatPage();
                }
            } catch (Exception ignored) {
            }
        } else {
            this.eventDispatcher.dispatch(FloatEvent.EVENT_TOP_ACTIVITY_CHANGE, pkgName, clsName);
        }

    }

    final void bindFloatService() {
       // Binding is asynchronous and floatWin is set later in onServiceConnected, so calls made
       // before that may bind again with the same connection. Flag 1 is Context.BIND_AUTO_CREATE.
       if (this.floatWin == null) {
            try {
                Intent intent = new Intent(context, FloatService.class);
                intent.setAction("ACTION_BIND_FROM_FLOAT_WIN");
                context.bindService(intent, this.serviceConnection, 1);
            } catch (Exception ignored) {
            }

        }
    }

    final void scheduleUnbind() {
        // Removing before sending restarts the 5-second timer. Screen-off at t=0 and again at t=3s
        // unbinds at t=8s. Nothing is scheduled while unbound.
        if (this.floatWin != null) {
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, 5000L);
        }

    }

    @Override
    public void handleMessage2(Message msg) {
        // Code 1 comes from scheduleUnbind and code 2 from BinderDeathWatcher.
        if (msg.what == 1) {
            this.unbindFloatService();
        } else if (msg.what == 2) {
            // Clearing floatWin before dispatching lets bindFloatService see no interface and bind
            // again.
            this.floatWin = null;
            this.eventDispatcher.dispatch(FloatEvent.EVENT_BINDER_DEATH, "", "");
        }

    }

    private void unbindFloatService() {
        try {
            // floatWin is cleared before unbinding, so even if unbindService throws (for example
            // when not bound), the manager treats the service as gone.
            this.floatWin = null;
            if (this.context != null) {
                this.context.unbindService(this.serviceConnection);
            }
        } catch (Exception ignored) {
        }

    }

    private void cancelScheduledUnbind() {
        this.handler.removeMessages(1);
    }

    final void clearScheduledUnbind() {
        this.handler.removeMessages(1);
    }

    final void showFloatIconIfEnabled() throws RemoteException {
        // Does nothing when unbound or when the setting is off. A RemoteException goes to the
        // caller; handleByStatus catches it.
        if (this.floatWin != null) {
            if (FloatWinSettings.isFloatWinEnabled(this.context)) {
                this.floatWin.showFloatIcon();
            }

        }
    }

    public void setFloatIconEnabled(boolean enable) throws RemoteException {
        // Ignored while no service is bound.
        if (this.floatWin != null) {
            this.floatWin.setFloatIconEnabled(enable);
        }

    }
}
