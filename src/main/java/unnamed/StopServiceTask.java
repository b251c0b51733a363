/*
 * Stops the notification listener service through the application context and then ends the
 * process with System.exit(0), so nothing runs after this task on that process.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.notification.LockContainerActivity;
import com.qihoo.magic.notification.NLService;

public class StopServiceTask implements Runnable{

    final LockContainerActivity activity;

    public StopServiceTask(LockContainerActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Context appContext = DockerApplication.getAppContext();

        appContext.stopService(new Intent(appContext, NLService.class));
        System.exit(0);
    }
}
