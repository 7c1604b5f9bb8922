/*
 * Checks the results of the canvas-related screens. Timing ids come from the simple canvas screen
 * and seconds-per-frame ids from the complex one. The environment, font and key ids are compared
 * with the same queries made directly on the emulator's Canvas, Display, Font, TextField and
 * TextBox, so an expected value follows whatever the emulator answers.
 */
package com.garlaro.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Test00scanvas, Test00hcanvas, Test00env, Test00font, Test00keys. */
public class CanvasScreensTest {

    /**
     * Runs once for the class, before any test reads results.
     */
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void simpleCanvasScreenTimesEveryDrawing() throws Exception {
        Phone.assertTimes("breakLinesSmall", "breakLinesBig", "breakCharsPaintingSmall", "completeStringInCanvas",
                "semiCompleteStringInCanvas", "lineGradientNormal", "lineGradientSlanted", "drawTriangles", "drawArc",
                "drawCompleteImageInCanvas", "drawSemiCompleteImageInCanvas", "drawCompleteImageOutCanvas",
                "drawClippedImageInCanvas", "drawRgbAlfa", "drawRgbNoAlfa");
    }

    @Test
    public void complexCanvasScreenGivesSecondsPerFrame() throws Exception {
        Map<String, String> results = Phone.results();
        for (String id : new String[] {"lowComplicated", "mediumComplicated", "highComplicated"}) {
            // A missing id gives null, and parseDouble then throws, which fails the test.
            double seconds = Double.parseDouble(results.get(id));
            // Both bounds are exclusive: exactly 0 or 7 seconds fails, and the message carries the
            // id and the value.
            assertTrue(id + "=" + seconds, seconds > 0 && seconds < 7);
        }
    }

    @Test
    public void environmentScreenHoldsTheEmulatorsAnswers() throws Exception {
        Map<String, String> results = Phone.results();
        // An empty anonymous Canvas gives the test its own view of the emulator's canvas size and
        // event support.
        Canvas canvas = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        // Size is read with full-screen mode off for canvasSize, then with it on for
        // fullCanvasSize; the order of the toggles matters.
        canvas.setFullScreenMode(false);
        assertEquals(canvas.getWidth() + "x" + canvas.getHeight(), results.get("canvasSize"));
        assertEquals("" + canvas.isDoubleBuffered(), results.get("doubleBuffered"));
        assertEquals("" + canvas.hasPointerEvents(), results.get("pointerEvents"));
        assertEquals("" + canvas.hasPointerMotionEvents(), results.get("pointerMotion"));
        assertEquals("" + canvas.hasRepeatEvents(), results.get("repeatEvents"));
        canvas.setFullScreenMode(true);
        assertEquals(canvas.getWidth() + "x" + canvas.getHeight(), results.get("fullCanvasSize"));
        Display display = Phone.display();
        // jarUrl is expected to be the text "null"; FlowTest exempts this id from its non-null
        // check.
        assertEquals("null", results.get("jarUrl"));
        assertEquals(display.getBestImageWidth(Display.LIST_ELEMENT) + "x" + display.getBestImageHeight(Display.LIST_ELEMENT), results.get("listIconSize"));
        assertEquals("" + display.isColor(), results.get("isColor"));
        assertEquals("" + display.numAlphaLevels(), results.get("numAlfa"));
        assertEquals("" + display.numColors(), results.get("numColors"));
        // Vibration and backlight are expected to report false under the emulator.
        assertEquals("false", results.get("vibrate"));
        assertEquals("false", results.get("backlight"));
        assertEquals("", results.get("contentProtocols"));
        // The screen's answers must equal the maximum sizes the emulator grants when a field and a
        // box are built with 32768 requested.
        assertEquals("" + new TextField("Test", "test", 32768, 0).getMaxSize(), results.get("textFieldMax"));
        assertEquals("" + new TextBox("test", "test", 32768, 0).getMaxSize(), results.get("textBoxMax"));
    }

    @Test
    public void fontScreenGivesHeightBaselineAndWidth() throws Exception {
        Map<String, String> results = Phone.results();
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        // The result is the height, the baseline and the width of "W", joined by commas; the
        // Double ids measure "WW".
        assertEquals(font.getHeight() + "," + font.getBaselinePosition() + "," + font.stringWidth("W"), results.get("MonospaceLargeBoldSingle"));
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);
        assertEquals(font.getHeight() + "," + font.getBaselinePosition() + "," + font.stringWidth("WW"), results.get("ProportionalSmallItalicDouble"));
        // words it does not know fall back to 0: system face, medium size, plain style
        Object screen = Phone.screen("Test00font");
        assertEquals(Phone.call(screen, "lookup", "SystemMediumPlainDouble"), Phone.call(screen, "lookup", "FancyHugeWavyDouble"));
    }

    @Test
    public void keysScreenGivesKeyNames() throws Exception {
        Map<String, String> results = Phone.results();
        Canvas canvas = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        // Each code's name from the test's own canvas must match key_<code>; for -1 the name is
        // also pinned to "UP" below.
        for (int code : new int[] {48, 42, 35, -1, -5, 9999}) {
            assertEquals(canvas.getKeyName(code), results.get("key_" + code));
        }
        assertEquals("UP", results.get("key_-1"));
    }
}
