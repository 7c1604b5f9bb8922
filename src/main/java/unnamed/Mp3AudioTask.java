/*
 * Benchmark step that opens an MP3 resource and takes an MMAPI player through realize and
 * prefetch. It keeps both the stream and the player on the shared Test00audio so that cleanup can
 * close and release them.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00audio;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * Readies a player for /test.mp3 on the shared Test00audio. An I/O or media failure only sets
 * mp3Unsupported.
 */
public final class Mp3AudioTask extends BenchmarkTest {

	private final Test00audio audio;

	public Mp3AudioTask(Test00audio test) {
		audio = test;
	}

	protected final void run() {
		try {
			audio.stream = getClass().getResourceAsStream("/test.mp3");
			audio.player = Manager.createPlayer(audio.stream, "audio/mpeg");
			audio.player.realize();
			audio.player.prefetch();
		}
		catch (IOException e) {
			audio.mp3Unsupported = true;
		}
		catch (MediaException e) {
			audio.mp3Unsupported = true;
		}
	}

	protected final void cleanup() {
		try {
			if (audio.stream != null) {
				try {
					audio.stream.close();
				}
				catch (IOException w) { }
				finally {
					// Setting the field to null in finally makes a second cleanup skip the close,
					// even when close failed.
					audio.stream = null;
				}
			}

			Test00audio.releasePlayer(audio);
		}
		catch (MediaException e) {
			// A MediaException from releasePlayer ends cleanup without being reported.
			return;
		}
	}
}
