/*
 * Checks the image and audio screens' results and two image helpers directly: PerspectiveWarp's
 * output size for given corners, and Interpolator.quadLerp's values at the ends and middle of its
 * range.
 */
package com.garlaro.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Interpolator;
import unnamed.PerspectiveWarp;

/** Test00img and Test00audio. */
public class MediaScreensTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void imageScreenTimesLoadingScalingAndWarping() throws Exception {
        Phone.assertTimes("loadPngSpeed", "loadGifSpeed", "loadJpgSpeed", "getRgbSpeed", "resizeNearestNeighbourSpeed",
                "resizeBillinearSpeed", "resizeBicubicSpeed", "perspectiveSpeed");
        // MicroEmulator decodes no BMP
        assertEquals("-1", Phone.results().get("loadBmpSpeed"));
    }

    @Test
    public void perspectiveWarpGivesTheBoundsOfItsCorners() {
        PerspectiveWarp warp = new PerspectiveWarp();
        // The corners span x from 1 to 95 and y from -1 to 74, so width is 95-1=94 and height is
        // 74-(-1)=75, as asserted.
        warp.setCorners(1, -1, 95, 1, 94, 74, 2, 70);
        Image warped = warp.warp(Image.createImage(96, 72));
        assertEquals(94, warped.getWidth());
        assertEquals(75, warped.getHeight());
    }

    @Test
    public void bicubicScalingCurvePassesThroughItsThreePixels() {
        // Positions -1000, 0 and 1000 must give exactly the first, second and third sample.
        assertEquals(0, Interpolator.quadLerp(0, 10, 40, -1000));
        assertEquals(10, Interpolator.quadLerp(0, 10, 40, 0));
        assertEquals(40, Interpolator.quadLerp(0, 10, 40, 1000));
    }

    @Test
    public void audioScreenTimesEachFormatAndReleasesItsPlayer() throws Exception {
        Object screen = Phone.screen("Test00audio");
        // The audio screen is run here on its own rather than read from Phone.results.
        Phone.call(screen, "execute");
        for (String format : new String[] {"wav", "midi", "mp3"}) {
            for (String step : new String[] {"LoadSpeed", "DealocateSpeed"}) {
                String value = (String) Phone.call(screen, "lookup", format + step);
                // Each value must be a whole number, optionally with one to three decimals.
                assertTrue(format + step + "=" + value, value.matches("\\d+(\\.\\d{1,3})?"));
            }
        }
        assertEquals("-1", Phone.call(screen, "lookup", "amrLoadSpeed"));
        assertEquals("-1", Phone.call(screen, "lookup", "amrDealocateSpeed"));
        // getField needs public fields; both must be null once execute has finished.
        assertNull(screen.getClass().getField("player").get(screen));
        assertNull(screen.getClass().getField("stream").get(screen));
    }
}
