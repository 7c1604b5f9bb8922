package unnamed;

public class Interpolator {

	private Interpolator() {
	}

	/**
	 * t is in thousandths: lerp(0, 100, 500) gives 50.
	 */
	public static final int lerp(int y0, int y1, int t) {
		return (y0 * (1000 - t) / 1000) + (y1 * t / 1000);
	}

	public static final int quadLerp(int y0, int y1, int y2, int t) {
		int A = (y0 - 2 * y1 + y2);
		int B = (y2 - y0);
		return y1 + B * t / 1000 + A * t * t / 1000000;
	}
}
