/*
 * Wraps a stream so that skip keeps going until n bytes are passed or the stream ends.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkipSafeInputStream extends FilterInputStream {

    public SkipSafeInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public long skip(long n) throws IOException {
        long m = 0L;
        while (m < n) {
            long _m = in.skip(n - m);
            // When the wrapped skip moves nothing, one byte is read to make progress; a read of -1
            // ends the loop, so the result falls below n only at end of stream.
            if (_m == 0L) {
                if (read() < 0)
                    break;
                _m = 1;
            }
            m += _m;
        }
        return m;
    }
}
