package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

class JournalRebuildTask implements Callable {

	final DiskCacheStore cache;

	JournalRebuildTask(DiskCacheStore cache) {
		this.cache = cache;
	}
	
	@Override
	public Object call() throws IOException {
		return rebuildIfNeeded();
	}

	/**
	 * Trims the store and rebuilds its journal when required. Does nothing
	 * once the journal writer is gone.
	 */
	public Void rebuildIfNeeded() throws IOException {
		// Holds the store's lock so trimming and rebuilding do not interleave with edits on it.
		synchronized (cache) {
			if (cache.journalWriter == null) {
				return null;
			}

			cache.trimToSize();
			if (cache.journalRebuildRequired()) {
				cache.rebuildJournal();
				// The counter restarts after a rebuild, so the next check counts from zero.
				cache.redundantOpCount = 0;
			}
			
			return null;
		}
	}
}
