/*
 * Rewrites the running-service list from the real getServices call. Entries for the host app's
 * stub services are replaced by entries for the plugin services running in those stubs' processes.
 * afterInvoke asks findProcessServices for replacements of each entry, then edits the same list in
 * place and returns it.
 */
package unnamed;

import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

class GetServicesHook extends BaseHook {
    public GetServicesHook(Context c) {
        super(c);
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object res) {
        Logger.i(ActivityManagerHooks.TAG, "getServices");
        // A null or non-List result leaves the result unset, so the real value is returned
        // unchanged.
        if (res != null && res instanceof List) {
            List<RunningServiceInfo> serviceList = (List<RunningServiceInfo>) res;
            List<RunningServiceInfo> proxy_services = new ArrayList<RunningServiceInfo>();
            List<RunningServiceInfo> failed_services = new ArrayList<RunningServiceInfo>();
            // Matches are gathered first and removed afterwards, because removing inside this loop
            // would break the list iterator. Replacements are appended at the end, so order is not
            // kept. For example, one stub entry hosting two plugin services becomes two entries at
            // the tail.
            for (RunningServiceInfo service : serviceList) {
                List<RunningServiceInfo> infos = findProcessServices(service);
                if (infos != null) {
                    failed_services.add(service);
                    proxy_services.addAll(infos);
                }
            }

            // remove the magic services
            for (RunningServiceInfo service : failed_services) {
                serviceList.remove(service);
            }
            serviceList.addAll(proxy_services);
            setResult(res);
        }
    }

    /**
     * Returns null for a service outside the host package (compared ignoring case), or when the
     * client reports no targets for the stub's process name. An empty target array gives an empty
     * list, which drops the stub entry without adding any.
     */
    private List<RunningServiceInfo> findProcessServices(RunningServiceInfo serviceInfo) {
        if (serviceInfo.service.getPackageName().equalsIgnoreCase(context.getPackageName())) {
            Logger.i(ActivityManagerHooks.TAG, "pkg:" + serviceInfo.service.getPackageName()
                    + " className:" + serviceInfo.service.getClassName());

            ComponentName[] proxyCns = PluginServiceClient.getInstance()
                    .getTargetServiceByStub(serviceInfo.process,
                            DockerService.getDefaultPid());

            if (proxyCns != null) {
                List<RunningServiceInfo> ret = new ArrayList<RunningServiceInfo>();
                for (int i = 0; i < proxyCns.length; i++) {
                    // Each replacement starts from the stub entry and takes the plugin component
                    // and the plugin's virtual uid. It also takes the plugin's process name when
                    // the service info can be fetched; otherwise the stub's process name stays.
                    RunningServiceInfo info = BitmapHelper.copyRunningServiceInfo(serviceInfo);

                    info.service = proxyCns[i];
                    int vuid = PluginServiceClient.getInstance().getVirtualUid(proxyCns[i]
                            .getPackageName(), -1, DockerService.getDefaultPid());
                    info.uid = vuid;

                    ServiceInfo ser;
                    try {
                        ser = PluginServiceClient.getInstance().getServiceInfo(proxyCns[i],
                                0, DockerService.getDefaultPid());
                    } catch (android.os.RemoteException e) {
                        ser = null;
                    }
                    if (ser != null) {
                        info.process = ser.processName;
                    }

                    ret.add(info);
                }
                return ret;
            }

        }

        return null;
    }

}
