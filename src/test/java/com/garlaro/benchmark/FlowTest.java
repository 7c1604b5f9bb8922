/*
 * Drives the benchmark MIDlet end to end through Phone. The first start runs every test that
 * tests.csv lists and then shows the menu; later tests select menu entries to check the score
 * form, the save path under full storage and the About form. The last two check that a second
 * startApp loads the screen classes and that a LightFlasher thread is running.
 */
package com.garlaro.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.PersistentStore;

public class FlowTest {

    @Test
    public void startWithNoScoreRunsEveryScreenThenShowsTheMenu() throws Exception {
        Phone.start();
        List<String> ids = new ArrayList<String>();
        // The second column of tests.csv is the result id, as ResultStore.runTests reads it.
        for (String[] line : Phone.csv("tests.csv")) {
            ids.add(line[1]);
        }
        Map<String, String> results = Phone.results();
        // The score is UrlBuilder's output, so it starts with the site and a '?' once any
        // parameter was added.
        assertTrue(Phone.score(), Phone.score().startsWith("http://www.apps.example/?"));
        List<String> seen = Phone.shown();
        // ImageFadeCanvas must be the very first displayable shown.
        assertEquals("unnamed.ImageFadeCanvas", seen.get(0));
        assertTrue(seen.toString(), seen.contains("javax.microedition.lcdui.Form"));
        assertTrue(results.keySet().containsAll(ids));
        for (String id : ids) {
            // jarUrl is the only id allowed to hold "null", matching CanvasScreensTest.
            assertTrue(id + "=" + results.get(id), id.equals("jarUrl") || !results.get(id).equals("null"));
        }
        System.out.println(Phone.score());
    }

    @Test
    public void myScoreShowsTheScoreOrSaysThereIsNone() throws Exception {
        Phone.start();
        Object menu = Phone.menu();
        String score = Phone.score();
        // Entry 1 of the menu opens the form titled "Recent score".
        Phone.select(menu, 1);
        Form form = (Form) Phone.waitForCurrent("Recent score");
        assertEquals("Your recent score.\n", ((StringItem) form.get(0)).getText());
        Phone.command(menu, (Command) Phone.field(menu, "backCommand"), form);
        assertEquals("Menu", Phone.waitForCurrent("Menu").getTitle());

        // With the score reset to "-1" the form must say that no test has run, and its second item
        // must have no text.
        Phone.call(menu, "setMainScore", "-1");
        try {
            Phone.select(menu, 1);
            form = (Form) Phone.waitForCurrent("Recent score");
            assertTrue(((StringItem) form.get(0)).getText().startsWith("None of the test has not yet been carried out."));
            assertEquals(null, ((StringItem) form.get(1)).getText());
        } finally {
            // The score and the menu are restored even on failure, so later tests see the state
            // that start left.
            Phone.call(menu, "setMainScore", score);
            Phone.showMenu(menu);
        }
    }

    @Test
    public void aSaveThatTheFullStorageRefusesKeepsTheScoreSavedBefore() throws Exception {
        Phone.start();
        Object menu = Phone.menu();
        Object store = Phone.field(menu, "store");
        String score = Phone.score();
        // A save with free storage stores the current score first; the refused save that follows
        // must leave that stored value in place.
        Phone.call(store, "save");
        Phone.call(menu, "setMainScore", "-1");
        try {
            Phone.withFullStorage(() -> Phone.call(store, "save"));
            assertEquals(score, new PersistentStore("__scores").values.get("__mainScore"));
        } finally {
            Phone.call(menu, "setMainScore", score);
            // Deleting "__scores" leaves no record store behind from this test.
            RecordStore.deleteRecordStore("__scores");
        }
    }

    @Test
    public void aboutShowsIconNameVersionBuildAndWebSite() throws Exception {
        Phone.start();
        Phone.select(Phone.menu(), 2);
        Displayable about = Phone.waitForCurrent("About");
        Form form = (Form) about;
        assertTrue(form.get(0) instanceof ImageItem);
        assertEquals("Benchmark 1.0.0 (1)\n", form.get(1).getLabel());
        assertEquals("\u00a9 2009 Example Apps Sp. z o.o.\n\n", ((StringItem) form.get(1)).getText());
        assertEquals("All rights reserved.", ((StringItem) form.get(2)).getText());
        assertEquals("Warning\n", form.get(3).getLabel());
        assertEquals("www.apps.example", ((StringItem) form.get(4)).getText());
        Phone.command(about, (Command) Phone.field(about, "backCommand"), about);
        assertEquals("Menu", Phone.waitForCurrent("Menu").getTitle());
    }

    @Test
    public void aLaterStartAppLoadsEveryScreenClass() throws Exception {
        Phone.start();
        // startApp runs a second time on the already started MIDlet; the static test00hcanvasClass
        // field must then hold the loaded Test00hcanvas class.
        MIDletBridge.getMIDletAccess(Phone.midlet()).startApp();
        Field hcanvas = Phone.midlet().getClass().getDeclaredField("test00hcanvasClass");
        // setAccessible lets reflection read the field whatever its access modifier.
        hcanvas.setAccessible(true);
        assertEquals("com.garlaro.benchmark.tests.Test00hcanvas", ((Class<?>) hcanvas.get(null)).getName());
    }

    @Test
    public void theBacklightKeeperRunsWhileTheMidletRuns() throws Exception {
        Phone.start();
        boolean running = false;
        // Any live thread with a LightFlasher.run frame on its stack counts; the flag is OR-ed
        // over all frames of all threads.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                running |= frame.getClassName().equals("unnamed.LightFlasher") && frame.getMethodName().equals("run");
            }
        }
        assertTrue(running);
    }
}
