package unnamed;

/**
 * Changing the mode through AsyncImageLoader.setMode also clears both caches.
 */
public enum LoadMode {
    NO_ASYNC_TASK, //Load the bitmap synchronously from file
    NO_DOWNLOADED_DRAWABLE,//Queue a download without a TaskDrawable
    CORRECT, //TaskDrawable while task is running
}
