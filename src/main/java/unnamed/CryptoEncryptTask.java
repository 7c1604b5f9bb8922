/*
 * Benchmark step that runs Rect.crypt over a fixed text, using the key held by a shared
 * Test00crypto, and stores the result in that object's data field for later steps to read. A
 * CryptoException does not propagate; it only sets encryptFailed.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00crypto;

public final class CryptoEncryptTask extends BenchmarkTest {

	private final Test00crypto crypto;

	public CryptoEncryptTask(Test00crypto c) {
		crypto = c;
	}

	protected final void run() {
		try {
			// The output becomes crypto.data, which the decrypting and hashing tasks both read, so
			// they need this task to have run first.
			crypto.data = Rect.crypt(crypto.key, DecryptedString);
		}
		catch (CryptoException e) {
			crypto.encryptFailed = true;
		}
	}

	/**
	 * Fixed input of words joined by colons, so every run encrypts the same text.
	 */
	private final static String DecryptedString =
		"Lorem:ipsum:dolor:sit:amet,:consectetur:adipiscing:elit.:Nam:viverra:viverra:tincidunt.:Vivamus:magna:diam,:tincidunt:eu:varius:vel,:ultrices:sit:amet:libero.:" +
		"Proin:eu:tellus:sed:nulla:porttitor:volutpat:in:suscipit:nulla.:Aenean:fermentum:sodales:mollis.:Vivamus:eget:magna:erat.:" +
		"Cras:nisl:nisi,:interdum:varius:egestas:vel,:elementum:eget:nisl.:Praesent:et:nulla:rutrum:dolor:hendrerit:congue.:" +
		"Aliquam:sollicitudin:semper:massa,:eget:commodo:mi:aliquet:vel.:Quisque:ac:sem:eu:nulla:lobortis:aliquet:eu:a:enim.:" +
		"Praesent:consequat:tempus:posuere.:Nam:placerat:ornare:lectus.:Nullam:ultrices:egestas:sapien,:sit:amet:mattis:metus:suscipit:vel.:" +
		"Nunc:vitae:enim:eget:felis:pretium:tristique.:Nulla:est:magna,:aliquet:sed:lacinia:placerat,:tristique:et:sem.:Donec:ac:ipsum:" +
		"vel:ante:blandit:dignissim:sed:in:lorem.:Cras:lobortis:porttitor:metus,:eget:feugiat:dui:placerat:in.:Vivamus:fringilla:tortor:" +
		"lacinia:lectus:vehicula:gravida.:Donec:tempus:interdum:tortor:at:tincidunt.:Curabitur:id:mi:lorem,:non:vulputate:nunc.:" +
		"Donec:erat:metus,:gravida:non:tincidunt:ac,:accumsan:eget:elit.:Praesent:at:magna:eget:sapien:blandit:ultricies:eget:vel:" +
		"elit.:Donec:convallis:lorem:vel:justo:gravida:fringilla.:In:hac:habitasse:platea:dictumst.:Morbi:viverra,:felis:non:laoreet:" +
		"molestie,:nibh:est:laoreet:nunc,:volutpat:molestie:ante:nisl:at:sapien.:Pellentesque.:";
}
