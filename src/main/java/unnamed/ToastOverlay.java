/*
 * Singleton that owns a dedicated looper thread for tips and builds the floating tip overlay.
 * postMessage passes a tip to that thread's handler, which calls showToast and showFloatWindow.
 * The overlay is two WindowManager windows: a full-width bar with the tip and a small collapsed
 * bar at the bottom right, switched by the expand and collapse listeners. The static fields are
 * shared with ActivityChangeReceiver and OverlayCloseListener, which remove the windows on the
 * second activity change or a logo tap.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

class ToastOverlay {
    /**
     * Created lazily by getInstance2 using double-checked locking.
     */
    private static volatile ToastOverlay instance = null;
    static String lastPackage = "";
    static BroadcastReceiver receiver = null;
    static RelativeLayout floatView = null;
    static RelativeLayout collapsedView = null;
    /**
     * Set by the looper thread once its Looper is prepared; it is null until then.
     */
    Handler handler = null;
    Thread thread = null;

    private ToastOverlay() {
        Logger2.logDebug(ToastHelper.TAG, "ShowTipToastHelper()");
        thread = new ToastLooperThread(this);
        thread.start();
        // Wait up to one second for the looper thread to create its handler
        int maxAttempts = 10;
        // Each attempt sleeps 100 ms before checking, so even a handler that is ready at once
        // costs at least 100 ms. Interruptions are ignored and the loop continues.
        for (int i = 0; i < maxAttempts; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            if (handler != null) {
                return;
            }
        }
    }

    public static ToastOverlay getInstance2() {
        Logger2.logDebug(ToastHelper.TAG, "getInstance()");
        if (instance == null) {
            synchronized (ToastOverlay.class) {
                if (instance == null) {
                    instance = new ToastOverlay();
                }
            }
        }
        return instance;
    }

    public void postMessage(int i, String str) {
        Logger2.logDebug(ToastHelper.TAG, "sendShowToastMessage()");
        // obtainMessage binds the message to the handler, so sendToTarget queues it on the looper
        // thread. The tip travels in the bundle under "tip", which is the key ToastHandler reads.
        Message message = handler.obtainMessage(i);
        Bundle bundle = new Bundle();
        bundle.putString("tip", str);
        message.setData(bundle);
        message.sendToTarget();
    }

    /**
     * Builds a custom-view Toast at the bottom, full width and 18 dp above the edge, with the tip
     * prefixed by a string resource. It runs on the looper thread, which has the Looper that Toast
     * needs, and errors while showing it are ignored.
     */
    void showToast(Context context, String str) {
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ar, null, false);
        ((TextView) inflate.findViewById(R.id.gr)).setText(DockerApplication.getAppContext().getString(R.string.i5).concat(str));
        try {
            Toast toast = new Toast(DockerApplication.getAppContext());
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, CommonUtils2.dip2px(DockerApplication.getAppContext(), 18.0f));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(inflate);
            toast.show();
        } catch (Exception e) {
        }
    }

    static void showFloatWindow(String str) {
        WindowManager.LayoutParams layoutParams = new WindowManager
                .LayoutParams(WindowManager.LayoutParams.TYPE_TOAST);
        // Not focusable and not touch-modal, so key input and touches outside the bar go to the
        // windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the full bar spans the width and wraps its
        // height.
        layoutParams.height = -2;
        layoutParams.width = -1;
        // y lifts the window 18 dp up from the bottom gravity edge.
        layoutParams.y = CommonUtils2.dip2px(DockerApplication.getAppContext(), 18.0f);
        WindowManager windowManager = (WindowManager) DockerApplication.getAppContext().getSystemService("window");
        LayoutInflater layoutInflater = (LayoutInflater) DockerApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any overlay left from an earlier tip is removed first, so a new tip replaces the
        // previous pair of windows.
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
        if (collapsedView != null) {
            windowManager.removeView(collapsedView);
        }
        floatView = (RelativeLayout) layoutInflater.inflate(R.layout.ar, null, false);
        collapsedView = (RelativeLayout) layoutInflater.inflate(R.layout.as, null, false);
        ((TextView) floatView.findViewById(R.id.gr)).setText(DockerApplication.getAppContext().getString(R.string.i5).concat(str));
        RelativeLayout relativeLayout = (RelativeLayout) floatView.findViewById(R.id.gp);
        ImageView floatExpandButton = (ImageView) floatView.findViewById(R.id.gs);
        ImageView logo = (ImageView) collapsedView.findViewById(R.id.gw);
        TextView floatCollapseButton = (TextView) collapsedView.findViewById(R.id.gv);
        windowManager.addView(floatView, layoutParams);
        // The same params object is changed to wrap width and bottom-right gravity before the
        // collapsed bar is added.
        layoutParams.width = -2;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        windowManager.addView(collapsedView, layoutParams);
        // The overlay starts expanded; the collapsed bar stays hidden until the expand button is
        // tapped.
        floatView.setVisibility(View.VISIBLE);
        collapsedView.setVisibility(View.GONE);
        floatExpandButton.setOnClickListener(new OverlayExpandListener());
        floatCollapseButton.setOnClickListener(new OverlayCollapseListener());
        logo.setOnClickListener(new OverlayCloseListener(windowManager));
        // Resetting this makes ActivityChangeReceiver record the next activity change instead of
        // closing the overlay straight away.
        lastPackage = "";
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.qihoo360.mobilesafe.api.ACTIVITY_CHANGE_EVENT");
        // A receiver still registered from an earlier tip is kept, not registered again. It is
        // cleared only when the overlay closes.
        if (receiver == null) {
            receiver = new ActivityChangeReceiver(windowManager);
            LocalBroadcastManager.getInstance(DockerApplication.getAppContext()).registerReceiver(receiver, intentFilter);
        }
        // A separate thread drives a DelayedVisibilityHandler that is given the expand button and
        // the bar container.
        DelayedVisibilityHandler delayedVisibilityHandler = new DelayedVisibilityHandler(floatExpandButton, relativeLayout);
        new Thread(new DelayedMessageTask(delayedVisibilityHandler)).start();
    }
}
