package unnamed;

import com.garlaro.benchmark.tests.Test00string;

/**
 * Takes every prefix of a fixed string, one substring call per length.
 */
public final class StringSubstringTest extends BenchmarkTest {
    public StringSubstringTest(Test00string owner) {
    }

    protected final void run() {
        // Runs from length 1 up to length-1, so the empty prefix and the whole string are never
        // taken. Each substring result is discarded; only the call cost counts.
        for (int i = 1; i < StringSplitTest.TEXT.length(); i++) {
            StringSplitTest.TEXT.substring(0, i);
        }
    }
}
