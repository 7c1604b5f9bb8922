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
     * The stream and player stay in test for release(); any failure sets midiFailed instead of
     * propagating.
     */
    protected final void run() {
        try {
            test.midiStream = getClass().getResourceAsStream("/test.mid");
            test.player = Manager.createPlayer(test.midiStream, "audio/midi");
            test.player.realize();
            test.player.prefetch();
        } catch (IOException e) {
            test.midiFailed = true;
        } catch (MediaException e) {
            test.midiFailed = true;
        }
    }

    /**
     * The stream is closed before the player is released; it is nulled even if close fails, so it
     * is never closed twice.
     */
    protected final void release() {
        try {
            if (test.midiStream != null) {
                try {
                    test.midiStream.close();
                } catch (IOException e) {
                    // Ignore close failures during cleanup.
                } finally {
                    test.midiStream = null;
                }
            }
            Test00audio.release(test);
        } catch (MediaException e) {
            // Ignore player cleanup failures.
        }
    }
}
