/*
 * Measures how long a canvas takes to draw and flush a rotating pattern at levels 1, 2 and 4. Each
 * level redraws, turning the angle 15 degrees each time, until the summed drawing time reaches
 * 7000 ms, then stores seconds per frame through formatSpeed. The canvas is made current first,
 * and lookup returns null until execute has filled the three results.
 */
package com.garlaro.benchmark.tests;

import com.garlaro.benchmark.BenchmarkMIDlet;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.ComplexCanvas;

public class Test00hcanvas extends BenchmarkScreen {
    private String lowComplicated;
    private String mediumComplicated;
    private String highComplicated;
    private ComplexCanvas canvas;

    public Test00hcanvas() {
        canvas = new ComplexCanvas(true);
    }

    public final String lookup(String id) {
        if (id.equals("lowComplicated")) return lowComplicated;
        if (id.equals("mediumComplicated")) return mediumComplicated;
        if (id.equals("highComplicated")) return highComplicated;
        return null;
    }

    public final void execute() {
        BenchmarkMIDlet.getDisplay().setCurrent(canvas);
        long accum = 0;
        int angle = 0;
        long startTime = 0;
        int loops = 0;
        // Only time inside drawPattern and flushGraphics counts toward the budget; gaps between
        // frames are not added.
        while (accum < 7000) {
            angle += 15;
            // The angle cycles 15, 30, ..., 345, 0.
            angle %= 360;
            startTime = System.currentTimeMillis();
            canvas.drawPattern(1, angle);
            canvas.flushGraphics();
            accum += (System.currentTimeMillis() - startTime);
            loops++;
        }
        // Uses the nominal 7 seconds rather than accum, so 140 loops gives 0.05 seconds per frame
        // even if accum slightly overshot 7000.
        double result = (7.0 / (loops));
        lowComplicated = BenchmarkTest.formatSpeed(String.valueOf(result));

        // Counters and angle are reset so each level starts from the same state.
        accum = 0;
        angle = 0;
        loops = 0;

        while (accum < 7000) {
            angle += 15;
            angle %= 360;
            startTime = System.currentTimeMillis();
            canvas.drawPattern(2, angle);
            canvas.flushGraphics();
            accum += (System.currentTimeMillis() - startTime);
            loops++;
        }
        result = (7.0 / (loops));
        mediumComplicated = BenchmarkTest.formatSpeed(String.valueOf(result));

        accum = 0;
        angle = 0;
        loops = 0;

        while (accum < 7000) {
            angle += 15;
            angle %= 360;
            startTime = System.currentTimeMillis();
            canvas.drawPattern(4, angle);
            canvas.flushGraphics();
            accum += (System.currentTimeMillis() - startTime);
            loops++;
        }
        result = (7.0 / (loops));
        highComplicated = BenchmarkTest.formatSpeed(String.valueOf(result));

    }
}
