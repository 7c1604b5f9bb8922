/*
 * Benchmark step that warps the shared test image with a PerspectiveWarp whose corners move
 * further apart each time step is called.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00img;

public final class ImageWarpTask extends BenchmarkTest {

	private final Test00img test;
	private final PerspectiveWarp warp;
	private int ticks = 0;

	public ImageWarpTask(Test00img test, PerspectiveWarp w) {
		this.test = test;
		warp = w;
	}

	protected final void step() {
		ticks++;
	}

	protected final void run() {
		// With a 100x80 image and ticks 1, the corners are (1,-1), (99,1), (98,82) and (2,78).
		warp.setCorners(0 + ticks, 0 - ticks,
				test.testImage.getWidth() - ticks, 0 + ticks,
				test.testImage.getWidth() - 2 * ticks, test.testImage.getHeight() + 2 * ticks,
				0 + 2 * ticks, test.testImage.getHeight() - 2 * ticks);
		warp.warp(test.testImage);
	}
}
