/*
 * Background task that runs one ImageCacheManager operation chosen by an Integer code: 0 clears, 1
 * initializes the disk cache, 2 flushes and 3 closes; any other code does nothing.
 */
package unnamed;

import android.os.AsyncTask;

class CacheOperationTask extends AsyncTask<Object, Void, Void>{

	@Override
	protected Void doInBackground(Object... params) {
		return runCacheOperation(params);
	}
	
	protected Void runCacheOperation(Object...params) {
		switch((Integer)params[0]) {
		case 0:
			ImageCacheManager.clearImageCache();
			break;
		case 1:
			ImageCacheManager.initDiskCache();
			break;
		case 2:
			ImageCacheManager.flushImageCache();
			break;
		case 3:
			ImageCacheManager.closeImageCache();
			break;
		}
		
		return null;
	}
}
