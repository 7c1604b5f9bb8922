/*
 * Fills triangles in one colour that rises by 8 each frame, with the canvas cleared in step and
 * flushed after run.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

public final class ColorRampTest extends BenchmarkTest
{
    private int color;
    private final Test00scanvas canvasTest;

    public ColorRampTest(Test00scanvas test)
    {
        this.canvasTest = test;
    }

    protected final void step()
    {
        this.canvasTest.canvas.clear();
        // Wraps modulo 16777215: 16777208 + 8 = 16777216, which becomes 1.
        this.color = (this.color + 8) % 16777215;
    }

    protected final void run()
    {
        this.canvasTest.canvas.fillTriangles(this.color);
        this.canvasTest.canvas.flushGraphics();
    }
}
