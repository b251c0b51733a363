/*
 * Immutable pid and uid pair, used as the RemoteCallbackList cookie for death reports.
 */
package unnamed;

class PidUidPair {
    final int pid;
    final int uid;

    PidUidPair(int pid, int uid) {
        this.pid = pid;
        this.uid = uid;
    }
}
