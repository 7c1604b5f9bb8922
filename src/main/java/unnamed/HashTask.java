/*
 * Benchmark step that feeds crypto.data into a Sha256Digest and finishes it into a 32-byte buffer.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00crypto;

public final class HashTask extends BenchmarkTest {

	private final Test00crypto crypto;

	public HashTask(Test00crypto c) {
		crypto = c;
	}

	protected final void run() {
		// crypto.data must already be set; a null array fails at bytes.length.
		final byte[] bytes = crypto.data;
		final Sha256Digest sha = new Sha256Digest();
		sha.write(bytes, 0, bytes.length);

		final byte[] res = new byte[32];
		sha.doFinal(res, 0);
		new String(res);
	}
}
