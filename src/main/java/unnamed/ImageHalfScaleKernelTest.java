/*
 * run passes the shared test image at half size to resample, which maps each destination pixel to
 * a source position and reads the 3x3 block around it. Each row of three is reduced with
 * Interpolator.quadLerp using the horizontal fraction, and the three row values are reduced with
 * the vertical fraction. The result becomes an image with alpha processing off, which is not kept.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00img;

import javax.microedition.lcdui.Image;

// Scales the test image to half resolution by blending a 3x3 neighborhood of
// source pixels with quadLerp. Coordinates are mapped with a decimal factor of
// 1000 instead of the 10-bit shifts used by the other variants.
public final class ImageHalfScaleKernelTest extends BenchmarkTest {
    private final Test00img test;

    public ImageHalfScaleKernelTest(Test00img test) {
        this.test = test;
    }

    protected final void run() {
        resample(test.testImage, test.testImage.getWidth() / 2,
                test.testImage.getHeight() / 2);
    }

    private void resample(Image img, int dstWidth, int dstHeight) {
        // A null image skips all work, so the run does nothing.
        if (img != null) {
            // Positions are fixed point with base 1000, so they carry three decimal places of a
            // source pixel.
            final int FACTOR = 1000;

            int srcW = img.getWidth();
            int srcH = img.getHeight();

            // For half-size targets the sizes differ whenever the source is at least one pixel
            // wide or tall.
            if (dstWidth != srcW || dstHeight != srcH) {
                int[] srcPixels = new int[srcW * srcH];
                // Rows lie back to back, so source pixel (x, y) is at index y * srcW + x.
                img.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);

                int[] dstPixels = new int[dstWidth * dstHeight];

                // Reused for every destination pixel: rows 0-2 are the row above, 3-5 the mapped
                // row and 6-8 the row below, each read left, centre, right; columns are red, green
                // and blue.
                int[][] neighbors = new int[9][3];

                // srcW * 1000 and x * scaleX must stay within int, which holds for widths up to
                // about two million pixels.
                int scaleX = (srcW * FACTOR) / dstWidth;
                // Example: a 201x101 source halved to 100x50 gives scaleX = 201000 / 100 = 2010
                // and scaleY = 101000 / 50 = 2020.
                int scaleY = (srcH * FACTOR) / dstHeight;

                // Columns are the outer loop, so consecutive writes to dstPixels are dstWidth
                // entries apart.
                for (int x = 0; x < dstWidth; x++) {
                    for (int y = 0; y < dstHeight; y++) {
                        int srcX = x * scaleX;
                        int srcY = y * scaleY;
                        int srcXi = srcX / FACTOR;
                        int srcYi = srcY / FACTOR;
                        // The remainder is 0..999, so the halved fraction is 0..499. With scaleX
                        // 2010, x = 1 gives srcX 2010, srcXi 2, remainder 10 and rFract 5.
                        int rFract = (srcX - srcXi * FACTOR) / 2;
                        int bFract = (srcY - srcYi * FACTOR) / 2;

                        // In column 0 or row 0 the left or upper neighbour falls back to the
                        // centre pixel, so indices never go negative.
                        int mx0 = srcXi > 0 ? srcXi - 1 : srcXi;
                        int my0 = srcYi > 0 ? srcYi - 1 : srcYi;

                        // In the last column or row the right or lower neighbour falls back to the
                        // centre pixel, so indices never pass the end.
                        int mx1 = srcXi >= (srcW - 1) ? srcXi : (srcXi + 1);
                        int my1 = srcYi >= (srcH - 1) ? srcYi : (srcYi + 1);

                        // Alpha is taken from the upper-left neighbour (my0, mx0), which is the
                        // centre pixel only when srcXi and srcYi are both 0.
                        int alpha = srcPixels[my0 * srcW + mx0] >>> 24;
                        neighbors[0][0] = (srcPixels[my0 * srcW + mx0] >> 16) & 0xff;
                        neighbors[0][1] = (srcPixels[my0 * srcW + mx0] >> 8) & 0xff;
                        neighbors[0][2] = srcPixels[my0 * srcW + mx0] & 0xff;

                        neighbors[1][0] = (srcPixels[my0 * srcW + srcXi] >> 16) & 0xff;
                        neighbors[1][1] = (srcPixels[my0 * srcW + srcXi] >> 8) & 0xff;
                        neighbors[1][2] = srcPixels[my0 * srcW + srcXi] & 0xff;

                        neighbors[2][0] = (srcPixels[my0 * srcW + mx1] >> 16) & 0xff;
                        neighbors[2][1] = (srcPixels[my0 * srcW + mx1] >> 8) & 0xff;
                        neighbors[2][2] = srcPixels[my0 * srcW + mx1] & 0xff;

                        neighbors[3][0] = (srcPixels[srcYi * srcW + mx0] >> 16) & 0xff;
                        neighbors[3][1] = (srcPixels[srcYi * srcW + mx0] >> 8) & 0xff;
                        neighbors[3][2] = srcPixels[srcYi * srcW + mx0] & 0xff;

                        neighbors[4][0] = (srcPixels[srcYi * srcW + srcXi] >> 16) & 0xff;
                        neighbors[4][1] = (srcPixels[srcYi * srcW + srcXi] >> 8) & 0xff;
                        neighbors[4][2] = srcPixels[srcYi * srcW + srcXi] & 0xff;

                        neighbors[5][0] = (srcPixels[srcYi * srcW + mx1] >> 16) & 0xff;
                        neighbors[5][1] = (srcPixels[srcYi * srcW + mx1] >> 8) & 0xff;
                        neighbors[5][2] = srcPixels[srcYi * srcW + mx1] & 0xff;

                        neighbors[6][0] = (srcPixels[my1 * srcW + mx0] >> 16) & 0xff;
                        neighbors[6][1] = (srcPixels[my1 * srcW + mx0] >> 8) & 0xff;
                        neighbors[6][2] = srcPixels[my1 * srcW + mx0] & 0xff;

                        neighbors[7][0] = (srcPixels[my1 * srcW + srcXi] >> 16) & 0xff;
                        neighbors[7][1] = (srcPixels[my1 * srcW + srcXi] >> 8) & 0xff;
                        neighbors[7][2] = srcPixels[my1 * srcW + srcXi] & 0xff;

                        neighbors[8][0] = (srcPixels[my1 * srcW + mx1] >> 16) & 0xff;
                        neighbors[8][1] = (srcPixels[my1 * srcW + mx1] >> 8) & 0xff;
                        neighbors[8][2] = srcPixels[my1 * srcW + mx1] & 0xff;

                        // The same row-then-column reduction repeats below for green and blue, on
                        // the same rFract and bFract.
                        int red = Interpolator.quadLerp(
                                Interpolator.quadLerp(neighbors[0][0], neighbors[1][0], neighbors[2][0], rFract),
                                Interpolator.quadLerp(neighbors[3][0], neighbors[4][0], neighbors[5][0], rFract),
                                Interpolator.quadLerp(neighbors[6][0], neighbors[7][0], neighbors[8][0], rFract),
                                bFract
                        );

                        int green = Interpolator.quadLerp(
                                Interpolator.quadLerp(neighbors[0][1], neighbors[1][1], neighbors[2][1], rFract),
                                Interpolator.quadLerp(neighbors[3][1], neighbors[4][1], neighbors[5][1], rFract),
                                Interpolator.quadLerp(neighbors[6][1], neighbors[7][1], neighbors[8][1], rFract),
                                bFract
                        );

                        int blue = Interpolator.quadLerp(
                                Interpolator.quadLerp(neighbors[0][2], neighbors[1][2], neighbors[2][2], rFract),
                                Interpolator.quadLerp(neighbors[3][2], neighbors[4][2], neighbors[5][2], rFract),
                                Interpolator.quadLerp(neighbors[6][2], neighbors[7][2], neighbors[8][2], rFract),
                                bFract
                        );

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
                Image.createRGBImage(dstPixels, dstWidth, dstHeight, false);
            }
        }
    }
}
