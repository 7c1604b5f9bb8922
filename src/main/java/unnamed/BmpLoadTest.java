/*
 * Decodes the bundled BMP resource with Image.createImage and throws the image away, so a run
 * costs only the decode; an IOException sets bmpFailed on the shared Test00img instead of
 * escaping.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00img;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BmpLoadTest extends BenchmarkTest {
    private final Test00img test;

    public BmpLoadTest(Test00img test) {
        this.test = test;
    }

    protected final void run() {
        try {
            Image.createImage("/test.bmp");
        } catch (IOException e) {
            test.bmpFailed = true;
        }
    }
}
