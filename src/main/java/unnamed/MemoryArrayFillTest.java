/*
 * Each pass writes the constant 50 to every element of the shared sourceBuffer, and the length is
 * read from the field on every check; an empty buffer makes each pass do nothing.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00memory;

// Fills the source buffer in index order, 50 times over.
public final class MemoryArrayFillTest extends BenchmarkTest {
    private final Test00memory test;

    public MemoryArrayFillTest(Test00memory test) {
        this.test = test;
    }

    protected final void run() {
        for (int j = 0; j < 50; j++) {
            for (int i = 0; i < test.sourceBuffer.length; i++) {
                test.sourceBuffer[i] = 50;
            }
        }
    }
}
