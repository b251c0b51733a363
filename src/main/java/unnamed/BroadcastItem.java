/*
 * Holds one queued broadcast request, filled by BroadcastCenter.sendBroadcast and read on the
 * broadcast thread by handleBroadcast.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

import com.dralerio.droidplugin.client.PendingResultInfo;

import java.util.List;

class BroadcastItem {
    String action;
    IBinder callerBinder;
    String callingPackage;
    Intent intent;
    int pid;
    String[] permissions;
    List resolveInfos;
    PendingResultInfo resultInfo;

}
