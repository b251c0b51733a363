/*
 * Wraps another IBinder and passes calls through to it, so a proxy can hand out a binder object of
 * its own. Transactions, liveness checks and death links still reach the real binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.FileDescriptor;

/**
 * Instances are created by AsBinderHook and cached in ProviderProxy.binder; the target is fixed at
 * construction.
 */
class ForwardingBinder implements IBinder {
    private IBinder target;
    public ForwardingBinder(IBinder target) {
        this.target = target;
    }

    @Override
    public String getInterfaceDescriptor() throws RemoteException {
        return target.getInterfaceDescriptor();
    }

    @Override
    public boolean pingBinder() {
        return target.pingBinder();
    }

    @Override
    public boolean isBinderAlive() {
        return target.isBinderAlive();
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // The answer comes from the target, so any local interface found there is returned as is,
        // not one bound to this wrapper.
        return target.queryLocalInterface(descriptor);
    }

    @Override
    public void dump(FileDescriptor fd, String[] args) {

    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) {

    }

    @Override
    public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each transaction goes straight to the target with the same code, parcels and flags; no
        // parcel is inspected or changed.
        return target.transact(code, data, reply, flags);
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) throws RemoteException {
        target.linkToDeath(recipient, flags);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return target.unlinkToDeath(recipient, flags);
    }


    @Override
    public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
            android.os.ShellCallback shellCallback, android.os.ResultReceiver resultReceiver) throws RemoteException {
        target.shellCommand(in, out, err, args, shellCallback, resultReceiver);
    }
}
