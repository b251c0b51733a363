package unnamed;

import java.util.ArrayList;

/**
 * Callbacks of an update check session (UpdateManager): the list holds the UpdateInfo entries
 * found, errcode is >= 0 on success.
 */
public interface CheckListener {
    void onCheckBegin();

    void onCheckFinish(ArrayList list, int errcode);
}
