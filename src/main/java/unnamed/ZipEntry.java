/*
 * Holds one entry of a ZIP archive, read from its central directory record. EntryEnumerator runs
 * computeDataOffset as each record is read, and getInputStream relies on the dataOffset it sets.
 * All seeks and reads go through the ZipFile's single RandomAccessFile and its shared buffers.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.Inflater;

public class ZipEntry {

	final ZipFile zipFile;
	long compressedSize;
	String name;
	int compressionMethod;
	int versionNeeded;
	long localHeaderOffset;
	long dataOffset;

	public ZipEntry(ZipFile zipFile) {
		this.zipFile = zipFile;
	}

	/**
	 * A name ending in '/' marks a directory, by ZIP convention.
	 */
	public boolean isDirectory() {
		return (name.charAt(name.length() - 1) == '/');
	}

	public String getName() {
		return name;
	}

	@SuppressWarnings("resource")
	public InputStream getInputStream() throws IOException {
		final EntryStream entryStream = new EntryStream(this, dataOffset, compressedSize);
		InputStream is = entryStream;
		// Method 0 is stored data, read as is. Method 8 is deflate, inflated in nowrap mode
		// because ZIP entry data has no zlib header. Either way the underlying read is bounded by
		// the compressed size.
		switch (this.compressionMethod) {
		case 0:
			break;
		case 8:
			entryStream.setDummyPending();
			final Inflater inflater =  new Inflater(true);
			is =  new EntryInflaterStream(this, is, inflater, inflater);
			break;
		default:
			throw new IOException("Unsupported compression method " + compressionMethod);
		}
		return is;
	}

	void computeDataOffset() throws IOException {
		zipFile.file.seek(localHeaderOffset);
		zipFile.file.readFully(zipFile.intBuffer);
		if (!Arrays.equals(zipFile.intBuffer, ZipUtils.LFH_SIG.getBytes())) {
			throw new IOException("Invalid entry LFH offset: " + localHeaderOffset);
		}
		zipFile.file.seek(localHeaderOffset + 26L);
		zipFile.file.readFully(zipFile.shortBuffer);
		final int finalnamelen = ZipShort.getValue(zipFile.shortBuffer);
		zipFile.file.readFully(zipFile.shortBuffer);
		final int extralen = ZipShort.getValue(zipFile.shortBuffer);
		// The local header has 30 fixed bytes, with the name and extra-field lengths at offsets 26
		// and 28, and the data follows the name and extra field. Example: local header at 100,
		// name length 9 and extra length 0 give a data offset of 139.
		dataOffset = localHeaderOffset + 26L + 2 + 2 + finalnamelen + extralen;
	}
}
