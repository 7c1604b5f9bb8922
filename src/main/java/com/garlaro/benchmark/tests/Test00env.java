/*
 * Probes the device once and caches each finding as a string that lookup returns by key. execute
 * measures a blank canvas twice, first outside and then inside full-screen mode, and then calls
 * checkOtherProperties for display, media and text-input limits. lookup returns null for any key
 * execute has not yet filled and for unknown keys, so execute must run before lookup gives
 * results.
 */
package com.garlaro.benchmark.tests;

import com.garlaro.benchmark.BenchmarkMIDlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;

import unnamed.BenchmarkScreen;
import unnamed.EmptyCanvas;

public class Test00env extends BenchmarkScreen {

    private String jarUrl;
    private String canvasSize;
    private String fullCanvasSize;
    private String listIconSize;
    private String isColor;
    private String numAlfa;
    private String numColors;
    private String doubleBuffered;
    private String pointerEvents;
    private String pointerMotion;
    private String repeatEvents;
    private String vibrate;
    private String backlight;
    private String contentProtocols;
    private String textFieldMax;
    private String textBoxMax;


    /**
     * Returns the cached string for a matching key, or null when no field matches; id must be
     * non-null because equals is called on it.
     */
    public final String lookup(String id) {
        if (id.equals("jarUrl")) return jarUrl;
        if (id.equals("canvasSize")) return canvasSize;
        if (id.equals("fullCanvasSize")) return fullCanvasSize;
        if (id.equals("listIconSize")) return listIconSize;
        if (id.equals("isColor")) return isColor;
        if (id.equals("numAlfa")) return numAlfa;
        if (id.equals("numColors")) return numColors;

        if (id.equals("doubleBuffered")) return doubleBuffered;
        if (id.equals("pointerEvents")) return pointerEvents;
        if (id.equals("pointerMotion")) return pointerMotion;
        if (id.equals("repeatEvents")) return repeatEvents;
        if (id.equals("vibrate")) return vibrate;
        if (id.equals("backlight")) return backlight;
        if (id.equals("contentProtocols")) return contentProtocols;
        if (id.equals("textFieldMax")) return textFieldMax;
        if (id.equals("textBoxMax")) return textBoxMax;
        return null;
    }

    public final void execute() {
        showMessage("Canvas", "Checking screen properties");
        EmptyCanvas empty = new EmptyCanvas(this);
        // Full-screen mode is off for the first reading, so canvasSize is the normal size, while
        // fullCanvasSize is read after the switch below.
        empty.setFullScreenMode(false);
        // Width comes first, so a 240 by 291 canvas gives "240x291".
        canvasSize = empty.getWidth() + "x" + empty.getHeight();
        // Concatenating with "" turns each boolean into "true" or "false".
        doubleBuffered = "" + empty.isDoubleBuffered();
        pointerEvents = "" + empty.hasPointerEvents();
        pointerMotion = "" + empty.hasPointerMotionEvents();
        repeatEvents = "" + empty.hasRepeatEvents();
        empty.setFullScreenMode(true);
        fullCanvasSize = empty.getWidth() + "x" + empty.getHeight();
        checkOtherProperties();
    }

    private void checkOtherProperties() {
        showMessage("Other", "Checking other environment properties");
        // getAppProperty gives null when the descriptor and manifest lack the attribute, so jarUrl
        // can stay null.
        jarUrl = BenchmarkMIDlet.getMidlet().getAppProperty("MIDlet-Jar-URL");


        int iconHeight = BenchmarkMIDlet.getDisplay().getBestImageHeight(Display.LIST_ELEMENT);
        int iconWidth = BenchmarkMIDlet.getDisplay().getBestImageWidth(Display.LIST_ELEMENT);
        listIconSize = iconWidth + "x" + iconHeight;

        isColor = "" + BenchmarkMIDlet.getDisplay().isColor();
        numAlfa = "" + BenchmarkMIDlet.getDisplay().numAlphaLevels();
        numColors = "" + BenchmarkMIDlet.getDisplay().numColors();
        // The stored value is the boolean each call returns; both calls also ask the device for a
        // 50 ms effect.
        vibrate = "" + BenchmarkMIDlet.getDisplay().vibrate(50);
        backlight = "" + BenchmarkMIDlet.getDisplay().flashBacklight(50);
        StringBuffer contentBuffer = new StringBuffer();
        // Passing null asks Manager for every supported protocol.
        String[] protocols = Manager.getSupportedProtocols(null);
        for (int i = 0; i < protocols.length; i++) {
            String[] types = Manager.getSupportedContentTypes(protocols[i]);
            String contents = "";
            // Every type gets a trailing comma and the next protocol follows directly, so
            // protocols http and file with types audio/x-wav and audio/midi give
            // "http:audio/x-wav,audio/midi,file:...".
            for (int j = 0; j < types.length; j++) {
                contents += types[j] + ",";
            }
            contentBuffer.append(protocols[i] + ":" + contents);
        }
        contentProtocols = contentBuffer.toString();
        // The implementation may grant less than the 32768 characters asked for; getMaxSize
        // reports the limit actually in force.
        TextField field = new TextField("Test", "test", 32768, 0);
        textFieldMax = "" + field.getMaxSize();
        TextBox textBox = new TextBox("test", "test", 32768, 0);
        textBoxMax = "" + textBox.getMaxSize();
    }
}
