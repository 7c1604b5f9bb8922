package unnamed;

import com.garlaro.benchmark.tests.Test00memory;

// Fills the source buffer in the order given by the index table, 50 times over.
public final class MemoryIndexedFillTest extends BenchmarkTest {
    private final Test00memory test;

    public MemoryIndexedFillTest(Test00memory test) {
        this.test = test;
    }

    protected final void run() {
        for (int j = 0; j < 50; j++) {
            // nums needs at least sourceBuffer.length entries, each in
            // 0..sourceBuffer.length-1.
            for (int i = 0; i < test.sourceBuffer.length; i++) {
                test.sourceBuffer[test.nums[i]] = 50;
            }
        }
    }
}
