/*
 * Walks the ZIP central directory one record at a time and builds a ZipEntry for each. It starts
 * just after the first record's signature, where the ZipFile constructor leaves the shared file
 * pointer. After each record it reads the next four bytes and continues only while they form a
 * central header signature. ZipFile hands out a single instance, so once the walk is exhausted it
 * stays exhausted.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class EntryEnumerator implements Enumeration {
	final ZipFile zipFile;
	private boolean hasMore;
	private long nextOffset;

	public EntryEnumerator(ZipFile zipFile) {
		this.zipFile = zipFile;
		this.hasMore = true;
		this.nextOffset = -1;
	}

	@Override
	public boolean hasMoreElements() {
		return hasMore;
	}

	@Override
	public ZipEntry nextElement() {
		if (hasMore) {
			try {
				// Reading the entry moves the shared file pointer, so the position saved after the
				// previous record is restored first. It is -1 before the first call, so no seek is
				// done then.
				if (nextOffset > 0) {
					zipFile.file.seek(nextOffset);
				}
				ZipEntry entry = readEntry();
				zipFile.file.readFully(zipFile.intBuffer);
				hasMore = (ZipUtils.getValue(zipFile.intBuffer) == ZipFile.centralHeaderSignature);
				nextOffset = zipFile.file.getFilePointer();
				return entry;
			} catch (Exception e) {
				// Any read failure ends the walk for good and is rethrown as
				// NoSuchElementException, with the I/O error kept as its cause.
				hasMore = false;
				NoSuchElementException nse = new NoSuchElementException();
				nse.initCause(e);
				throw nse;
			}
		}
		throw new NoSuchElementException();
	}

	private ZipEntry readEntry() throws IOException {
		final ZipEntry entry = new ZipEntry(zipFile);
		// Reads the 42 bytes of a central file header that follow its 4-byte signature, so every
		// offset below is the standard field offset minus 4.
		zipFile.file.readFully(zipFile.centralDirBuffer);
		entry.versionNeeded = ZipShort.getValue(zipFile.centralDirBuffer, 2);
		entry.compressionMethod = ZipShort.getValue(zipFile.centralDirBuffer, 6);
		entry.compressedSize = ZipUtils.getValue(zipFile.centralDirBuffer, 16);
		final int nameLen = ZipShort.getValue(zipFile.centralDirBuffer, 24);
		final int extraLen = ZipShort.getValue(zipFile.centralDirBuffer, 26);
		final int commentLen = ZipShort.getValue(zipFile.centralDirBuffer, 28);
		final byte[] nameBytes = new byte[nameLen];
		zipFile.file.readFully(nameBytes);
		entry.name = decodeName(nameBytes);
		entry.localHeaderOffset = ZipUtils.getValue(zipFile.centralDirBuffer, 38);
		zipFile.skipFully(extraLen);
		zipFile.skipFully(commentLen);
		// Saves the position of the next record, because computeDataOffset seeks away to the local
		// header; the seek after it returns there.
		nextOffset = zipFile.file.getFilePointer();
		entry.computeDataOffset();
		zipFile.file.seek(nextOffset);
		return entry;
	}

	/**
	 * Turns each byte into the char with the same value from 0 to 255, so a multi-byte UTF-8 name
	 * comes out as one char per byte.
	 */
	private String decodeName(byte[] bytes) {
		final int len = bytes.length;
		char[] chars = new char[len];
		for (int i = 0; i < bytes.length; i++) {
			chars[i] = (char) (bytes[i] & 0xFF);
		}
		return new String(chars);
	}
}
