/*
 * Process-wide holder that loads app icons off the main thread and hands them to a ring of path
 * animators. Callers set the data source, start asyncLoadIcons, then, once isReady is true, call
 * initSingleIcon to build the ring. Each animator polls icons from the shared queue while drawing,
 * and isAllDrwanFinish reports when the queue is empty and every animator is done. destroy clears
 * the queue, recycles the animators' bitmaps and drops the singleton, so the next getInstance
 * starts fresh.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class IconManager {
    private static IconManager instance;
    /**
     * 读取桌面应用图标是否成功
     */
    boolean ready = false;
    /**
     * Holds Drawables: the loader thread offers into it and the animators drain it through poll.
     */
    final Queue icons = new LinkedList<>();

    private PathIconAnimator[] singleIcons;

    /**
     * Package name strings; the loader casts it to List<String>.
     */
    List appList;
    PackageManager packageManager;

    private IconManager() {

    }

    public static synchronized IconManager getInstance() {
        if (instance == null) {
            instance = new IconManager();
        }
        return instance;
    }

    public void setDataSource(List infos, Context context) {
        this.appList = infos;
        packageManager = context.getPackageManager();
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public Queue getIcons() {
        return icons;
    }

    public synchronized Drawable poll() {
        return (Drawable) icons.poll();
    }

    public PathIconAnimator[] getSingleIcons() {
        return singleIcons;
    }

    /**
     * 异步加载图标数据
     */
    public void asyncLoadIcons() {
        new Thread(new IconLoadTask2(this)).start();
    }

    /**
     * Builds nothing until loading has finished. Fewer than 8 icons gives one animator per icon,
     * otherwise exactly 8; with 4 or fewer, path types step by two (0, 2, 4, 6), so the icons come
     * from the four axis directions. Only the first animator starts enabled; each links to the
     * next and the last back to the first.
     */
    public void initSingleIcon(Context context, float centerX, float centerY, float size) {
        if (!ready) {
            return;
        }
        int currentSize = icons.size();
        if (currentSize < 8) {
            singleIcons = new PathIconAnimator[currentSize];
            for (int i = 0; i < currentSize; i++) {
                if (currentSize <= 4) {
                    singleIcons[i] = new PathIconAnimator(context, i * 2, centerX, centerY, size);
                } else {
                    singleIcons[i] = new PathIconAnimator(context, i, centerX, centerY, size);
                }
            }
            for (int i = 0; i < currentSize; i++) {
                if (i == 0) {
                    singleIcons[i].setCanbeDraw(true);
                }
                if (i == currentSize - 1) {
                    singleIcons[i].setNext(singleIcons[0]);
                } else {
                    singleIcons[i].setNext(singleIcons[i + 1]);
                }
            }
        } else {
            singleIcons = new PathIconAnimator[8];
            for (int i = 0; i < 8; i++) {
                singleIcons[i] = new PathIconAnimator(context, i, centerX, centerY, size);
            }
            for (int i = 0; i < 8; i++) {
                if (i == 0) {
                    singleIcons[i].setCanbeDraw(true);
                }
                if (i == 7) {
                    singleIcons[i].setNext(singleIcons[0]);
                } else {
                    singleIcons[i].setNext(singleIcons[i + 1]);
                }
            }
        }
    }

    /**
     * 是否全部绘制完毕
     *
     * @return
     */
    public boolean isAllDrwanFinish() {
        if (!icons.isEmpty()) {
            return false;
        }
        // With no ring built yet, an empty queue alone counts as finished.
        if (singleIcons == null) {
            return true;
        }
        for (PathIconAnimator singleIcon : singleIcons) {
            if (!singleIcon.isDrawnFinish()) {
                return false;
            }
        }
        return true;
    }

    public void destroy() {
        if (icons != null) {
            icons.clear();
        }
        if (singleIcons != null) {
            for (PathIconAnimator icon : singleIcons) {
                icon.recyle();
            }
        }
        instance = null;
    }

}
