package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub of {@link FloatIconControl}: the float service implements it, and clients in other
 * processes get a proxy from {@link #asInterface}.
 */
public abstract class FloatServiceStub extends Binder implements FloatIconControl {
    static final String DESCRIPTOR = "unnamed.FloatIconControl";

    static final int TRANSACTION_updateMemoryUsage = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_showFloatIcon = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_dismissFloatIcon = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_showFloatPage = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_dismissFloatPage = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_setFloatIconStyle = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_getFloatIconStyle = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_setAtLauncher = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_setShowWeather = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_isFloatPageShown = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int TRANSACTION_setFloatIconMode = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int TRANSACTION_getFloatIconMode = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int TRANSACTION_setFloatIconEnabled = IBinder.FIRST_CALL_TRANSACTION + 12;

    public FloatServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local object in the service's own process, else a proxy; null for a null binder.
     */
    public static FloatIconControl asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof FloatIconControl) {
            return (FloatIconControl) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code < TRANSACTION_updateMemoryUsage || code > TRANSACTION_setFloatIconEnabled) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case TRANSACTION_updateMemoryUsage:
                updateMemoryUsage(data.readInt());
                break;
            case TRANSACTION_showFloatIcon:
                showFloatIcon();
                break;
            case TRANSACTION_dismissFloatIcon:
                dismissFloatIcon();
                break;
            case TRANSACTION_showFloatPage:
                showFloatPage();
                break;
            case TRANSACTION_dismissFloatPage:
                dismissFloatPage();
                break;
            case TRANSACTION_setFloatIconStyle:
                setFloatIconStyle(data.readInt());
                break;
            case TRANSACTION_getFloatIconStyle:
                reply.writeNoException();
                reply.writeInt(getFloatIconStyle());
                return true;
            case TRANSACTION_setAtLauncher:
                setAtLauncher(data.readInt() != 0);
                break;
            case TRANSACTION_setShowWeather:
                setShowWeather(data.readInt() != 0);
                break;
            case TRANSACTION_isFloatPageShown:
                boolean shown = isFloatPageShown();
                reply.writeNoException();
                reply.writeInt(shown ? 1 : 0);
                return true;
            case TRANSACTION_setFloatIconMode:
                setFloatIconMode(data.readInt());
                break;
            case TRANSACTION_getFloatIconMode:
                reply.writeNoException();
                reply.writeInt(getFloatIconMode());
                return true;
            default:
                setFloatIconEnabled(data.readInt() != 0);
                break;
        }
        reply.writeNoException();
        return true;
    }

    private static final class Proxy implements FloatIconControl {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Sends one call with an optional int argument and returns the int reply, if any.
         */
        private int call(int code, boolean hasArg, int arg) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (hasArg) {
                    data.writeInt(arg);
                }
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply.dataAvail() > 0 ? reply.readInt() : 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void updateMemoryUsage(int memoryUsage) throws RemoteException {
            call(TRANSACTION_updateMemoryUsage, true, memoryUsage);
        }

        @Override
        public void showFloatIcon() throws RemoteException {
            call(TRANSACTION_showFloatIcon, false, 0);
        }

        @Override
        public void dismissFloatIcon() throws RemoteException {
            call(TRANSACTION_dismissFloatIcon, false, 0);
        }

        @Override
        public void showFloatPage() throws RemoteException {
            call(TRANSACTION_showFloatPage, false, 0);
        }

        @Override
        public void dismissFloatPage() throws RemoteException {
            call(TRANSACTION_dismissFloatPage, false, 0);
        }

        @Override
        public void setFloatIconStyle(int style) throws RemoteException {
            call(TRANSACTION_setFloatIconStyle, true, style);
        }

        @Override
        public int getFloatIconStyle() throws RemoteException {
            return call(TRANSACTION_getFloatIconStyle, false, 0);
        }

        @Override
        public void setAtLauncher(boolean atLauncher) throws RemoteException {
            call(TRANSACTION_setAtLauncher, true, atLauncher ? 1 : 0);
        }

        @Override
        public void setShowWeather(boolean show) throws RemoteException {
            call(TRANSACTION_setShowWeather, true, show ? 1 : 0);
        }

        @Override
        public boolean isFloatPageShown() throws RemoteException {
            return call(TRANSACTION_isFloatPageShown, false, 0) != 0;
        }

        @Override
        public void setFloatIconMode(int mode) throws RemoteException {
            call(TRANSACTION_setFloatIconMode, true, mode);
        }

        @Override
        public int getFloatIconMode() throws RemoteException {
            return call(TRANSACTION_getFloatIconMode, false, 0);
        }

        @Override
        public void setFloatIconEnabled(boolean enabled) throws RemoteException {
            call(TRANSACTION_setFloatIconEnabled, true, enabled ? 1 : 0);
        }
    }
}
