/*
 * Benchmark step that runs Rect.crypt on crypto.data and stores the output in crypto.decrypted; a
 * CryptoException sets encryptFailed.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00crypto;

public final class DecryptTask extends BenchmarkTest {

	private final Test00crypto crypto;

	public DecryptTask(Test00crypto c) {
		crypto = c;
	}

	protected final void run() {
		try {
			crypto.decrypted = Rect.crypt(crypto.key, crypto.data);
		}
		catch (CryptoException e) {
			crypto.encryptFailed = true;
		}
	}
}
