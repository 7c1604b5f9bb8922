/*
 * Animates a plain gradient whose colour moves through one RGB channel at a time. step clears the
 * canvas and advances the colour, and run draws the gradient and flushes it.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

public final class ColorFadeTest extends BenchmarkTest
{
    private int r;
    private int g;
    private int b;
    private boolean forward;
    private final Test00scanvas canvasTest;

    public ColorFadeTest(Test00scanvas test)
    {
        this.canvasTest = test;
        this.r = 1;
        this.forward = true;
    }

    /**
     * Exactly one channel is nonzero. It moves by 2 in the current direction; at 255 or at 0 and
     * below it is zeroed and hands over to the next channel, r to g to b to r. That channel starts
     * at 255 if counting was upward, otherwise at 1, and then the direction flips. Example: r
     * climbs 1, 3, …, 255, so g begins at 255 and counts down.
     */
    protected final void step()
    {
        this.canvasTest.canvas.clear();
        if (this.r != 0)
        {
            this.r += this.forward ? 2 : -2;
            if (this.r >= 255 || this.r <= 0)
            {
                this.r = 0;
                this.g = this.forward ? 255 : 1;
                this.forward = !this.forward;
            }
        }
        else if (this.g != 0)
        {
            this.g += this.forward ? 2 : -2;
            if (this.g >= 255 || this.g <= 0)
            {
                this.g = 0;
                this.b = this.forward ? 255 : 1;
                this.forward = !this.forward;
            }
        }
        else
        {
            if (this.b != 0)
            {
                this.b += this.forward ? 2 : -2;
                if (this.b >= 255 || this.b <= 0)
                {
                    this.b = 0;
                    this.r = this.forward ? 255 : 1;
                    this.forward = !this.forward;
                }
            }
        }
    }

    protected final void run()
    {
        this.canvasTest.canvas.drawGradient(this.r, this.g, this.b);
        this.canvasTest.canvas.flushGraphics();
    }
}
