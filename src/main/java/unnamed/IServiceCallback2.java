package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A plugin process's handle held by the plugin manager; its death tells the manager that the process is gone.
 */
public interface IServiceCallback2 extends IInterface {
    String DESCRIPTOR = "com.dralerio.droidplugin.IServiceCallback2";

    abstract class Stub extends Binder implements IServiceCallback2 {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServiceCallback2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn instanceof IServiceCallback2) {
                return (IServiceCallback2) iIn;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IServiceCallback2 {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
