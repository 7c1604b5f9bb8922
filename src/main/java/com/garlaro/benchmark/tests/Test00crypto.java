/*
 * Times SHA-256 hashing, AES encryption and AES decryption in that order, each task built with
 * this screen. execute first writes a fixed text through an OutputStreamWriter into the public
 * data array, then runs the hash task for 100 iterations and each AES task for 10. The tasks share
 * state with this class through the public data, key, encryptFailed and decrypted fields, and
 * execute reads encryptFailed and decrypted after the tasks return. Any failed step stores "-1"
 * instead of a speed. lookup hands out the three results by key and returns null for other names.
 */
package com.garlaro.benchmark.tests;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.CryptoEncryptTask;
import unnamed.DecryptTask;
import unnamed.HashTask;

public class Test00crypto extends BenchmarkScreen {

	private String sha256Speed;
	private String aesEncryptSpeed;
	private String aesDecryptSpeed;

	public final String lookup(String name) {
		String result = null;

		if (name.equals("sha256SpeedEncrypt")) {
			result = sha256Speed;
		} else if (name.equals("aesSpeedEncrypt")) {
			result = aesEncryptSpeed;
		} else if (name.equals("aesSpeedDecrypt")) {
			result = aesDecryptSpeed;
		}

		return result;
	}

