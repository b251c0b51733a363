/*
 * An IBinder with nothing behind it: it reports itself dead and unpingable, returns null for its
 * descriptor and local interface, ignores dump, shell and death-link calls, and answers every
 * transaction with false.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.io.FileDescriptor;

public class NullBinder implements IBinder {

    @Override
    public String getInterfaceDescriptor() {
        return null;
    }

    @Override
    public boolean pingBinder() {
        return false;
    }

    @Override
    public boolean isBinderAlive() {
        return false;
    }

    @Override
    public IInterface queryLocalInterface(String arg0) {
        return null;
    }

    @Override
    public void dump(FileDescriptor fileDescriptor, String[] strings) {

    }

    @Override
    public void dumpAsync(FileDescriptor fileDescriptor, String[] strings) {

    }

    @Override
    public boolean transact(int i, Parcel parcel, Parcel parcel1, int i1) {
        // No data is written to the reply parcel.
        return false;
    }

    @Override
    public void linkToDeath(DeathRecipient arg0, int arg1) {
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient arg0, int arg1) {
        // There is never a registered link to remove.
        return false;
    }


    @Override
    public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
            android.os.ShellCallback callback, android.os.ResultReceiver resultReceiver) {
    }
}
