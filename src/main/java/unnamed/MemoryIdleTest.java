package unnamed;

import com.garlaro.benchmark.tests.Test00memory;

// This test performs no work.
public final class MemoryIdleTest extends BenchmarkTest {
    private final Test00memory test;

    public MemoryIdleTest(Test00memory test) {
        this.test = test;
    }

    /**
     * Runs no work, so only the harness cost is timed.
     */
    protected final void run() {
        // Intentional no-op.
    }
}
