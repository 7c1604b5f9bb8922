/*
 * Inflates the /test.gz resource through a GZIPInputStream into a 1 KB scratch buffer until the
 * stream ends. An IOException sets the owning Test00gzip screen's failed flag, and the stream is
 * closed in finally either way.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00gzip;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Reads /test.gz through a GZIP reader to its end. An unreadable file sets the screen's failed.
 */
public final class GzipDecompressTest extends BenchmarkTest {
    private final Test00gzip test;
    private final byte[] buffer = new byte[1024];

    public GzipDecompressTest(Test00gzip test) {
        this.test = test;
    }

    protected final void run() {
        InputStream in = null;
        try {
            in = new GZIPInputStream(getClass().getResourceAsStream("/test.gz"));
            // The inflated bytes are thrown away; the loop only drives decompression to the end of
            // the stream.
            while (in.read(buffer) != -1) {
            }
        } catch (IOException e) {
            test.failed = true;
        } finally {
            // Errors on close are swallowed, so they never set failed.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
