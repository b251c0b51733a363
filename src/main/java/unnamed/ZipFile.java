/*
 * Opening the archive scans backward from the end for the end-of-central-directory record. It
 * reads the central directory's start offset from that record, seeks there and reads the first
 * four bytes. If anything fails, the file is closed and the error is rethrown. The
 * RandomAccessFile and its small scratch buffers are shared with EntryEnumerator, ZipEntry and
 * EntryStream, so all of them move one file pointer. entries() returns the same enumerator every
 * time.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * Minimal read-only ZIP archive reader that walks the central directory.
 */
public class ZipFile implements Closeable {

	private static final byte[] endOfCentralSignature;

	static {
		endOfCentralSignature = ZipUtils.getBytes(101010256L);
	}

	static final long centralHeaderSignature = ZipUtils.getValue(ZipUtils.CFH_SIG.getBytes());

	/**
	 * Opened read-only, and it is the only file handle for the archive. EntryStream locks on it
	 * around its seek and read.
	 */
	final RandomAccessFile file;
	final byte[] intBuffer = new byte[4];

	/**
	 * Sized for a central file header minus its 4-byte signature.
	 */
	final byte[] centralDirBuffer = new byte[42];
	final byte[] shortBuffer = new byte[2];
	final EntryEnumerator entries = new EntryEnumerator(this);

	/**
	 * Opens the given file for reading.
	 * 
	 * @param name the archive path.
	 * 
	 * @throws IOException if an error occurs while reading the file.
	 */
	public ZipFile(String name) throws IOException {
		file = new RandomAccessFile(name, "r");
		try {
			positionAtCentralDirectory();
			file.readFully(intBuffer);
			// An archive with no central header at the recorded offset, which still begins with a
			// local file header, is rejected as having an empty central directory.
			if (ZipUtils.getValue(intBuffer) != centralHeaderSignature) {
				if (startsWithLocalHeader()) {
					throw new IOException(name + ": central directory is empty.");
				}
			}
		} catch (IOException e) {
			file.close();
			throw e;
		}
	}

	/**
	 * Returns an enumeration of all the {@link ZipEntry}s in this ZIP file.
	 */
	public Enumeration entries() {
		return entries;
	}

	@Override
	public void close() throws IOException {
		file.close();
	}

	private void positionAtCentralDirectory() throws IOException {
		findEndOfCentralDirectory();
		seekToCentralDirectory();
	}

	private void findEndOfCentralDirectory() throws IOException {
		// The end record is at least 22 bytes long and can be followed by a comment of up to 65535
		// bytes, so the signature must start between 22 and 65557 bytes from the end.
		if (!searchSignature(22L, 65557L, endOfCentralSignature)) {
			throw new IOException("archive is not a ZIP archive");
		}
	}

	private void seekToCentralDirectory() throws IOException {
		// searchSignature leaves the pointer at the start of the end record. The central
		// directory's 4-byte offset sits 16 bytes in.
		skipFully(16);
		file.readFully(intBuffer);
		file.seek(ZipUtils.getValue(intBuffer));
	}

	/**
	 * Loops because skipBytes may skip fewer bytes than asked. A call that makes no progress is
	 * treated as end of file.
	 */
	final void skipFully(int count) throws IOException {
		int skipped = 0;
		while (skipped < count) {
			int skippedThisTime = file.skipBytes(count - skipped);
			if (skippedThisTime <= 0) {
				throw new EOFException();
			}
			skipped += skippedThisTime;
		}
	}

	/**
	 * Tries every position from file length minus the minimum distance down to file length minus
	 * the maximum distance, clamped at zero, and stops at the first match. Example: for a 100-byte
	 * file it tests positions 78 down to 0. A file shorter than the minimum distance is never
	 * searched.
	 */
	private boolean searchSignature(long minDistanceFromEnd, long maxDistanceFromEnd, byte[] signature) throws IOException {
		boolean found = false;
		long position = file.length() - minDistanceFromEnd;

		final long micro_pos = position;
		final long minPos = Math.max(0L, file.length() - maxDistanceFromEnd);

		if (micro_pos >= 0L) {
			for (; position >= minPos; position--) {
				file.seek(position);
				int b = file.read();
				if (b == -1) {
					break;
				}
				if (b == signature[0]) {
					int curr, prev, et_curr;
					curr = file.read();
					if (curr == signature[1]) {
						prev = file.read();
						if (prev == signature[2]) {
							et_curr = file.read();
							if (et_curr == signature[3]) {
								found = true;
								break;
							}
						}
					}
				}
			}
		}
		if (found) {
			// On a match, leaves the file pointer at the first signature byte, which
			// seekToCentralDirectory depends on.
			file.seek(position);
		}
		return found;
	}

	private boolean startsWithLocalHeader() throws IOException {
		file.seek(0);
		file.readFully(intBuffer);
		return Arrays.equals(intBuffer, ZipUtils.LFH_SIG.getBytes());
	}
}
