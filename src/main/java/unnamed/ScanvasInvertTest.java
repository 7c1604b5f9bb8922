/*
 * Benchmark case on the Test00scanvas canvas: step clears it, and run draws the test image ten
 * times with options true then false, flushing after each draw.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

public final class ScanvasInvertTest extends BenchmarkTest {

    private final Test00scanvas scanvasTest;
    /**
     * Toggled by step and passed as the first option, so successive runs alternate it.
     */
    private boolean flipped;

    public ScanvasInvertTest(Test00scanvas scanvasTest) {
        this.scanvasTest = scanvasTest;
    }

    @Override protected final void step() {
        this.scanvasTest.canvas.clear();
        this.flipped = !this.flipped;
    }

    @Override protected final void run() {
        int i = 0;

        while (i < 10) {
            this.scanvasTest.canvas.drawImageWithOptions(this.scanvasTest.testImage, this.flipped, true, false);
            this.scanvasTest.canvas.flushGraphics();
            i++;
        }
    }
}
