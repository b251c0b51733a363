/*
 * Callback that receives the raw item list once an app list load ends.
 */
package unnamed;

import java.util.List;

public interface AppListLoadListener {
  void loadFinished(List items);
}
