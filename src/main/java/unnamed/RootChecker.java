/*
 * A RootProxy for AuthorityManager that always reports root as unavailable and returns null for
 * every execp call, running no command.
 */
package unnamed;

import java.util.List;

class RootChecker implements RootProxy {
    final AuthorityManager owner;

    RootChecker(AuthorityManager authorityManager) {
        owner = authorityManager;
    }

    @Override
    public boolean isCurrentRootEnable() {
        return false;
    }

    @Override
    public byte[] execp(String command, List commands, long timeoutMillis) {
        return null;
    }
}
