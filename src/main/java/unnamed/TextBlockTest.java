/*
 * Redraws the same array of lines with a fixed font and row count each frame. step clears the
 * canvas, and run draws the lines and flushes.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

import javax.microedition.lcdui.Font;

public final class TextBlockTest extends BenchmarkTest
{
    private final String[] lines;
    private final int rows;
    private final Font font;
    private final Test00scanvas canvasTest;

    public TextBlockTest(Test00scanvas test, String[] lines, int rows, Font f)
    {
        this.canvasTest = test;
        // The array is kept by reference, so later changes by the caller show in later frames.
        this.lines = lines;
        this.rows = rows;
        this.font = f;
    }

    protected final void step()
    {
        // Nothing changes between frames; each frame clears, then run draws the same lines
        // again.
        this.canvasTest.canvas.clear();
    }

    protected final void run()
    {
        this.canvasTest.canvas.drawLines(this.lines, this.rows, this.font);
        this.canvasTest.canvas.flushGraphics();
    }
}
