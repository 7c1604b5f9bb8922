/*
 * Benchmarks image work: loading PNG, GIF, JPEG and BMP, reading pixels, three half-scale
 * resamplers and a perspective warp. Each step builds a test around this screen, sets its
 * iteration count, runs it and stores its result string, or "-1" when the step fails. Steps
 * announced with showProgress run through start(this), those announced with showMessage through
 * runTest. Results fill in a fixed order, and lookup returns null for any step execute has not
 * reached.
 */
package com.garlaro.benchmark.tests;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.BmpLoadTest;
import unnamed.GifLoadTest;
import unnamed.ImageHalfScaleBilinearTest;
import unnamed.ImageHalfScaleKernelTest;
import unnamed.ImageHalfScaleNearestTest;
import unnamed.ImagePixelReadTest;
import unnamed.ImageWarpTask;
import unnamed.JpegLoadTest;
import unnamed.PerspectiveWarp;
import unnamed.PngLoadTest;

public class Test00img extends BenchmarkScreen {

    private String loadPngSpeed;
    private String loadJpgSpeed;
    private String loadBmpSpeed;
    private String loadGifSpeed;
    private String getRgbSpeed;
    private String resizeNearestNeighbourSpeed;
    private String resizeBillinearSpeed;
    private String resizeBicubicSpeed;
    private String perspectiveSpeed;
    //Helpers
    public boolean pngFailed;
    public boolean jpgFailed;
    public boolean bmpFailed;
    public boolean gifFailed;
    public Image testImage;
    public int[] testPixels;

    public final String lookup(String id) {
        if (id.equals("loadPngSpeed")) return loadPngSpeed;
        if (id.equals("loadJpgSpeed")) return loadJpgSpeed;
        if (id.equals("loadBmpSpeed")) return loadBmpSpeed;
        if (id.equals("loadGifSpeed")) return loadGifSpeed;
        if (id.equals("getRgbSpeed")) return getRgbSpeed;
        if (id.equals("resizeNearestNeighbourSpeed")) return resizeNearestNeighbourSpeed;
        if (id.equals("resizeBillinearSpeed")) return resizeBillinearSpeed;
        if (id.equals("resizeBicubicSpeed")) return resizeBicubicSpeed;
        if (id.equals("perspectiveSpeed")) return perspectiveSpeed;
        return null;

    }

    public final void execute() {
        showMessage("Load - PNG", "Load - PNG");
        BenchmarkTest pngTest = new PngLoadTest(this);
        pngTest.iterations = 10;
        pngTest.runTest();
        // A set flag replaces the timing with "-1", so lookup reports a failed load rather than a
        // time.
        if (pngFailed) {
            loadPngSpeed = "-1";
        } else {
            loadPngSpeed = pngTest.getResult();
        }
        showMessage("Load - GIF", "Load - GIF");
        BenchmarkTest gifTest = new GifLoadTest(this);
        gifTest.iterations = 10;
        gifTest.runTest();
        if (gifFailed) {
            loadGifSpeed = "-1";
        } else {
            loadGifSpeed = gifTest.getResult();
        }
        showMessage("Load - JPG", "Load - JPG");
        BenchmarkTest jpgTest = new JpegLoadTest(this);
        jpgTest.iterations = 10;
        jpgTest.runTest();
        if (jpgFailed) {
            loadJpgSpeed = "-1";
        } else {
            loadJpgSpeed = jpgTest.getResult();
        }
        showMessage("Load - BMP", "Load - BMP");
        BenchmarkTest bmpTest = new BmpLoadTest(this);
        bmpTest.iterations = 10;
        bmpTest.runTest();
        if (bmpFailed) {
            loadBmpSpeed = "-1";
        } else {
            loadBmpSpeed = bmpTest.getResult();
        }



        //Extract pixels
        showProgress("Extracting data", "Speed of image data extracting");
        BenchmarkTest test;
        try {
            // The image is loaded before testPixels is sized, so the buffer holds width times
            // height ints, 36608 for a 176 by 208 image.
            testImage = Image.createImage("/test.png");
            testPixels = new int[testImage.getWidth() * testImage.getHeight()];
            test = new ImagePixelReadTest(this);
            test.iterations = 100;
            test.start(this);
            getRgbSpeed = test.getResult();
        } catch (IOException ex) {
            getRgbSpeed = "-1";
        }

        //Resize nearest neighbour
        showProgress("Scalling", "Nearest neighbour");
        try {
            // Each step reloads testImage itself, so its result does not depend on an earlier
            // step's load having succeeded.
            testImage = Image.createImage("/test.png");
            test = new ImageHalfScaleNearestTest(this);
            test.iterations = 100;
            test.start(this);
            resizeNearestNeighbourSpeed = test.getResult();
        } catch (IOException ex) {
            resizeNearestNeighbourSpeed = "-1";
        }
        //Resize bilinear
        showMessage("Scalling", "Bilinear resampling");
        try {
            testImage = Image.createImage("/test.png");
            test = new ImageHalfScaleBilinearTest(this);
            // Bilinear and bicubic use 10 iterations against 100 for nearest neighbour.
            test.iterations = 10;
            test.runTest();
            resizeBillinearSpeed = test.getResult();
        } catch (IOException ex) {
            resizeBillinearSpeed = "-1";
        }
        //Resize kernel
        showMessage("Scalling", "Bicubic resampling");
        try {
            testImage = Image.createImage("/test.png");
            test = new ImageHalfScaleKernelTest(this);
            test.iterations = 10;
            test.runTest();
            resizeBicubicSpeed = test.getResult();
        } catch (IOException ex) {
            resizeBicubicSpeed = "-1";
        }
        //Perspective 
        showProgress("Perspective", "Perspective change speed");
        PerspectiveWarp warp = new PerspectiveWarp();
        try {
            testImage = Image.createImage("/test.png");
        } catch (IOException ex) {
            perspectiveSpeed = "-1";
            return;
        }
        test = new ImageWarpTask(this, warp);
        test.iterations = 10;
        test.start(this);
        perspectiveSpeed = test.getResult();
    }
}
