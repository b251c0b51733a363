/*
 * Checks whether root is available and runs a command list with a timeout in milliseconds,
 * returning bytes.
 */
package unnamed;

import java.util.List;

public interface RootProxy {
    boolean isCurrentRootEnable();
    byte[] execp(String packageName, List commandList, long timeoutms);
}
