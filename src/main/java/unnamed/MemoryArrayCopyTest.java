package unnamed;

import com.garlaro.benchmark.tests.Test00memory;

// Copies the source buffer into the target buffer, 50 times over.
public final class MemoryArrayCopyTest extends BenchmarkTest {
    private final Test00memory test;

    public MemoryArrayCopyTest(Test00memory test) {
        this.test = test;
    }

    /**
     * targetBuffer must be at least as long as sourceBuffer, or arraycopy throws
     * IndexOutOfBoundsException.
     */
    protected final void run() {
        for (int j = 0; j < 50; j++) {
            System.arraycopy(test.sourceBuffer, 0, test.targetBuffer, 0, test.sourceBuffer.length);
        }
    }
}
