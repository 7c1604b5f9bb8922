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

	/**
	 * The parabola through y0, y1 and y2 at t -1000, 0 and 1000: quadLerp(0, 10, 40, 1000) gives
	 * 40.
	 */
	public static final int quadLerp(int y0, int y1, int y2, int t) {
		int A = (y0 - 2 * y1 + y2);
		int B = (y2 - y0);
		return y1 + B * t / 2000 + A * t * t / 2000000;
	}
}
