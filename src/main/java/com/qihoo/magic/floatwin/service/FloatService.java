/*
 * Runs a service that owns a FloatIconManager and sends every icon, page and eyecare command to it
 * through a Handler, so commands are handled one at a time in order. onCreate creates the
 * controller and handler, then registers a local broadcast receiver for float, eyecare and
 * permission actions. The send methods post numbered messages, and handleMessage2 maps each code
 * to a controller call. Binding returns the binder only for ACTION_BIND_FROM_FLOAT_WIN. onDestroy
 * drops pending messages and unregisters the receiver.
 */
package com.qihoo.magic.floatwin.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.qihoo.magic.DockerApplication;

import unnamed.BroadcastHelper;
import unnamed.FloatActionReceiver;
import unnamed.FloatIconManager;
import unnamed.FloatServiceController;
import unnamed.FloatServiceHandler;
import unnamed.FloatServiceStub;
import unnamed.Logger;
import unnamed.MessageListener;

public class FloatService extends Service implements MessageListener {
    private final FloatServiceStub binder = new FloatServiceController(this);
    private Context appContext;
    private BroadcastReceiver localReceiver = new FloatActionReceiver(this);
    private FloatIconManager floatController;
    public static final String ACTION_BIND_FROM_FLOAT_WIN = "ACTION_BIND_FROM_FLOAT_WIN";
    public static final String ACTION_BIND_TO_ADD_CUSTOM_VIEW = "ACTION_BIND_TO_ADD_CUSTOM_VIEW";
    public static final String ACTION_BIND_FROM_LED_LIGHT = "ACTION_BIND_FROM_LED_LIGHT";
    public static final String ACTION_BIND_FROM_TRAFFIC_FLOAT_WIN = "ACTION_BIND_FROM_TRAFFIC_FLOAT_WIN";
    private Handler handler;

    /**
     * Static accessor that lets outside classes, such as the receiver or binder built with this
     * service, reach the private controller.
     */
    public static FloatIconManager getController(FloatService service) {
        return service.floatController;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = DockerApplication.getAppContext();
        registerReceivers();
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder root = null;
        // Calling equals on the constant keeps a null action safe; every other action, null
        // included, gets a null binder.
        if (ACTION_BIND_FROM_FLOAT_WIN.equals(intent.getAction())) {
            if (floatController != null) {
                // Settings are reloaded each time a float-window client binds, before the binder
                // is returned.
                floatController.reloadSettings();
            }
            root = binder;
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // floatController is created in onCreate, so it is already set here.
        floatController.onConfigChanged(newConfig);
    }

    private void releaseResources() {
        removeAllMessages();
        BroadcastHelper.unregisterLocal(appContext, localReceiver);
    }

    private void registerReceivers() {
        // The controller and handler must exist before the receiver is registered, because
        // broadcasts can arrive right away and call the send methods.
        ensureController();
        if (handler == null) {
            handler = new FloatServiceHandler(this);
        }
        BroadcastHelper.registerLocal(
                appContext,
                localReceiver,
                "ACTION_FLOAT_PAGE_DISMISS",
                "ACTION_FLOAT_PAGE_SHOW",
                "ACTION_FLOAT_ICON_SHOW",
                "ACTION_EYECARE_PERCENT",
                "ACTION_EYECARE_CLOSE",
                "ACTION_EYECARE_FORCE_CLOSE",
                "com.qihoo360.mobilesafe.api.PERM_TASK_ALLOWED"
        );
    }

    private void ensureController() {
        if (floatController == null) {
            floatController = new FloatIconManager();
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        if (floatController != null) {
            switch (msg.what) {
                case 1:
                    floatController.showIconView();
                    break;
                case 2:
                    floatController.dismissIcon();
                    break;
                case 3:
                    floatController.showPage();
                    break;
                case 4:
                    floatController.dismissPage();
                    break;
                case 8:
                    floatController.setFloatIconStyle(msg.arg1);
                    break;
                case 9:
                    floatController.setFloatIconMode(msg.arg1);
                    break;
                case 10:
                    floatController.setFloatIconEnabled(msg.arg1 == 1);
                    break;
                case 12:
                    floatController.showIcon();
                    break;
                default:
                    break;
            }
        }
    }

    public void sendShowIcon() {
        Logger.d("floatwin", "sendShowIconMsg");
        if (handler != null) {
            // Removing both the pending hide and the pending show means only the latest request
            // runs; for example, hide then show in quick succession leaves only the show.
            handler.removeMessages(2);
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    public void sendHideIcon() {
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }
    }

    public void sendShowPage() {
        if (handler != null) {
            handler.removeMessages(4);
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);
        }
    }

    public void sendHidePage() {
        if (handler != null) {
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Clears the command codes the send methods post, so no queued command reaches the controller
     * after the service is destroyed.
     */
    void removeAllMessages() {
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.removeMessages(9);
            handler.removeMessages(8);
            handler.removeMessages(10);
        }
    }

    public void sendEyecarePercent(int percent) {
        if (handler != null) {
            // Only the newest percent is kept: an older pending value is dropped before the new
            // one is queued in arg1.
            handler.removeMessages(8);
            Message.obtain(handler, 8, percent, 0).sendToTarget();
        }
    }


    public void sendEyecareLevel(int level) {
        if (handler != null) {
            handler.removeMessages(9);
            Message.obtain(handler, 9, level, 0).sendToTarget();
        }
    }

    public void sendTaskAllowed(boolean allowed) {
        if (handler != null) {
            handler.removeMessages(10);
            // The boolean is carried in arg1 as 1 or 0, and handleMessage2 turns it back into a
            // boolean.
            Message.obtain(handler, 10, allowed ? 1 : 0, 0).sendToTarget();
        }
    }
}
