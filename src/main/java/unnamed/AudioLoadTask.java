/*
 * Loads the bundled AMR clip into a player kept on the shared Test00audio object, as the timed
 * work of each iteration. Cleanup then closes the stream and passes the object to
 * Test00audio.releasePlayer. Failures during cleanup are swallowed so that later iterations still
 * run.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00audio;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * Readies a player for /test.amr on the shared Test00audio. A failed load, or no player for the
 * type, sets amrUnsupported.
 */
public final class AudioLoadTask extends BenchmarkTest {

	private final Test00audio audio;

	public AudioLoadTask(Test00audio test) {
		audio = test;
	}

	protected final void run() {
		try {
			audio.stream = getClass().getResourceAsStream("/test.amr");
			audio.player = Manager.createPlayer(audio.stream, "audio/amr");
			if (audio.player == null) {
				audio.amrUnsupported = true;
				return;
			}
			audio.player.realize();
			audio.player.prefetch();
		}
		catch (IOException e) {
			audio.amrUnsupported = true;
		}
		catch (MediaException e) {
			audio.amrUnsupported = true;
		}
	}

	protected final void cleanup() {
		try {
			if (audio.stream != null) {
				audio.stream.close();
			}
		}
		catch (IOException e) { }
		// Cleared even when close throws, so the next run never starts with a stale stream.
		audio.stream = null;
		try {
			Test00audio.releasePlayer(audio);
		}
		catch (MediaException e) { }
	}
}
