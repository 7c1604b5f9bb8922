/*
 * Draws one string each frame starting near the canvas centre and shifted by a counter, so the
 * text moves right by one pixel per frame and jumps back every 20 frames.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

import javax.microedition.lcdui.Font;

public final class TextScrollTest extends BenchmarkTest
{
    private final String text;
    private final int rows;
    private final Font font;
    private int offset;
    private final Test00scanvas canvasTest;

    public TextScrollTest(Test00scanvas test, String text, int rows, Font f)
    {
        this.canvasTest = test;
        this.text = text;
        this.rows = rows;
        this.font = f;
    }

    protected final void step()
    {
        this.canvasTest.canvas.clear();
        this.offset++;
    }

    protected final void run()
    {
        // With a 240-wide canvas, x runs from 121 on the first frame up to 139, then 120, and
        // repeats.
        this.canvasTest.canvas.drawText(this.text, this.rows, this.font, this.canvasTest.canvas.getWidth() / 2 + this.offset % 20);
        this.canvasTest.canvas.flushGraphics();
    }
}