	public final void execute() {
		showProgress("SHA-256", "SHA-256 calcaulation");
		// A new stream and writer are made on each run; the writer uses the platform's default
		// character encoding, which decides the bytes that end up in data.
		buffer = new ByteArrayOutputStream();
		writer = new OutputStreamWriter(buffer);
		try {
			// The pieces build one text, and the same pieces in the same order form the literal
			// that the decrypted text is compared with below, so editing only one side makes
			// decryption report "-1".
			writer.write("Lorem:ipsum:dolor:sit:amet,:consectetur:adipiscing:");
			writer.write("elit.:Nam:viverra:viverra:tincidunt.:Vivamus:");
			writer.write("magna:diam,:tincidunt:eu:varius:vel,:ultrices:");
			writer.write("sit:amet:libero.:Proin:eu:tellus:sed:nulla:");
			writer.write("porttitor:volutpat:in:suscipit:nulla.:Aenean:");
			writer.write("fermentum:sodales:mollis.:Vivamus:eget:magna:");
			writer.write("erat.:Cras:nisl:nisi,:interdum:varius:egestas:");
			writer.write("vel,:elementum:eget:nisl.:Praesent:et:nulla:");
			writer.write("rutrum:dolor:hendrerit:congue.:Aliquam:");
			writer.write("sollicitudin:semper:massa,:eget:commodo:mi:");
			writer.write("aliquet:vel.:Quisque:ac:sem:eu:nulla:lobortis:");
			writer.write("aliquet:eu:a:enim.:Praesent:consequat:tempus:");
			writer.write("posuere.:Nam:placerat:ornare:lectus.:Nullam:");
			writer.write("ultrices:egestas:sapien,:sit:amet:mattis:metus:");
			writer.write("suscipit:vel.:Nunc:vitae:enim:eget:felis:");
			writer.write("pretium:tristique.:Nulla:est:magna,:aliquet:");
			writer.write("sed:lacinia:placerat,:tristique:et:sem.:Donec:");
			writer.write("ac:ipsum:vel:ante:blandit:dignissim:sed:in:");
			writer.write("lorem.:Cras:lobortis:porttitor:metus,:eget:");
			writer.write("feugiat:dui:placerat:in.:Vivamus:fringilla:");
			writer.write("tortor:lacinia:lectus:vehicula:gravida.:Donec:");
			writer.write("tempus:interdum:tortor:at:tincidunt.:Curabitur:");
			writer.write("id:mi:lorem,:non:vulputate:nunc.:Donec:erat:");
			writer.write("metus,:gravida:non:tincidunt:ac,:accumsan:eget:");
			writer.write("elit.:Praesent:at:magna:eget:sapien:blandit:");
			writer.write("ultricies:eget:vel:elit.:Donec:convallis:lorem:");
			writer.write("vel:justo:gravida:fringilla.:In:hac:habitasse:");
			writer.write("platea:dictumst.:Morbi:viverra,:felis:non:");
			writer.write("laoreet:molestie,:nibh:est:laoreet:nunc,:");
			writer.write("volutpat:molestie:ante:nisl:at:sapien.:");
			writer.write("Pellentesque.:");
			// Flushing before toByteArray pushes characters still buffered in the writer into the
			// byte stream; without it, data could come out short.
			writer.flush();
			data = buffer.toByteArray();
		} catch (IOException e) {
			// The hash task still runs, but its speed is replaced by "-1" below.
			writeFailed = true;
		} finally {
			// Close errors are ignored, since data was already taken before closing.
			try {
				writer.close();
				buffer.close();
			} catch (IOException e) {
			}
		}

		BenchmarkTest hash = new HashTask(this);
		hash.iterations = 100;
		hash.start(this);
		if (writeFailed)
			sha256Speed = "-1";
		else
			sha256Speed = hash.getResult();

		showProgress("AES encryption", "Speed of encrytpion");
		BenchmarkTest encrypt = new CryptoEncryptTask(this);
		encrypt.iterations = 10;
		encrypt.start(this);
		// Nothing in execute sets encryptFailed before this point; the flag is public and is read
		// here as the outcome of encryption.
		if (encryptFailed) {
			aesEncryptSpeed = "-1";
		} else {
			aesEncryptSpeed = encrypt.getResult();
		}

		showProgress("AES decrypt", "Speed of decrypt");
		BenchmarkTest decrypt = new DecryptTask(this);
		decrypt.iterations = 10;
		decrypt.start(this);
		// verify the decrypted text
		if (decrypted == null
				|| !decrypted
						.equals("Lorem:ipsum:dolor:sit:amet,:consectetur:adipiscing:"
								+ "elit.:Nam:viverra:viverra:tincidunt.:Vivamus:"
								+ "magna:diam,:tincidunt:eu:varius:vel,:ultrices:"
								+ "sit:amet:libero.:Proin:eu:tellus:sed:nulla:"
								+ "porttitor:volutpat:in:suscipit:nulla.:Aenean:"
								+ "fermentum:sodales:mollis.:Vivamus:eget:magna:"
								+ "erat.:Cras:nisl:nisi,:interdum:varius:egestas:"
								+ "vel,:elementum:eget:nisl.:Praesent:et:nulla:"
								+ "rutrum:dolor:hendrerit:congue.:Aliquam:"
								+ "sollicitudin:semper:massa,:eget:commodo:mi:"
								+ "aliquet:vel.:Quisque:ac:sem:eu:nulla:lobortis:"
								+ "aliquet:eu:a:enim.:Praesent:consequat:tempus:"
								+ "posuere.:Nam:placerat:ornare:lectus.:Nullam:"
								+ "ultrices:egestas:sapien,:sit:amet:mattis:metus:"
								+ "suscipit:vel.:Nunc:vitae:enim:eget:felis:"
								+ "pretium:tristique.:Nulla:est:magna,:aliquet:"
								+ "sed:lacinia:placerat,:tristique:et:sem.:Donec:"
								+ "ac:ipsum:vel:ante:blandit:dignissim:sed:in:"
								+ "lorem.:Cras:lobortis:porttitor:metus,:eget:"
								+ "feugiat:dui:placerat:in.:Vivamus:fringilla:"
								+ "tortor:lacinia:lectus:vehicula:gravida.:Donec:"
								+ "tempus:interdum:tortor:at:tincidunt.:Curabitur:"
								+ "id:mi:lorem,:non:vulputate:nunc.:Donec:erat:"
								+ "metus,:gravida:non:tincidunt:ac,:accumsan:eget:"
								+ "elit.:Praesent:at:magna:eget:sapien:blandit:"
								+ "ultricies:eget:vel:elit.:Donec:convallis:lorem:"
								+ "vel:justo:gravida:fringilla.:In:hac:habitasse:"
								+ "platea:dictumst.:Morbi:viverra,:felis:non:"
								+ "laoreet:molestie,:nibh:est:laoreet:nunc,:"
								+ "volutpat:molestie:ante:nisl:at:sapien.:"
								+ "Pellentesque.:")) {
			// A null or different decrypted text is recorded in the same flag as an encryption
			// failure, so the decrypt result becomes "-1". An earlier encryption failure also
			// forces "-1", even when the text matches.
			encryptFailed = true;
		}
		if (encryptFailed) {
			aesDecryptSpeed = "-1";
		} else {
			aesDecryptSpeed = decrypt.getResult();
		}
	}

	// sha256
	public byte[] data;
	private OutputStreamWriter writer;
	private ByteArrayOutputStream buffer;
	private boolean writeFailed;

	// aes
	public byte[] key = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Public outcome flag shared by both AES measurements.
	 */
	public boolean encryptFailed;
	/**
	 * Compared with the original text after the decrypt task runs; null counts as a mismatch.
	 */
	public String decrypted;

}
