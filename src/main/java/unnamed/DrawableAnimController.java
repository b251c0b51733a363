/*
 * Creates CircleLoadingDrawable instances and holds the start time and duration that each of them
 * reads on every draw. Drawables are tracked only through weak references registered with a
 * reference queue, so the controller does not keep them alive. Cleared entries are pruned before
 * any drawable is created or an animation is started. startAnim records the timing and then
 * invalidates every drawable that is still reachable, which starts each one's own redraw loop.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DrawableAnimController {
    Context context;
    /**
     * Both values stay 0 until startAnim, so new drawables draw nothing.
     */
    long startTime = 0;
    long duration = 0;
    private final List drawables = new LinkedList();

    private final ReferenceQueue refQueue = new ReferenceQueue();

    public DrawableAnimController(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Polling the queue only detects that some reference was cleared. The list scan then removes
     * every cleared reference, whether or not its queue entry was seen.
     */
    private void expungeStaleRefs() {
        boolean flag = false;
        while (refQueue.poll() != null)
            flag = true;
        if (!flag)
            return;
        if (DebugConfig.DEBUG_LOG) {
            Log.d(CircleLoadingDrawable.TAG, "expunge stale refs !");
        }
        synchronized (drawables) {
            for (Iterator iterator = drawables.listIterator(); iterator.hasNext(); ) {
                // A null referent means the drawable was garbage-collected, so its entry is
                // dropped.
                if (((Reference) iterator.next()).get() == null)
                    iterator.remove();
            }
        }
    }

    @NonNull
    public CircleLoadingDrawable createDrawable() {
        //检查回收队列中的引用
        expungeStaleRefs();
        CircleLoadingDrawable drawable = new CircleLoadingDrawable(context, this);
        //此处使用弱引用
        drawables.add(new WeakReference(drawable, refQueue));
        return drawable;
    }

    public void startAnim(long duration) {
        expungeStaleRefs();
        // Timing is set before the invalidation pass, so each drawable's next draw already sees
        // the new start time and duration.
        startTime = System.currentTimeMillis();
        this.duration = duration;
        synchronized (drawables) {
            for (Iterator iterator = drawables.iterator(); iterator.hasNext(); ) {
                CircleLoadingDrawable drawable = (CircleLoadingDrawable) ((WeakReference) iterator.next()).get();
                if (drawable != null)
                    drawable.invalidateSelf();
            }
        }
    }
}
