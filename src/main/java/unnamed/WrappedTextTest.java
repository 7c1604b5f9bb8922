/*
 * Draws an array of lines with wrapping, using a given font and row count, once per frame. step
 * clears the canvas, and run draws and flushes.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

import javax.microedition.lcdui.Font;

public final class WrappedTextTest extends BenchmarkTest
{
    private final String[] lines;
    private final int rows;
    private final Font font;
    private final Test00scanvas canvasTest;

    public WrappedTextTest(Test00scanvas test, String[] lines, int rows, Font f)
    {
        this.canvasTest = test;
        this.lines = lines;
        this.rows = rows;
        this.font = f;
    }

    protected final void step()
    {
        // Clearing before each draw means every frame repeats the full wrapping work.
        this.canvasTest.canvas.clear();
    }

    protected final void run()
    {
        this.canvasTest.canvas.drawWrappedLines(this.lines, this.rows, this.font);
        this.canvasTest.canvas.flushGraphics();
    }
}
