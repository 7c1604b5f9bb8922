/*
 * Perspective warp filter. setCorners builds the projective map from the unit square to a
 * four-corner quadrilateral and caches its inverse, and mapPixel applies that inverse to each
 * destination pixel so WarpFilter can sample the source. Corner 0 is the image of (0,0), corner 1
 * of (1,0), corner 2 of (1,1) and corner 3 of (0,1). computeBounds sizes the output to the
 * bounding box of the corners.
 */
package unnamed;

public final class PerspectiveWarp extends WarpFilter {

	private float x0, y0;
	private float x1, y1;
	private float x2, y2;
	private float x3, y3;

	private float dx1, dx2, dy1, dy2;
	private float sx, sy;

	/**
	 * Adjugate of the forward matrix [a b c; d e f; g h 1], not divided by its determinant,
	 * because the division by the third row in mapPixel cancels that scale.
	 */
	private float inv00, inv01, inv02;
	private float inv10, inv11, inv12;
	private float inv20, inv21, inv22;

	private static final float DEFAULT_X0 = 0;
	private static final float DEFAULT_Y0 = 0;

	private static final float DEFAULT_X1 = 100;
	private static final float DEFAULT_Y1 = 0;

	private static final float DEFAULT_X2 = 100;
	private static final float DEFAULT_Y2 = 100;

	private static final float DEFAULT_X3 = 0;
	private static final float DEFAULT_Y3 = 100;

	/**
	 * Creates new warping filter. Default corner
	 * coordinates are (0, 0), (100, 0), (100, 100)
	 * and (0, 100).
	 */

	public PerspectiveWarp() {
		this(DEFAULT_X0, DEFAULT_Y0,
			 DEFAULT_X1, DEFAULT_Y1,
			 DEFAULT_X2, DEFAULT_Y2,
			 DEFAULT_X3, DEFAULT_Y3);
	}

	private PerspectiveWarp(float x0, float y0,
					float x1, float y1,
					float x2, float y2,
					float x3, float y3) {
		this.setCorners(x0, y0,
						x1, y1,
						x2, y2,
						x3, y3);
	}

	/**
	 * Sets new corner coordinates.
	 */
	public final void setCorners(float x0, float y0,
						   float x1, float y1,
						   float x2, float y2,
						   float x3, float y3) {
		// Initialize coordinates

		this.x0 = x0;
		this.y0 = y0;

		this.x1 = x1;
		this.y1 = y1;

		this.x2 = x2;
		this.y2 = y2;

		this.x3 = x3;
		this.y3 = y3;

		dx1 = x1 - x2;
		dy1 = y1 - y2;
		dx2 = x3 - x2;
		dy2 = y3 - y2;

		// sx and sy are both zero only when the corners form a parallelogram, which selects the
		// affine case; for the default corners sx is 0-100+100-0 = 0.
		sx = x0 - x1 + x2 - x3;
		sy = y0 - y1 + y2 - y3;

		float a, b, c, d, e, f, g, h;

		if (sx == 0 && sy == 0) {
			// Affine mapping

			a = x1 - x0;
			b = x2 - x1;
			c = x0;
			d = y1 - y0;
			e = y2 - y1;
			f = y0;
			g = h = 0;
		}
		else {
			// Projective mapping

			/* Compute the projective terms. Degenerate corners
			 * give a zero denominator.
			 */
			g = (sx * dy2 - dx2 * sy) / (dx1 * dy2 - dy1 * dx2);
			h = (dx1 * sy - dy1 * sx) / (dx1 * dy2 - dy1 * dx2);

			a = x1 - x0 + g * x1;
			b = x3 - x0 + h * x3;
			c = x0;
			d = y1 - y0 + g * y1;
			e = y3 - y0 + h * y3;
			f = y0;
		}

		// Compute mapping inverse
		inv00 = e - f * h;
		inv01 = c * h - b;
		inv02 = b * f - c * e;
		inv10 = f * g - d;
		inv11 = a - c * g;
		inv12 = c * d - a * f;
		inv20 = d * h - e * g;
		inv21 = b * g - a * h;
		// The default corners give a=e=100 with every other term 0, so inv00=inv11=100,
		// inv22=10000 and the other six entries are 0.
		inv22 = a * e - b * d;
	}

	protected final void computeBounds(Rect boundsInv) {
		// Compute enclosing rectangle for corners
		boundsInv.x = (int) Math.min(Math.min(x0, x1), Math.min(x2, x3));
		boundsInv.y = (int) Math.min(Math.min(y0, y1), Math.min(y2, y3));
		boundsInv.width = (int) Math.max(Math.max(x0, x1), Math.max(x2, x3)) - boundsInv.x;
		boundsInv.height = (int) Math.max(Math.max(y0, y1), Math.max(y2, y3)) - boundsInv.y;
	}

	protected final void mapPixel(int x, int y, float[] ret) {
		// With the default corners, pixel (50,50) gives srcRect.width*5000/10000, which is half
		// the width: the unit-square coordinate is scaled to source pixels by srcRect, which warp
		// sets before mapping.
		ret[0] = srcRect.width * (inv00 * x + inv01 * y + inv02) / (inv20 * x + inv21 * y + inv22);
		ret[1] = srcRect.height * (inv10 * x + inv11 * y + inv12) / (inv20 * x + inv21 * y + inv22);
	}

	/**
	 * Label returned when the filter is shown as text.
	 */
	public final String toString() {
		return "Distort/Perspective...";
	}
}
