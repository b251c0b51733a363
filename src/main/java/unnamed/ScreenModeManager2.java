/*
 * Tracks the full-screen state and passes changes on to listeners held by weak references. start
 * registers a local receiver for the screen-mode broadcast and attaches a detector window; stop
 * undoes both. A running flag guards each of them, so a repeated call does nothing. Adding,
 * removing and dispatching all lock the listener list and first drop references whose listeners
 * have been collected, so this list does not keep listeners alive.
 */
package unnamed;

import android.content.BroadcastReceiver;

import com.qihoo.magic.DockerApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class ScreenModeManager2 {
    private static final String ACTION_SCREEN_MODE_CHANGED = "BC_ACTION_SCREEN_MODE_CHANGED";
    /**
     * Starts as null, so isFullScreen reports false until a mode is assigned.
     */
    ScreenMode screenMode;
    private final ArrayList listeners = new ArrayList();
    private ScreenModeDetectorWindow watcher;
    private boolean running;

    private BroadcastReceiver screenReceiver = new ScreenModeChangeReceiver(this);

    void start() {
        if (!running) {
            running = true;
            BroadcastHelper.registerLocal(DockerApplication.getAppContext(), screenReceiver, ACTION_SCREEN_MODE_CHANGED);
            // A new detector window is created on each start; stop detaches it and drops it.
            watcher = new ScreenModeDetectorWindow(DockerApplication.getAppContext());
            watcher.attach();
        }
    }

    void stop() {
        if (running) {
            running = false;
            BroadcastHelper.unregisterLocal(DockerApplication.getAppContext(), screenReceiver);
            if (watcher != null) {
                watcher.detach();
                watcher = null;
            }
        }
    }

    void addListener(ScreenModeListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                removeClearedListeners();

                Iterator windowIterator = listeners.iterator();
                WeakReference l;
                // Looks for the same listener instance; a new entry is added only when the end is
                // reached with no match, so adding the same listener twice adds it once.
                do {
                    if (!windowIterator.hasNext()) {
                        listeners.add(new WeakReference<>(listener));
                        return;
                    }

                    l = (WeakReference) windowIterator.next();
                } while ((ScreenModeListener) l.get() != listener);
            }
        }
    }

    void removeListener(ScreenModeListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                removeClearedListeners();

                // Searches from the end and removes the first match; addListener prevents
                // duplicates, so there is at most one.
                for (int i = listeners.size() - 1; i >= 0; --i) {
                    if ((ScreenModeListener) ((WeakReference) listeners.get(i)).get() == listener) {
                        listeners.remove(i);
                        break;
                    }
                }
            }
        }
    }

    void dispatchScreenMode(ScreenMode mode) {
        synchronized (listeners) {
            removeClearedListeners();

            // Listeners are called while the lock is held, in the order they were added.
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                WeakReference l = (WeakReference) iterator.next();
                ScreenModeListener listener = (ScreenModeListener) l.get();
                // A listener collected after the pruning step is skipped.
                if (listener != null) {
                    listener.onScreenModeChange(mode);
                }
            }

        }
    }

    private void removeClearedListeners() {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // visited.
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ScreenModeListener listener = (ScreenModeListener) ((WeakReference) listeners.get(i)).get();
            if (listener == null) {
                listeners.remove(i);
            }
        }

    }

    boolean isFullScreen() {
        return screenMode == ScreenMode.FULL_SCREEN;
    }
}
