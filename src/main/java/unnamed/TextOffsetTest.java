/*
 * Draws one text string each frame at an x offset that cycles through 0 to 19. step clears the
 * canvas and advances the counter, and run draws and flushes.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

import javax.microedition.lcdui.Font;

public final class TextOffsetTest extends BenchmarkTest
{
    private final String text;
    private final int rows;
    private final Font font;
    private int xoffset;
    private final Test00scanvas canvasTest;

    public TextOffsetTest(Test00scanvas test, String text, int rows, Font f)
    {
        this.canvasTest = test;
        this.text = text;
        this.rows = rows;
        this.font = f;
    }

    protected final void step()
    {
        this.canvasTest.canvas.clear();
        // Grows by one per step; run uses it only modulo 20.
        this.xoffset++;
    }

    protected final void run()
    {
        // Example: after 23 steps xoffset is 23, so the text is drawn at 3. Once the int passes
        // its maximum, the remainder turns negative.
        this.canvasTest.canvas.drawText(this.text, this.rows, this.font, this.xoffset % 20);
        this.canvasTest.canvas.flushGraphics();
    }
}
