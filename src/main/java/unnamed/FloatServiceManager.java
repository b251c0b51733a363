/*
 * Binds to FloatService as soon as it is built and exposes one remote call, which toggles the
 * float icon. bindService sets binding before it calls Context.bindService, so a second request is
 * ignored until FloatServiceConnection sets service and bound. setFloatIconEnabled does nothing
 * until that proxy arrives. unbind resets service, binding and bound, so a later bindFloatService
 * can bind again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.qihoo.magic.floatwin.service.FloatService;

import java.util.concurrent.atomic.AtomicBoolean;

public class FloatServiceManager implements FloatIconBinder {
    FloatIconControl service = null;
    boolean binding = false;
    public final AtomicBoolean bound = new AtomicBoolean(false);

    private final ServiceConnection connection = new FloatServiceConnection(this);
    ServiceConnection listener;

    public FloatServiceManager(Context context, ServiceConnection listener) {
        this.listener = listener;
        this.bindFloatService(context);
    }

    void bindFloatService(Context context) {
        this.bindService(context);
    }

    private void bindService(Context context) {
        // A null context, an existing binding or a bind still in flight skips the request.
        if (context != null && !this.bound.get() && !this.binding) {
            this.binding = true;

            try {
                Intent intent = new Intent(context, FloatService.class);
                intent.setAction("ACTION_BIND_FROM_FLOAT_WIN");
                // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not
                // already running.
                context.bindService(intent, this.connection, 1);
            } catch (Exception e) {
            }

        }
    }

    public void setFloatIconEnabled(boolean enabled) {
        if (this.service != null) {
            try {
                // Any exception from the remote call is swallowed, so the caller gets no sign that
                // the change failed.
                this.service.setFloatIconEnabled(enabled);
            } catch (Exception e) {
            }
        }

    }

    public boolean hasBinded() {
        return this.bound.get();
    }

    public void unbind(Context context) {
        // Context.unbindService throws IllegalArgumentException for a connection that is not
        // bound, so this needs an earlier successful bind.
        context.unbindService(this.connection);
        this.service = null;
        this.binding = false;
        this.bound.set(false);
    }
}
