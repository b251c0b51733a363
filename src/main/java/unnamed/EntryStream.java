/*
 * Reads an entry's bytes straight from the archive file. Every read seeks to this stream's own
 * position while holding a lock on the shared RandomAccessFile, so other streams and the
 * enumerator cannot move the pointer in between. Once the remaining count reaches zero,
 * setDummyPending allows one extra zero byte, which Inflater in nowrap mode may need after its
 * input ends.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

class EntryStream extends InputStream {

	final ZipEntry entry;
	private boolean dummyPending = false;
	private long remaining;
	private long position;

	EntryStream(ZipEntry entry, long offset, long remaining) {
		super();
		this.entry = entry;
		this.remaining = remaining;
		this.position = offset;
	}

	@Override
	public int read() throws IOException {
		int result = 0;
		// The count is decremented even past the end, so later calls keep seeing a count of zero
		// or less. A pending dummy byte is returned here as the value 0.
		if (remaining-- <= 0) {
			if (dummyPending) {
				dummyPending = false;
			} else {
				result = -1;
			}
		} else {
			synchronized (entry.zipFile.file) {
				entry.zipFile.file.seek(position++);
				result = entry.zipFile.file.read();
			}
		}
		return result;
	}

	@Override
	public int read(byte[] buffer, int off, int len) throws IOException {
		int nBytes = 0;
		if (remaining <= 0) {
			if (dummyPending) {
				dummyPending = false;
				buffer[off] = 0;
				nBytes = 1;
			} else {
				nBytes = -1;
			}
		} else {
			if (len > 0) {
				// Clamps the request so a read never passes the entry's compressed size into the
				// next entry's data.
				if (len > remaining) {
					len = (int) remaining;
				}
				synchronized (entry.zipFile.file) {
					entry.zipFile.file.seek(position);
					nBytes = entry.zipFile.file.read(buffer, off, len);
				}
				if (nBytes > 0) {
					position += nBytes;
					remaining -= nBytes;
				}
			}
		}
		return nBytes;
	}

	void setDummyPending() {
		dummyPending = true;
	}
}
