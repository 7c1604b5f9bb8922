package unnamed;

import com.garlaro.benchmark.tests.Test00string;

/**
 * Finds every place of a few words of the Lorem text in it with indexOf.
 */
public final class StringSearchTest extends BenchmarkTest {
    private static final String[] WORDS = {"Lorem", "viverra", "magna", "Donec", "sapien", "Pellentesque."};
    public int found;

    public StringSearchTest(Test00string owner) {
    }

    protected final void run() {
        found = 0;
        for (int i = 0; i < WORDS.length; i++) {
            int pos = StringSplitTest.TEXT.indexOf(WORDS[i]);
            while (pos >= 0) {
                found++;
                pos = StringSplitTest.TEXT.indexOf(WORDS[i], pos + 1);
            }
        }
    }
}
