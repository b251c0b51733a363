/*
 * Stream wrapper that never throws IOException from write, flush or close; each failure only sets
 * hasErrors on the owning CacheEditor, which checks it at commit.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class FaultHidingOutputStream extends FilterOutputStream {

		final CacheEditor editor;

		FaultHidingOutputStream(CacheEditor editor, OutputStream out) {
			super(out);
			this.editor = editor;
		}

		@Override
		public void write(int oneByte) {
			try {
				out.write(oneByte);
			} catch (IOException e) {
				editor.hasErrors = true;
			}
		}

		/**
		 * Overriding the array form passes the whole range at once instead of FilterOutputStream's
		 * default of one write per byte.
		 */
		@Override
		public void write(byte[] buffer, int offset, int length) {
			try {
				out.write(buffer, offset, length);
			} catch (IOException e) {
				editor.hasErrors = true;
			}
		}
		
		@Override
		public void close() {
			try {
				out.close();
			} catch (IOException e) {
				editor.hasErrors = true;
			}
		}

		@Override
		public void flush() {
			try {
				out.flush();
			} catch (IOException e) {
				editor.hasErrors = true;
			}
		}
	}
