/*
 * Holds what is known about one stub process declared in the host package: up to two stub
 * activities, one receiver, one service and one provider, plus the plugin process currently bound
 * to it. StubProcessManager2 fills these slots while scanning the package. Later it reads and
 * updates the binding in assignedProcess and the liveness timestamp in lastAliveTime.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.support.annotation.NonNull;

class ProcessRecord {

  protected final String stubName;
  /**
   * Starts at -1, so a new record is not alive. A positive value marks it alive, and setting it to
   * zero clears that again.
   */
  long lastAliveTime = -1;
  int stubIndex = -1;
  protected String assignedProcess;
  /**
   * Two slots let one stub offer a dialog-themed activity and another activity, and
   * getActivityInfoByTheme picks between them.
   */
  final ActivityInfo[] activityInfos = new ActivityInfo[2];
  ActivityInfo receiverInfo;
  protected ServiceInfo serviceInfo;
  protected ProviderInfo providerInfo;

  ProcessRecord(String processName) {
    this.stubName = processName;
  }

  public boolean isAlive() {
    return this.lastAliveTime > 0L;
  }

  /**
   * Fills slot 0 first, then slot 1. A third activity for the same stub is dropped with an error
   * log.
   */
  void addActivityInfo(ActivityInfo activityInfo) {
    if (this.activityInfos[0] == null) {
      this.activityInfos[0] = activityInfo;
    } else if (this.activityInfos[1] == null) {
      this.activityInfos[1] = activityInfo;
    } else {
      Logger.e(StubProcessManager2.logTag, "addActivityInfo fail!!!");
    }
  }

  /**
   * Like the receiver and provider adders, this keeps only the first value and logs any later one,
   * so the first registration wins.
   */
  void addServiceInfo(ServiceInfo serviceInfo) {
    if (this.serviceInfo == null) {
      this.serviceInfo = serviceInfo;
    } else {
      Logger.e(StubProcessManager2.logTag, "addServiceInfo fail!!!");
    }
  }

  void addProviderInfo(ProviderInfo providerInfo) {
    if (this.providerInfo == null) {
      this.providerInfo = providerInfo;
    } else {
      Logger.e(StubProcessManager2.logTag, "addProviderInfo fail!!!");
    }
  }

  final void addReceiverInfo(ActivityInfo receiverInfo) {
    if (this.receiverInfo == null) {
      this.receiverInfo = receiverInfo;
    } else {
      Logger.e(StubProcessManager2.logTag, "addReceiverInfo fail!!!");
    }
  }

  /**
   * Searches both slots in order and skips empty ones. Returns null when no name matches.
   */
  public ActivityInfo findActivityInfoByName(String className) {
    ActivityInfo[] infos = this.activityInfos;
    int length = infos.length;
    for (int index = 0; index < length; ++index) {
      ActivityInfo info = infos[index];
      if (info != null && info.name.equals(className)) {
        return info;
      }
    }
    return null;
  }

  @NonNull
  ActivityInfo getActivityInfoByTheme(boolean transparent) {
    ActivityInfo[] infos = this.activityInfos;
    int length = infos.length;

    int index;
    ActivityInfo ai;
    for (index = 0; index < length; ++index) {
      ai = infos[index];
      // With transparent true this matches the dialog theme. With false it matches any other
      // theme. Null slots are skipped either way.
      if (ai != null && (transparent ? ai.theme == android.R.style.Theme_DeviceDefault_Dialog : ai.theme != android.R.style.Theme_DeviceDefault_Dialog)) {
        return ai;
      }
    }

    // When nothing matches, this falls back to slot 0, which is still null if no activity was ever
    // added.
    Logger.e(StubProcessManager2.logTag, "getActivityInfoForProcessName error!");
    return this.activityInfos[0];
  }

  @NonNull
  ActivityInfo getReceiverInfo() {
    return this.receiverInfo;
  }

  @NonNull
  public ProviderInfo getProviderInfo() {
    return this.providerInfo;
  }
}
