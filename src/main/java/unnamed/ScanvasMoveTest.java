/*
 * Benchmark case on the Test00scanvas canvas: step clears it and moves a cursor, and run calls
 * drawArcs once at that cursor and flushes.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

public final class ScanvasMoveTest extends BenchmarkTest {

    private final Test00scanvas scanvasTest;
    private int cursorX;
    private int cursorY;

    public ScanvasMoveTest(Test00scanvas scanvasTest) {
        this.scanvasTest = scanvasTest;
    }

    @Override protected final void step() {
        this.scanvasTest.canvas.clear();

        // The modulo keeps cursorX below 16777215, while cursorY keeps growing by 8 with no bound.
        this.cursorX = (this.cursorX + 8) % 16777215;
        this.cursorY += 8;
    }

    @Override protected final void run() {
        this.scanvasTest.canvas.drawArcs(this.cursorX, this.cursorY);
        this.scanvasTest.canvas.flushGraphics();
    }
}
