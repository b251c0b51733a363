package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Edits the values for an entry.
 */
public final class CacheEditor {
	/**
	 * Set by FaultHidingOutputStream when a write, flush or close fails; commit reads it.
	 */
	final CacheEntry entry;
	final DiskCacheStore cache;
	boolean hasErrors;

	CacheEditor(DiskCacheStore cache, CacheEntry entry) {
		this.cache = cache;
		this.entry = entry;
	}

	/**
	 * Returns an unbuffered input stream to read the last committed value, or
	 * null if no value has been committed.
	 */
	public InputStream newInputStream(int index) throws FileNotFoundException {
		synchronized (cache) {
			// Only the editor registered on the entry may use it; a finished or replaced editor
			// gets IllegalStateException.
			if (entry.currentEditor != this) {
				throw new IllegalStateException();
			}
			if (!entry.readable) {
				return null;
			}
			// Reads the clean file, not the dirty one being written, so the result is the last
			// committed value even mid-edit.
			return new FileInputStream(entry.getCleanFile(index));
		}
	}

	/**
	 * Returns the last committed value as a string, or null if no value has
	 * been committed.
	 */
	public String getString(int index) throws IOException {
		InputStream in = newInputStream(index);
		return in != null ? DiskCacheStore.inputStreamToString(in) : null;
	}

	/**
	 * Returns a new unbuffered output stream to write the value at
	 * {@code index}. If the underlying output stream encounters errors when
	 * writing to the filesystem, this edit will be aborted when
	 * {@link #commit} is called. The returned output stream does not throw
	 * IOExceptions.
	 */
	public OutputStream newOutputStream(int index) throws FileNotFoundException {
		synchronized (cache) {
			if (entry.currentEditor != this) {
				throw new IllegalStateException();
			}
			// Writes go to the dirty file; commit decides whether they become visible.
			return new FaultHidingOutputStream(this, new FileOutputStream(entry.getDirtyFile(index)));
		}
	}

	/**
	 * Sets the value at {@code index} to {@code value}.
	 */
	public void set(int index, String value) throws IOException {
		// The writer is closed even if write throws; text is encoded with DiskCacheStore.CHARSET.
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(newOutputStream(index), DiskCacheStore.CHARSET);
			writer.write(value);
		} finally {
			DiskCacheStore.closeQuietly(writer);
		}
	}

	/**
	 * Commits this edit so it is visible to readers. This releases the edit
	 * lock so another edit may be started on the same key.
	 */
	public void commit() throws IOException {
		// A failed write completes the edit as unsuccessful and removes the key, dropping the
		// previously committed value too.
		if (hasErrors) {
			cache.completeEdit(this, false);
			cache.remove(entry.key);
		} else {
			cache.completeEdit(this, true);
		}
	}

	/**
	 * Aborts this edit. This releases the edit lock so another edit may be
	 * started on the same key.
	 */
	public void abort() throws IOException {
		cache.completeEdit(this, false);
	}
}
