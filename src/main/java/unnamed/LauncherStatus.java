/*
 * Where the user is, as StatusDispatcher sees it.
 */
package unnamed;

enum LauncherStatus {

    STATUS_AT_LAUNCHER,
    STATUS_IN_MOBILESAFE,
    STATUS_IN_CANNOT_COVER_APP,
    STATUS_IN_OTHER_APP,
    STATUS_SCREEN_CLOSED
}
