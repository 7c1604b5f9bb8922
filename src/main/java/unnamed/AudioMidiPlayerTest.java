/*
 * Loads the bundled MIDI resource into a player and drives it through realize and prefetch, so a
 * run measures player setup; cleanup closes the stream and passes the owner to
 * Test00audio.releasePlayer. Stream and player are kept on the shared Test00audio object, so
 * cleanup works on whatever the last run left there.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00audio;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public final class AudioMidiPlayerTest extends BenchmarkTest {
    private final Test00audio test;

    public AudioMidiPlayerTest(Test00audio test) {
        this.test = test;
    }

    /**
     * The stream and player stay in test for cleanup(); any failure sets midiUnsupported instead of
     * propagating.
     */
    protected final void run() {
        try {
            test.stream = getClass().getResourceAsStream("/test.mid");
            test.player = Manager.createPlayer(test.stream, "audio/midi");
            // Both states are reached here, so the timed work includes resource acquisition and
            // not just player creation.
            test.player.realize();
            test.player.prefetch();
        } catch (IOException e) {
            test.midiUnsupported = true;
        } catch (MediaException e) {
            test.midiUnsupported = true;
        }
    }

    protected final void cleanup() {
        try {
            if (test.stream != null) {
                try {
                    test.stream.close();
                } catch (IOException e) {
                    // Ignore close failures during cleanup.
                } finally {
                    // Cleared in finally, so a second cleanup does not close the same stream again
                    // even if close failed.
                    test.stream = null;
                }
            }
            Test00audio.releasePlayer(test);
        } catch (MediaException e) {
            // Ignore player cleanup failures.
        }
    }
}
