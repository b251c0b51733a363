/*
 * A LinkedHashMap that holds the loader's strong bitmap cache. When an insert leaves more than 8
 * entries, the least recently used entry moves into the shared soft-reference map.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

// 内存不够时，将LRU算法剔除的Bitmap添加到软引用SoftReference中
// 这样系统在内存紧张的情况下，就可以将这些图片内存释放，防止OOM。
class BitmapLruCache extends LinkedHashMap<String, Bitmap> {

    final AsyncImageLoader owner;

    BitmapLruCache(AsyncImageLoader asyncImageLoader, int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        owner = asyncImageLoader;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        // The limit of 8 is fixed here, whatever capacity the constructor received. The 9th
        // distinct put evicts the eldest entry.
        if (size() > 8) {
            AsyncImageLoader.softCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest
                    .getValue()));
            return true;
        }
        return false;
    }

} // end of class
