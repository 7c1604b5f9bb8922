/*
 * run passes the shared test image at half its width and height to resample, which copies the
 * pixels out and fills a smaller array by blending four neighbours per pixel through
 * Interpolator.lerp. The array then becomes an RGB image with alpha processing on, which is not
 * kept. Nothing is returned or stored, so only the work itself counts.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00img;

import javax.microedition.lcdui.Image;

// Scales the test image to half resolution using bilinear interpolation.
// For each destination pixel the four surrounding source pixels are sampled
// and their RGB channels blended using the fractional position.
public final class ImageHalfScaleBilinearTest extends BenchmarkTest {
    private final Test00img test;

    public ImageHalfScaleBilinearTest(Test00img test) {
        this.test = test;
    }

    protected final void run() {
        resample(test.testImage, test.testImage.getWidth() / 2,
                test.testImage.getHeight() / 2);
    }

    private void resample(Image img, int dstWidth, int dstHeight) {
        // A null image skips all work, so the run does nothing.
        if (img != null) {
            int srcW = img.getWidth();
            int srcH = img.getHeight();

            // For half-size targets the sizes differ whenever the source is at least one pixel
            // wide or tall.
            if (dstWidth != srcW || dstHeight != srcH) {
                int[] srcPixels = new int[srcW * srcH];
                // With scanlength srcW the rows lie back to back, so source pixel (x, y) is at
                // index y * srcW + x.
                img.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);

                int[] dstPixels = new int[dstWidth * dstHeight];

                // Reused for every destination pixel: rows hold the corners top-left, top-right,
                // bottom-right and bottom-left, and columns hold red, green and blue.
                int[][] neighbors = new int[4][3];

                // 10-bit fixed-point scale factors.
                int scaleX = (srcW << 10) / dstWidth;
                // Example: a 200x100 source halved to 100x50 gives scaleX = (200 << 10) / 100 =
                // 2048, which is two source pixels per destination pixel.
                int scaleY = (srcH << 10) / dstHeight;

                // Columns are the outer loop, so consecutive writes to dstPixels are dstWidth
                // entries apart.
                for (int x = 0; x < dstWidth; x++) {
                    for (int y = 0; y < dstHeight; y++) {
                        int srcX = (x * scaleX);
                        int srcY = (y * scaleY);
                        int srcXi = srcX >> 10;
                        int srcYi = srcY >> 10;
                        // The low 10 bits, 0..1023, are halved to 0..511. With scale 2048 every
                        // srcX is a whole multiple of 1024, so the fraction is always 0. For a
                        // width of 201, scaleX = 205824 / 100 = 2058, and x = 1 gives srcXi 2 and
                        // rFract 10 / 2 = 5.
                        int rFract = (srcX - (srcXi << 10)) / 2;
                        int bFract = (srcY - (srcYi << 10)) / 2;
                        // At the last column or row the neighbour falls back to the pixel itself,
                        // so every read stays inside srcPixels.
                        int mx1 = srcXi >= (srcW - 1) ? srcXi : (srcXi + 1);
                        int my1 = srcYi >= (srcH - 1) ? srcYi : (srcYi + 1);

                        // Alpha comes only from the top-left pixel and is not blended; the
                        // unsigned shift keeps it in 0..255.
                        int alpha = srcPixels[srcYi * srcW + srcXi] >>> 24;
                        neighbors[0][0] = (srcPixels[srcYi * srcW + srcXi] >> 16) & 0xff;
                        neighbors[0][1] = (srcPixels[srcYi * srcW + srcXi] >> 8) & 0xff;
                        neighbors[0][2] = srcPixels[srcYi * srcW + srcXi] & 0xff;

                        neighbors[1][0] = (srcPixels[srcYi * srcW + mx1] >> 16) & 0xff;
                        neighbors[1][1] = (srcPixels[srcYi * srcW + mx1] >> 8) & 0xff;
                        neighbors[1][2] = srcPixels[srcYi * srcW + mx1] & 0xff;

                        neighbors[2][0] = (srcPixels[my1 * srcW + mx1] >> 16) & 0xff;
                        neighbors[2][1] = (srcPixels[my1 * srcW + mx1] >> 8) & 0xff;
                        neighbors[2][2] = srcPixels[my1 * srcW + mx1] & 0xff;

                        neighbors[3][0] = (srcPixels[my1 * srcW + srcXi] >> 16) & 0xff;
                        neighbors[3][1] = (srcPixels[my1 * srcW + srcXi] >> 8) & 0xff;
                        neighbors[3][2] = srcPixels[my1 * srcW + srcXi] & 0xff;

                        // Blends along the top pair and along the bottom pair with rFract, then
                        // between those two results with bFract.
                        int red = Interpolator.lerp(
                                Interpolator.lerp(neighbors[0][0], neighbors[1][0], rFract),
                                Interpolator.lerp(neighbors[3][0], neighbors[2][0], rFract),
                                bFract);

                        int green = Interpolator.lerp(
                                Interpolator.lerp(neighbors[0][1], neighbors[1][1], rFract),
                                Interpolator.lerp(neighbors[3][1], neighbors[2][1], rFract),
                                bFract);

                        int blue = Interpolator.lerp(
                                Interpolator.lerp(neighbors[0][2], neighbors[1][2], rFract),
                                Interpolator.lerp(neighbors[3][2], neighbors[2][2], rFract),
                                bFract);

                        // Clamping every channel to 0..255 keeps the shifts in the packing below
                        // from spilling into a neighbouring channel.
                        if (red < 0) {
                            red = 0;
                        }
                        if (green < 0) {
                            green = 0;
                        }
                        if (blue < 0) {
                            blue = 0;
                        }

                        if (red > 255) {
                            red = 255;
                        }
                        if (green > 255) {
                            green = 255;
                        }
                        if (blue > 255) {
                            blue = 255;
                        }

                        // Packs the channels as 0xAARRGGBB.
                        dstPixels[y * dstWidth + x] = alpha << 24 | red << 16 | green << 8 | blue;
                    }
                }

                // Requests a collection between the pixel work and image creation; the VM may
                // ignore the request.
                System.gc();

                // The newly created image is not retained; only construction cost is measured.
                Image.createRGBImage(dstPixels, dstWidth, dstHeight, true);
            }
        }
    }
}
