package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * PluginServiceClient's cache of component infos by (component, flags) and of the stub chosen
 * for a plugin component.
 */
class InfoCache {
    private final Map<String, ComponentInfo> components = new HashMap<String, ComponentInfo>();
    private final Map<String, ComponentInfo> stubs = new HashMap<String, ComponentInfo>();

    synchronized ComponentInfo getComponentInfo(ComponentName name, int flags) {
        return components.get(name.flattenToShortString() + "#" + flags);
    }

    synchronized void putComponentInfo(ComponentName name, int flags, ComponentInfo info) {
        components.put(name.flattenToShortString() + "#" + flags, info);
    }

    synchronized ComponentInfo getStubInfo(ComponentInfo target) {
        return stubs.get(target.packageName + "/" + target.name);
    }

    synchronized void putStubInfo(ComponentInfo target, ComponentInfo stub) {
        stubs.put(target.packageName + "/" + target.name, stub);
    }
}
