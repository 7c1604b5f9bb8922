package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Abstract base class for image warp transformations.
 */
public abstract class WarpFilter extends ImageFilterBase {

	private int mode = 0;

	/**
	 * Set at the start of every warp call; mapPixel implementations read its width and height to
	 * scale their results.
	 */
	protected Rect srcRect;

	private Rect destRect;

	/**
	 * Transformed pixel.
	 *
	 * @param x Horizontal position of transformed pixel.
	 * @param y Vertical position of transformed pixel.
	 */
	protected abstract void mapPixel(int x, int y, float[] ret);

	/**
	 * Hook for additional bounds computation.
	 *
	 * @param boundsInv Current bounds hypothesis.
	 */
	protected void computeBounds(Rect boundsInv) {
	}

	/**
	 * Makes image transformation
	 *
	 * @param src Image to transform/sample.
	 *
	 * @return Warping result.
	 */
	public final Image warp(Image src) {
		final int srcW, srcH;

		srcW = src.getWidth();
		srcH = src.getHeight();
		srcRect = new Rect(0, 0, srcW, srcH);

		// Compute desintation image bounds
		this.destRect = new Rect(0, 0, srcW, srcH);
		// The hook may move the origin and resize the rectangle. The default leaves it equal to
		// the source size, so the output matches the input size.
		computeBounds(this.destRect);

		// Sized only after computeBounds, because the subclass decides the output dimensions.
		int[] dstTab = new int[destRect.width * destRect.height];
		final int[] srcTab = new int[srcW * srcH];

		src.getRGB(srcTab, 0, srcW, 0, 0, srcW, srcH);

		// Used guarded sampling only when necessary.
		final int safeW = srcW - 1;
		// The fast path reads sx + 1 and sy + 1, so sx must stay below srcW - 1 and sy below srcH
		// - 1.
		final int safeH = srcH - 1;

		final int dstW, dstH;
		dstW = destRect.width;
		dstH = destRect.height;

		final int[] line = new int[dstW];

		final int startX, startY;
		startX = destRect.x;
		startY = destRect.y;

		final float[] mappedPix = new float[2];


		/* Inverse mapping and sampling */

		for (int y = 0; y < dstH; y++) {
			for (int x = 0; x < dstW; x++) {
				// Destination pixels are offset by the bounds origin, so mapPixel receives
				// positions in the coordinate space of the corners.
				mapPixel(startX + x, startY + y, mappedPix);

				// Uses floor instead of a cast so negative positions round down. For -0.5 that
				// gives -1 with dx = 0.5, where a cast would give 0.
				int sx = (int) Math.floor(mappedPix[0]);
				int sy = (int) Math.floor(mappedPix[1]);

				float dx = mappedPix[0] - sx;
				float dy = mappedPix[1] - sy;

				// Extract neighbours (with border pixels)
				int c00, c10, c01, c11;

				if (sx >= 0 && sx < safeW && sy >= 0 && sy < safeH) {
					int i = sx + sy * srcW;

					c00 = srcTab[i];
					c10 = srcTab[i + 1];
					c01 = srcTab[i + srcW];
					c11 = srcTab[i + srcW + 1];
				}
				else {
					// Neighbours outside the source come back as 0, so edges fade toward
					// transparent black.
					c00 = getPixel(srcTab, sx, sy, srcW, srcH);
					c10 = getPixel(srcTab, sx + 1, sy, srcW, srcH);
					c01 = getPixel(srcTab, sx, sy + 1, srcW, srcH);
					c11 = getPixel(srcTab, sx + 1, sy + 1, srcW, srcH);
				}

				// Extract color components
				int
					a00 = c00 >>> 24,
					r00 = c00 >> 16 & 0xff,
					g00 = c00 >> 8 & 0xff,
					b00 = c00 & 0xff;

				// Alpha is extracted with >>> so it stays in 0..255. With >> it would sign-extend
				// whenever alpha is 128 or more.
				int
					a10 = c10 >>> 24,
					r10 = c10 >> 16 & 0xff,
					g10 = c10 >> 8 & 0xff,
					b10 = c10 & 0xff;

				int
					a01 = c01 >>> 24,
					r01 = c01 >> 16 & 0xff,
					g01 = c01 >> 8 & 0xff,
					b01 = c01 & 0xff;

				int
					a11 = c11 >>> 24,
					r11 = c11 >> 16 & 0xff,
					g11 = c11 >> 8 & 0xff,
					b11 = c11 & 0xff;

				// Bilinear interpolation
				float omx = 1 - dx;
				float omy = 1 - dy;

				// The weights are non-negative and sum to one, so each channel stays within 0..255
				// and needs no clamping. For dx = 0.25 and dy = 0 the result is 0.75 * c00 + 0.25
				// * c10.
				int
					a00i = (int) (omy * (omx * a00 + dx * a10) + dy * (omx * a01 + dx * a11)),
					r00i = (int) (omy * (omx * r00 + dx * r10) + dy * (omx * r01 + dx * r11)),
					g00i = (int) (omy * (omx * g00 + dx * g10) + dy * (omx * g01 + dx * g11)),
					b00i = (int) (omy * (omx * b00 + dx * b10) + dy * (omx * b01 + dx * b11));

				// Pack color components
				final int pixel = a00i << 24 | r00i << 16 | g00i << 8 | b00i;

				line[x] = pixel;
			}

			// Push line
			for (int x = y * dstW; x < (y + 1) * dstW; x++)
				dstTab[x] = line[x - y * dstW];
		}

		// The last argument keeps the interpolated alpha channel.
		return Image.createRGBImage(dstTab, destRect.width, destRect.height, true);
	}

	private final int getPixel(int[] tab, int x, int y, int w, int h) {
		int pixel = 0;

		if (x >= 0 && x < w && y >= 0 && y < h)
			pixel = tab[x + y * w];

		return pixel;
	}
}
