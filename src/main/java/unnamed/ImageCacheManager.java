/*
 * Holds one shared ImageCache and runs its disk work on AsyncTask's background thread through
 * CacheOperationTask. Public methods only queue an operation code; the package-private ones do the
 * work and skip it when no cache is set.
 */
package unnamed;

public class ImageCacheManager {
	public static final String IMAGE_CACHE_DIR = "AdImages";
	
    private static ImageCacheManager instance = null;

	private static ImageCache imageCache = null;
	
	public static ImageCache initImageCache(DiskImageCache diskImageCache) {
		imageCache = ImageCache.getInstance(diskImageCache);
		new CacheOperationTask().execute(1);
		return imageCache;
	}
	
	static void initDiskCache() {
		if (imageCache != null)
			imageCache.initDiskCache();
	}
	
	static void clearImageCache() {
		if (imageCache != null)
			imageCache.clearCache();
	}
	
	static void flushImageCache() {
		if (imageCache != null)
			imageCache.flush();
	}
	
	static void closeImageCache() {
		if (imageCache != null) {
			imageCache.close();
			// Clearing the field after close makes later clear, flush or close calls do nothing
			// until initImageCache runs again.
			imageCache = null;
		}
	}
	
	public static void clearCache() {
		new CacheOperationTask().execute(0);
	}
	
	public static void flushCache() {
		new CacheOperationTask().execute(2);
	}
	
	public static void closeCache() {
		new CacheOperationTask().execute(3);
	}
}
