/*
 * Draws a fixed array of lines with a given font and row count every frame. step clears the canvas
 * first, and run draws and flushes.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

import javax.microedition.lcdui.Font;

public final class TextLinesTest extends BenchmarkTest
{
    private final String[] lines;
    private final int rows;
    private final Font font;
    private final Test00scanvas canvasTest;

    public TextLinesTest(Test00scanvas test, String[] lines, int rows, Font f)
    {
        this.canvasTest = test;
        this.lines = lines;
        this.rows = rows;
        this.font = f;
    }

    /**
     * Clears everything, so each frame measures a full redraw of all the lines.
     */
    protected final void step()
    {
        this.canvasTest.canvas.clear();
    }

    protected final void run()
    {
        this.canvasTest.canvas.drawLines(this.lines, this.rows, this.font);
        this.canvasTest.canvas.flushGraphics();
    }
}
