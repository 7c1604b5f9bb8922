/*
 * Copies the whole shared test image into testPixels ten times through getRGB; testPixels must
 * hold at least width * height ints or getRGB throws.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00img;

public final class ImagePixelReadTest extends BenchmarkTest {
    private final Test00img test;

    public ImagePixelReadTest(Test00img test) {
        this.test = test;
    }

    protected final void run() {
        for (int i = 0; i < 10; i++) {
            test.testImage.getRGB(test.testPixels, 0,
                    test.testImage.getWidth(), 0, 0,
                    test.testImage.getWidth(),
                    test.testImage.getHeight());
        }
    }
}
