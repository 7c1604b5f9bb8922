/*
 * Has an empty run, so timing it gives the cost of calling run with no work inside.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00memory;

public final class MemoryNoOpTest extends BenchmarkTest {
    private final Test00memory test;

    public MemoryNoOpTest(Test00memory test) {
        this.test = test;
    }

    protected final void run() {
        // Intentional no-op.
    }
}
