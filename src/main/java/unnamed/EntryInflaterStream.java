/*
 * Inflates an entry's raw data and, on close, also ends the Inflater it was given, releasing its
 * native memory.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

class EntryInflaterStream extends InflaterInputStream {

	final ZipEntry entry;
	private final Inflater ownedInflater;

	EntryInflaterStream(ZipEntry entry, InputStream data, Inflater inflater, Inflater ownedInflater) {
		super(data, inflater);
		this.entry = entry;
		this.ownedInflater = ownedInflater;
	}

	@Override
	public void close() throws IOException {
		super.close();
		ownedInflater.end();
	}
}
