/*
 * Background thread that asks each listed stub process to exit through its IProcessBridge, one
 * after another.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

class ProcessKillerThread extends Thread {
    final VirtualProcessManager killer;
    final List processItems;

    ProcessKillerThread(VirtualProcessManager killer, List processItems) {
        this.killer = killer;
        this.processItems = processItems;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // Records without a binder are skipped. A RemoteException from one process is printed, and
        // the loop moves on to the next record, so one failed exit request does not stop the
        // others.
        for (int i = 0; i < processItems.size(); i++) {
            IBinder binder = ((StubProcessRecord) processItems.get(i)).getBinder();
            if (binder != null) {
                IProcessBridge targetBridge = IProcessBridge.Stub.asInterface(binder);
                Logger.i(VirtualProcessManager.TAG, "start kill process pItem.pid:" + ((StubProcessRecord) processItems.get(i)).getPid() + "  pItem.pkg:" + ((StubProcessRecord) processItems.get(i)).processName);
                try {
                    targetBridge.requestExit();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
