/*
 * Tracks which user id currently holds each stub. In memory this is a map from user id to a set of
 * StubKey; on disk it is the "mcu" preferences keyed by stub name. addStubUsage and
 * removeStubUsage update both stores, and getStubPid falls back to the stored value when memory
 * has none. Every method that touches the sets is synchronized on the class.
 */
package unnamed;

import com.dralerio.droidplugin.PluginApplication;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StubRegistry {

  /**
   * Keys are Integer user ids and values are HashSets of StubKey. Because StubKey compares by
   * name, adding the same stub twice for one user keeps a single entry.
   */
  private static ConcurrentHashMap stubUsage = new ConcurrentHashMap();
  private static String prefsName = "mcu";
  private static final String logTag=StubRegistry.class.getSimpleName();

  public static void putStubIndex(String processName, int stubIndex) {
    // commit writes synchronously before returning.
    PluginApplication.getAppContext().getSharedPreferences(prefsName, 0).edit().putInt(processName, stubIndex).commit();
  }

  /**
   * Returns -1 when nothing is stored for the name.
   */
  public static int getStubIndex(String processName) {
    return PluginApplication.getAppContext().getSharedPreferences(prefsName, 0).getInt(processName, -1);
  }

  public static void removeStubIndex(String processName) {
    PluginApplication.getAppContext().getSharedPreferences(prefsName, 0).edit().remove(processName).commit();
  }

  /**
   * Returns max minus the total number of stub entries across all users. For example, max 10 with
   * 3 held gives 7.
   */
  public static synchronized int countFreeStubs(int max) {
    int used = 0;
    Iterator iterator = stubUsage.entrySet().iterator();

    while(iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();
      used+=((Set)entry.getValue()).size();
    }

    return max - used;
  }

  public static synchronized void addStubUsage(String processName, int userId) {
    StubKey key = new StubKey();
    key.processName = processName;
    if(stubUsage.containsKey(userId)) {
      ((Set)stubUsage.get(userId)).add(key);
    } else {
      HashSet keys = new HashSet();
      keys.add(key);
      stubUsage.put(userId, keys);
    }

    // Stores the user id under the stub name.
    putStubIndex(processName, userId);
  }

  /**
   * Removes the stub only from the first user set that contains it, and deletes its stored entry
   * as well.
   */
  public static synchronized void removeStubUsage(String processName) {
    StubKey key = new StubKey();
    key.processName = processName;

    Iterator iterator = stubUsage.entrySet().iterator();

    while(iterator.hasNext()) {
      Map.Entry e = (Map.Entry)iterator.next();
      Set keys = (Set)e.getValue();
      if(keys.contains(key)) {
        keys.remove(key);
        removeStubIndex(key.processName);
        break;
      }
    }

  }

  public static synchronized int getStubPid(String processName) {
    Iterator iterator = stubUsage.entrySet().iterator();
    while(iterator.hasNext()) {
      Map.Entry stubKey = (Map.Entry)iterator.next();
      int pid = ((Integer)stubKey.getKey()).intValue();
      Set keys = (Set)stubKey.getValue();
      StubKey key = new StubKey();
      key.processName = processName;
      if(keys.contains(key)) {
        return pid;
      }
    }
    // When no set in memory holds the name, this falls back to the stored value, rewrites it if
    // present, and returns -1 otherwise.
    int storedIndex = getStubIndex(processName);
    if(storedIndex != -1) {
      putStubIndex(processName, storedIndex);
    }

    return storedIndex;
  }

  /**
   * Matches on stubName and returns the user id key of the first set holding it, or -1 when none
   * does.
   */
  public static synchronized int findStubPidByName(String processName, String stubName) {
    Iterator iterator = stubUsage.entrySet().iterator();

    while(iterator.hasNext()) {
      Map.Entry e = (Map.Entry)iterator.next();
      int pid = ((Integer)e.getKey()).intValue();
      Set keys = (Set)e.getValue();
      StubKey key = new StubKey();
      key.processName = stubName;
      if(keys.contains(key)) {
        return pid;
      }
    }

    return -1;
  }

}
