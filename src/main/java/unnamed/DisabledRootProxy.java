/*
 * Root proxy stub that reports root as unavailable and returns an empty byte array for any
 * command, whatever the arguments.
 */
package unnamed;

import java.util.List;

final class DisabledRootProxy implements RootProxy {
    final AuthGuideManager manager;

    DisabledRootProxy(AuthGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean isCurrentRootEnable() {
        return false;
    }

    @Override
    public byte[] execp(String packageName, List commandList, long timeout) {
        return new byte[0];
    }
}
