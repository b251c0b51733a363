/*
 * Loads bitmaps into ImageViews off the UI thread and keeps them in two memory tiers. download
 * first looks in the caches; on a miss, startLoad or startLoadWithLayout builds an ImageTask,
 * pushes it onto the head of taskQueue and submits an ImageDownloadThread to a fixed pool. In
 * CORRECT mode a TaskDrawable placed on the view links the view to its pending task, so a reused
 * view can cancel the old task and ignore its late result. ImageHandler looks tasks up in taskPool
 * by URL and calls showImage, or showError and then removeTask. Every download call pushes back a
 * full cache wipe by 10 seconds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

    /**
     * Message codes that ImageHandler switches on; each message carries the image URL in msg.obj.
     */
    public static final int IMAGEPREPAREERROR = 999;
    public static final int ImagePrepared = 666;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Sized from the core count, for example 4 cores give 2 * 4 + 1 = 9 worker threads.
     */
    private static final int poolSize = 2 * cpuCount + 1;

    private Context context;
    private ImageHandler imageHandler;
    /**
     * Decides in startLoad and showImage whether TaskDrawables bind views to tasks; changing it
     * through setMode also empties both caches.
     */
    private LoadMode mode = LoadMode.CORRECT;

    private TaskQueue taskQueue = new TaskQueue(1000);
    /**
     * Package-private because ImageHandler reads it by URL to find the task for a finished
     * download.
     */
    TaskMap taskPool = new TaskMap(1000);
    private ExecutorService executor = Executors
            .newFixedThreadPool(poolSize);

    private TextView textView;

    public AsyncImageLoader(Context mcontext, TextView textView) {
        context = mcontext;
        this.imageHandler = new ImageHandler(this, context);
        this.textView = textView;
    }

    public AsyncImageLoader(Context mcontext, TextView textView, int fromWhere) {
        context = mcontext;
        this.imageHandler = new ImageHandler(this, context);
        this.textView = textView;
    }

    /**
     * Views, masks and parent views are matched by list index, so mask i and parent i belong to
     * image view i. For each index, a mask that is still reachable is removed from layout and its
     * parent is made visible. A list shorter than the view list is skipped past its end, and views
     * whose references were cleared are passed over.
     */
    public void showError(ImageTask imageTask) {
        if (imageTask.getImageViewReference() != null
                && imageTask.getImageViewReference().size() > 0) {
            int imgViewSize = imageTask.getImageViewReference().size();
            for (int i = 0; i < imgViewSize; i++) {
                ImageView imageView = imageTask.getImageViewReference().get(i).get();

                if (null != imageTask.viewRefs && imageTask.viewRefs.size() > i) {
                    View imageViewMask = imageTask.viewRefs.get(i).get();
                    if (null != imageViewMask) {
                        imageViewMask.setVisibility(View.GONE);
                    }
                }
                if (null != imageTask.parentViewRefs && imageTask.parentViewRefs.size() > i) {
                    View layout = imageTask.parentViewRefs.get(i).get();
                    if (null != layout) {
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Clears the drawable of every still-reachable view bound to the task, which also drops any
     * TaskDrawable so getTaskFromView no longer finds this task. The task is then removed from
     * taskPool. An unknown key does nothing.
     */
    public void removeTask(String key) {//clear
        ImageTask imageTask = (ImageTask) (taskPool.get(key));
        if (imageTask != null) {
            if (imageTask.getImageViewReference() != null
                    && imageTask.getImageViewReference().size() > 0) {
                int imgViewSize = imageTask.getImageViewReference().size();
                for (int i = 0; i < imgViewSize; i++) {
                    ImageView imageView = imageTask.getImageViewReference().get(i).get();
                    if (imageView != null) {
                        imageView.setImageDrawable(null);
                    }
                }
            }
            taskPool.removeTask(imageTask.getUrl());

        }
    }

    /**
     * The bitmap goes into the memory cache first, so a later download for the same URL hits
     * memory; putMemoryCache skips a null bitmap.
     */
    public void showImage(ImageTask imageTask) {

        /** update lru cache */
        putMemoryCache(imageTask.getUrl(), imageTask.getBitmap());
        if (imageTask.getImageViewReference() != null
                && imageTask.getImageViewReference().size() > 0) {
            int imgViewSize = imageTask.getImageViewReference().size();
            for (int i = 0; i < imgViewSize; i++) {
                ImageView imageView = imageTask.getImageViewReference().get(i).get();
                View viewMask = null;
                if (null != imageTask.viewRefs && imageTask.viewRefs.size() > i) {
                    viewMask = imageTask.viewRefs.get(i).get();
                }

                // In CORRECT mode a view gets the bitmap only if its drawable still points at this
                // task. A view rebound to another URL carries a different TaskDrawable and keeps
                // that binding. Other modes set the bitmap on every view.
                if (imageTask == getTaskFromView(imageView)
                        || mode != LoadMode.CORRECT) {
                    if (null != viewMask) {
                        viewMask.setVisibility(View.INVISIBLE);
                    }
                    imageView.setImageBitmap(imageTask.getBitmap());
                }
            }
        }
    }

    public void download(String url, ImageView imageView, View imageProgressLayout,
                         View imageMask, String walpapperFolder) {

        // Runs before the lookup, so the pending cache wipe is always pushed 10 seconds past the
        // latest request.
        scheduleClearCache();
        Bitmap bitmap = getBitmapFromCache(url);
        if (bitmap == null) {
            startLoad(url, imageView, imageProgressLayout, imageMask,
                    walpapperFolder);
        } else {
            // cancels a pending task bound to this view for another url
            shouldLoad(url, imageView, imageProgressLayout);
            if (imageProgressLayout != null) {
                    imageProgressLayout.setVisibility(View.GONE);
            }

            // Replacing the drawable also drops any TaskDrawable, so a result arriving later for
            // the cancelled task fails the check in showImage.
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * This variant never reads the memory cache. Every call goes through shouldLoad and may start
     * a new task, and it passes no progress layout or mask.
     */
    public void download(String url,
                         ImageView imageView,
                         Boolean needCutImage,
                         String walpapperFolder) {
        scheduleClearCache();
        startLoadWithLayout(url, imageView, null, null, needCutImage, walpapperFolder);
    }

    private void startLoad(String url, ImageView imageView, View imageProgressLayout,
                           View imageMask, String walpapperFolder) {
        if (url == null) {
            imageView.setImageDrawable(null);
            return;
        }
        // Returns early when the view's pending task already has this URL, so no duplicate task is
        // queued. Otherwise shouldLoad has already flagged the view's old task as cancelled.
        if (!shouldLoad(url, imageView, imageProgressLayout)) {
            return;
        }
        switch (mode) {
            // Reads the file on the calling thread; a null bitmap is not cached and clears the
            // view.
            case NO_ASYNC_TASK :
                Bitmap bmp = WallpaperFileManager.getBitmapFromFileWithMd5(url, walpapperFolder);
                putMemoryCache(url, bmp);
                imageView.setImageBitmap(bmp);
                break;
            case NO_DOWNLOADED_DRAWABLE :
                // Sets a minimum height of 156 pixels on the view before the image arrives.
                imageView.setMinimumHeight(156);

                // No TaskDrawable is set here, so shouldLoad cannot detect a repeat request for
                // the same view and queues another task.
                ImageTask task = new ImageTask(imageMask, imageProgressLayout, imageView, imageHandler, url, walpapperFolder);
                taskQueue.putHead(task);
                // Each request submits one runnable. Because tasks go in at the head, the most
                // recently requested task is taken first.
                executor.submit(new ImageDownloadThread(taskQueue,
                        taskPool));
                break;
            case CORRECT :
                ImageTask imageTask = (ImageTask) taskPool.get(url);
                // A task for this URL is already pending, so the view is attached to it and one
                // fetch serves every attached view.
                if (imageTask != null) {
                    imageTask.addImageViewForThisUrl(imageView, imageProgressLayout);

                    /** set TaskDrawable */
                    imageView.setImageDrawable(new TaskDrawable(imageTask));

                } else {
                    ImageTask imageTaskNew = new ImageTask(imageMask, imageProgressLayout, imageView, imageHandler, url, walpapperFolder);

                    /** set TaskDrawable */
                    imageView.setImageDrawable(new TaskDrawable(imageTaskNew));

                    taskQueue.putHead(imageTaskNew);
                    executor.submit(new ImageDownloadThread(taskQueue,
                            taskPool));
                }
                break;
        }
    }

    /**
     * Follows the same steps as startLoad but uses a different ImageTask constructor with no mask.
     * That constructor is given true in NO_DOWNLOADED_DRAWABLE mode and false in CORRECT mode.
     */
    private void startLoadWithLayout(String url, ImageView imageView, RelativeLayout layout,
                           View imageMask, Boolean needCutImage, String walpapperFolder) {
        if (url == null) {
            imageView.setImageDrawable(null);
            return;
        }
        if (!shouldLoad(url, imageView, layout)) {
            return;
        }
        switch (mode) {
            case NO_ASYNC_TASK :
                Bitmap bmp = WallpaperFileManager.getBitmapFromFileWithMd5(url, walpapperFolder);
                putMemoryCache(url, bmp);
                imageView.setImageBitmap(bmp);

                break;
            case NO_DOWNLOADED_DRAWABLE :
                imageView.setMinimumHeight(156);

                ImageTask task = new ImageTask(imageView, imageHandler, url, true, walpapperFolder);
                taskQueue.putHead(task);
                executor.submit(new ImageDownloadThread(taskQueue,
                        taskPool));
                break;
            case CORRECT :
                ImageTask imageTask = (ImageTask) taskPool.get(url);
                if (imageTask != null) {
                    imageTask.addImageViewForThisUrl(imageView, layout);

                    /** set TaskDrawable */
                    imageView.setImageDrawable(new TaskDrawable(imageTask));
                } else {
                    ImageTask imageTaskNew = new ImageTask(imageView, imageHandler, url, false, walpapperFolder);

                    /** set TaskDrawable */
                    imageView.setImageDrawable(new TaskDrawable(imageTaskNew));

                    taskQueue.putHead(imageTaskNew);
                    executor.submit(new ImageDownloadThread(taskQueue,
                            taskPool));
                }
                break;
        }
    }

    /**
     * For example, a view holding a TaskDrawable for "a": a request for "a" returns false; a
     * request for "b" cancels task "a" and returns true. A view without a TaskDrawable, or whose
     * soft reference was cleared, always returns true.
     */
    private static boolean shouldLoad(String url, ImageView imageView, View layout) {

        boolean result = true;
        ImageTask oldTask = getTaskFromView(imageView);

        if (oldTask != null) {
            String oldUrl = oldTask.getUrl();
            if (oldUrl != null && oldUrl.equals(url)) {
                result = false;
            } else {
                oldTask.setCancel(true);
            }
        }
        return result;
    }

    private static ImageTask getTaskFromView(ImageView imageView) {
        if (imageView != null) {
            Drawable oldDrawable = imageView.getDrawable(); // a TaskDrawable links the view to its pending task
            if (oldDrawable instanceof TaskDrawable) {
                return ((TaskDrawable) oldDrawable).getTask();
            }
        }
        return null;
    }

    /**
     * Both caches are cleared because bitmaps cached under the old mode are not kept across the
     * switch.
     */
    public void setMode(LoadMode mode) {
        this.mode = mode;
        clearCache();
    }

    /** cache manager */

    private final static int SOFT_CACHE_SIZE = 8;
    /**
     * Static, so it is shared by every loader instance. BitmapLruCache fills it with evicted
     * bitmaps, and the garbage collector may clear them under memory pressure.
     */
    final static ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(SOFT_CACHE_SIZE / 2);

    private void putMemoryCache(String url, Bitmap bitmap) {
        if (bitmap != null) {
            synchronized (lruCache) {
                lruCache.put(url, bitmap);
            }
        }
    }

    /**
     * Access-ordered LinkedHashMap with initial capacity 4; once it holds more than 8 entries, the
     * eldest moves into softCache.
     */
    private final HashMap<String, Bitmap> lruCache = new BitmapLruCache(this, SOFT_CACHE_SIZE / 2, 0.75f, true);

    /**
     * Checks the strong LRU tier under its lock first, then the soft tier. A soft hit is returned
     * without being moved back into the LRU. A soft entry whose bitmap was collected is removed so
     * later lookups skip it.
     */
    private Bitmap getBitmapFromCache(String url) {
        synchronized (lruCache) {
            Bitmap bmp = lruCache.get(url);
            if (bmp != null) {
                // Removing and re-inserting makes the entry the newest, so it is evicted last.
                lruCache.remove(url);
                lruCache.put(url, bmp);
                return bmp;
            }
        }
        SoftReference<Bitmap> bitmapReference = softCache.get(url);
        if (bitmapReference != null) {
            Bitmap bmp = bitmapReference.get();
            if (bmp != null) {
                return bmp;
            }
            softCache.remove(url);
        }
        return null;
    }

    public void clearCache() { // 释放内存
        lruCache.clear();
        softCache.clear();
    }

    /**
     * Bound to the looper of the thread that builds the loader; building one on a thread without a
     * looper throws.
     */
    private final Handler handler = new Handler();
    private final Runnable clearCacheTask = new CacheClearTask(this);

    /**
     * Works as a debounce: each call cancels the pending wipe and posts a new one. The caches are
     * therefore cleared 10 seconds after the last download call, for example at 15 s if calls came
     * at 0 s and 5 s.
     */
    private void scheduleClearCache() {
        handler.removeCallbacks(clearCacheTask);
        handler.postDelayed(clearCacheTask, 10000);
    }

}
