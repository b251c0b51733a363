package unnamed;

import android.content.Context;
import android.os.IBinder;

/**
 * getCallingActivity: as GetCallingPackageHook, for the activity.
 */
class GetCallingActivityHook extends GetCallingPackageHook {

    GetCallingActivityHook(Context context) {
        super(context);
    }

    @Override
    Object answer(IBinder token) {
        return PluginServiceClient.getInstance().getCallingActivity(token, DockerService.getDefaultPid());
    }
}
