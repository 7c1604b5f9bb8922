/*
 * run passes the shared test image at half size to resample, which copies the pixels out and fills
 * a smaller array by taking one source pixel per destination pixel. The array then becomes an
 * image with alpha processing on, which is not kept. With no blending, the per-pixel work is only
 * index arithmetic and one copy.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00img;

import javax.microedition.lcdui.Image;

// Scales the test image to half resolution using nearest-neighbor sampling.
// Uses 10-bit fixed-point for subpixel position calculation.
public final class ImageHalfScaleNearestTest extends BenchmarkTest {
    private final Test00img test;

    public ImageHalfScaleNearestTest(Test00img test) {
        this.test = test;
    }

    protected final void run() {
        resample(test.testImage, test.testImage.getWidth() / 2,
                test.testImage.getHeight() / 2);
    }

    private void resample(Image img, int dstWidth, int dstHeight) {
        if (img != null) {
            int srcW = img.getWidth();
            int srcH = img.getHeight();

            if (dstWidth != srcW || dstHeight != srcH) {
                int[] srcPixels = new int[srcW * srcH];
                // With scanlength srcW, source pixel (x, y) is at index y * srcW + x.
                img.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);

                int[] dstPixels = new int[dstWidth * dstHeight];

                int scaleX = (srcW << 10) / dstWidth;
                int scaleY = (srcH << 10) / dstHeight;

                for (int x = 0; x < dstWidth; x++) {
                    for (int y = 0; y < dstHeight; y++) {
                        // Truncates the fixed-point position. With scale 2048 from an even width,
                        // x = 3 maps to source column 6, so every second column and row is taken.
                        int srcX = (x * scaleX) >> 10;
                        int srcY = (y * scaleY) >> 10;
                        // The whole ARGB value is copied unchanged, alpha included.
                        dstPixels[y * dstWidth + x] = srcPixels[srcY * srcW + srcX];
                    }
                }

                System.gc();

                // The newly created image is not retained; only construction cost is measured.
                Image.createRGBImage(dstPixels, dstWidth, dstHeight, true);
            }
        }
    }
}
