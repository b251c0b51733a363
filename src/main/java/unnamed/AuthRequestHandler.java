/*
 * Drains a shared queue of auth codes on a looper thread and launches a permission request
 * activity for them. Under AuthGuideManager.lock, each code other than 66 and 71 is mapped through
 * RomAdapter to a permission string and group, and kept only if that permission is not yet
 * granted. Codes 66 and 71 are moved back to the tail and left for later. If any normal permission
 * is pending, one batch intent is sent; otherwise a single 66 or 71 code is taken and requested on
 * its own.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * Created inside MessageThread after Looper.prepare, so it is bound to that thread's looper and
 * handles messages one at a time there.
 */
class AuthRequestHandler extends Handler{
    final MessageThread thread;

    AuthRequestHandler(MessageThread thread) {
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try{

            // Only what 1 is handled; any other message is ignored.
            switch (msg.what) {
                // request the auth codes cached in the queue
                case 1 : {
                    Logger2.logDebug(AppConfig.TAG, "case REQUEST_CACHE_QUEUE_AUTH");
                    // The lock keeps the queue and the record list steady while they are drained
                    // and copied.
                    synchronized (AuthGuideManager.lock) {

                        List<Integer> authCodeList2Request = new ArrayList<>();
                        List<String> strPermList2Request = new ArrayList<>();
                        List<String> permGroupList2Request = new ArrayList<>();

                        while (AuthGuideManager.authCodeCacheQueue.size() != 0) {


                            int auth = (Integer) AuthGuideManager.authCodeCacheQueue.poll();
                            // 66 is the system alert auth, 71 the write settings auth
                            if (auth != 66 && auth != 71) {

                                Logger2.logDebug(AppConfig.TAG, "poll auth " + auth + " from queue");


                                // Codes with no mapped permission string are dropped, as are
                                // permissions that are already granted.
                                String permString = (String) RomAdapter.codePermMap.get(auth);
                                String permGroup = (String) RomAdapter.permGroupMap.get(auth);
                                if(!TextUtils.isEmpty(permString)){

                                    boolean status = PermissionUtils.isPermissionGrantedByCheckSelfPermission(AppConfig.context, permString);
                                    Logger2.logDebug(AppConfig.TAG, "auth status " + status);
                                    if (!status) {
                                        authCodeList2Request.add(auth);
                                        strPermList2Request.add(permString);
                                        permGroupList2Request.add(permGroup);
                                    }



                                }

                            } else {

                                // Special codes go back to the tail so the loop can reach normal
                                // codes behind them. Example: [66, 5] becomes [5, 66], size 2 with
                                // a normal code, so the loop goes on, requests 5, then sees 66
                                // alone and stops.
                                AuthGuideManager.authCodeCacheQueue.add(auth);

                                // Stop once the queue holds a single special code, or two codes
                                // that are both special, since further polling would only keep
                                // rotating them.
                                if(AuthGuideManager.authCodeCacheQueue.size() == 1) {
                                    Logger2.logDebug(AppConfig.TAG, "1 spec auth and break");
                                    break;
                                } else if(AuthGuideManager.authCodeCacheQueue.size() == 2) {
                                    // contains stays true only while every code left in the queue
                                    // is 66 or 71.
                                    boolean contains = true;
                                    for(Integer code : (Queue<Integer>) AuthGuideManager.authCodeCacheQueue) {
                                        contains = (code == 66
                                                || code == 71) && contains;
                                    }
                                    if(contains) {
                                        Logger2.logDebug(AppConfig.TAG, "2 spec auth and break");
                                        break;
                                    }
                                }

                            }


                        }



                        // Batch path: at least one normal permission is still denied, and any
                        // special codes stay queued for a later message.
                        if ( (strPermList2Request != null && strPermList2Request.size() != 0) ) {
                            String[] strPermArray = new String[strPermList2Request.size()];
                            strPermList2Request.toArray(strPermArray);

                            String[] strPermGroupArray = new String[permGroupList2Request.size()];
                            permGroupList2Request.toArray(strPermGroupArray);


                            Intent authIntent = new Intent();
                            authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            authIntent.setClassName(AppConfig.PACKAGENAME, AppConfig.PACKAGENAME + ".authguide.activity.RequestPermissionActivity");
                            authIntent.putExtra("perm_string_array", strPermArray);
                            authIntent.putExtra("perm_group_array", strPermGroupArray);

                            // Copies the collected auth code records into the intent and then
                            // clears them, so each batch carries only records added since the
                            // previous batch; the single-code path below leaves them in place.
                            int[] authRecords = new int[AuthGuideManager.authCodeRecordList.size()];
                            int counter = 0;
                            for(Object record : AuthGuideManager.authCodeRecordList) {
                                authRecords[counter++] = (Integer) record;
                            }
                            authIntent.putExtra("auth_code_record_array", authRecords);
                            AuthGuideManager.authCodeRecordList.clear();

                            if (AppConfig.DEBUG) Logger2.logDebug(AppConfig.TAG, "perm_string_array size " + strPermArray.length);

                            AuthGuideManager.startRequestActivity(authIntent);

                        } else if (AuthGuideManager.authCodeCacheQueue.size() != 0) {

                            // Reached only when no normal permission is pending, so the queue
                            // holds only special codes; one is taken per message, so a queue
                            // holding both 66 and 71 needs two messages.
                            int auth = (Integer) AuthGuideManager.authCodeCacheQueue.poll();

                            if (AppConfig.DEBUG) Logger2.logDebug(AppConfig.TAG, "request spec auth " + auth);

                            // A special code that is already granted is used up without opening
                            // anything; break leaves the switch and releases the lock.
                            if(auth == 66 && PermissionUtils.checkSystemAlert(AppConfig.context)) {
                                Logger2.logDebug(AppConfig.TAG, "system alert on and return");
                                break;
                            }

                            if(auth == 71 && PermissionUtils.checkWriteSettings(AppConfig.context)) {
                                Logger2.logDebug(AppConfig.TAG, "write setting on and return");
                                break;
                            }


                            // The single request carries the one code, request_code 0 and its
                            // mapped permission string instead of arrays.
                            String permString = (String) RomAdapter.codePermMap.get(auth);
                            Intent authIntent = new Intent();
                            authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            authIntent.setClassName(AppConfig.PACKAGENAME, AppConfig.PACKAGENAME + ".authguide.activity.RequestPermissionActivity");
                            authIntent.putExtra("auth_code", auth);
                            authIntent.putExtra("request_code", 0);
                            authIntent.putExtra("perm_string", permString);
                            AuthGuideManager.startRequestActivity(authIntent);

                        }


                    }

                    break;
                }



                default:
                    break;
            }
        }catch (Exception e){
            // Exceptions are logged and swallowed so the looper thread keeps running for later
            // messages.
            Logger2.logError(AppConfig.TAG, e.getMessage(), e);
        }
    }
}
