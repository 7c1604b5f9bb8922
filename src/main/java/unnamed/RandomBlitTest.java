/*
 * Blits the test image at a random spot each frame. step picks x and y so that the image lies
 * inside the canvas and clears it, run draws and flushes, and cleanup draws at the last spot with
 * the flag false.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00scanvas;

import java.util.Random;

public final class RandomBlitTest extends BenchmarkTest
{
    private int x;
    private int y;
    private Random random;
    private final Test00scanvas canvasTest;

    public RandomBlitTest(Test00scanvas test)
    {
        this.canvasTest = test;
        this.random = new Random();
    }

    protected final void step()
    {
        // nextInt(n) gives 0..n-1 and throws IllegalArgumentException when n is not positive, so
        // the canvas must be larger than the image in both dimensions. Example: a 240-wide canvas
        // and a 40-wide image give x in 0..199.
        this.x = this.random.nextInt(this.canvasTest.canvas.getWidth() - this.canvasTest.testImage.getWidth());
        this.y = this.random.nextInt(this.canvasTest.canvas.getHeight() - this.canvasTest.testImage.getHeight());
        this.canvasTest.canvas.clear();
    }

    protected final void run()
    {
        this.canvasTest.canvas.drawImage(this.canvasTest.testImage, this.canvasTest.testImageRgb, this.x, this.y, true);
        this.canvasTest.canvas.flushGraphics();
    }

    protected final void cleanup()
    {
        this.canvasTest.canvas.drawImage(this.canvasTest.testImage, this.canvasTest.testImageRgb, this.x, this.y, false);
        this.canvasTest.canvas.flushGraphics();
    }
}
