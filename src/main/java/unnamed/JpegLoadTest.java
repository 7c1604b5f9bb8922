/*
 * Decodes the bundled JPEG resource with Image.createImage and discards the image, so a run costs
 * only the decode; an IOException sets jpgFailed on the shared Test00img instead of escaping.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00img;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class JpegLoadTest extends BenchmarkTest {
    private final Test00img test;

    public JpegLoadTest(Test00img test) {
        this.test = test;
    }

    protected final void run() {
        try {
            Image.createImage("/test.jpg");
        } catch (IOException e) {
            test.jpgFailed = true;
        }
    }
}
