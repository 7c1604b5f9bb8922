/*
 * Animates a slanted gradient whose colour walks through the red, green and blue channels in turn.
 * step clears the canvas and moves one channel by 2, and run draws the gradient and flushes it.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

public final class ColorCycleTest extends BenchmarkTest
{
    private int r;
    private int g;
    private int b;
    private boolean forward;
    private final Test00scanvas canvasTest;

    public ColorCycleTest(Test00scanvas test)
    {
        this.canvasTest = test;
        this.r = 1;
        this.forward = true;
    }

    /**
     * Only one of r, g and b is nonzero at a time. When it reaches 255 or drops to 0 or below, it
     * is zeroed, the next channel starts at 255 (counting down) or 1 (counting up), and the
     * direction flips. Trace from the constructor: r goes 1, 3, …, 255, then g starts at 255 and
     * falls to 1, then b rises from 1, then r falls from 255.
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
        this.canvasTest.canvas.drawSlantedGradient(this.r, this.g, this.b);
        this.canvasTest.canvas.flushGraphics();
    }
}
