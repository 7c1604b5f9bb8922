/*
 * Times LCDUI operations: adding and removing list elements, adding long text and varied items to
 * forms, switching between displayables and adding custom items to a visible form. Hidden variants
 * run through start(this) while the progress screen shows; for visible variants a List or Form is
 * made current first. runCustomItemTest waits on lock for each item and reads timing fields that
 * are public and not written in this class. lookup returns null for anything execute has not yet
 * measured.
 */
package com.garlaro.benchmark.tests;

import com.garlaro.benchmark.BenchmarkMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.CustomTestItem;
import unnamed.DelayedAppendTask;
import unnamed.DisplayWaitTask;
import unnamed.FormItemsTask;
import unnamed.ListAppendAltTest;
import unnamed.ListAppendTest;
import unnamed.PaintNotifyCanvas;
import unnamed.TextFormTask;

public class Test00lcdui extends BenchmarkScreen {

    private String appendElementToVisibleListTime;
    private String appendElementToHiddenListTime;
    private String removeElementFromVisibleListTime;
    private String removeElementFromHiddenListTime;
    private String appendLargeTextToVisibleFormTime;
    private String appendLargeTextToHiddenFormTime;
    private String appendVarietyItemsToFormHiddenTime;
    private String appendVarietyItemsToFormVisibleTime;
    private String removeSomeItemsFromFormTime;
    private String displayableSwitchTime;
    private String firstDisplayableSwitchTime;
    private String customItemSwitchTime;
    //Helpers
    public Image testImage;
    /**
     * lock, itemReady, customItemStartTime and customItemEndTime are public; this class only reads
     * itemReady and the two times.
     */
    public Object lock = new Object();
    public boolean visible;
    private long totalCustomItemTime;
    public boolean itemReady;
    public long customItemStartTime;
    public long customItemEndTime;

    public final void execute() {
        //Adding item to list
        List list = new List(null, List.IMPLICIT);
        showProgress("Hidden list", "Adding items to hidden list");
        BenchmarkTest hiddenListTask = new ListAppendTest(this, list);
        hiddenListTask.iterations = 5;
        hiddenListTask.start(this);
        // Printing happens only when active is set; the results are stored either way.
        if (active) {
            System.out.println("Wynik: " + hiddenListTask.getResult() + " | " + hiddenListTask.getSecondaryResult());
        }
        // One run gives two figures: the primary result is stored as the append time and the
        // secondary as the remove time.
        appendElementToHiddenListTime = hiddenListTask.getResult();
        removeElementFromHiddenListTime = hiddenListTask.getSecondaryResult();

        list = new List("Adding to list", List.IMPLICIT);
        // The list is made current before the test, so elements are added to the list on screen.
        BenchmarkMIDlet.getDisplay().setCurrent(list);
        BenchmarkTest visibleListTask = new ListAppendAltTest(this, list);
        visibleListTask.iterations = 5;
        visibleListTask.runTest();
        if (active) {
            System.out.println("Wynik: " + visibleListTask.getResult() + " | " + visibleListTask.getSecondaryResult());
        }
        appendElementToVisibleListTime = visibleListTask.getResult();
        removeElementFromVisibleListTime = visibleListTask.getSecondaryResult();


        //Append text to form
        Form form = new Form(null);
        showProgress("Long text", "Adding long text to hidden form");
        BenchmarkTest longTextTask = new TextFormTask(this, form);
        longTextTask.iterations = 30;
        longTextTask.start(this);
        if (active) {
            System.out.println("Wynik: " + longTextTask.getResult());
        }
        appendLargeTextToHiddenFormTime = longTextTask.getResult();

        // The visible long-text test runs with the shared progress form as the current screen. So it
        // is emptied, retitled and its bar reset before being shown.
        BenchmarkScreen.form.deleteAll();

        BenchmarkScreen.form.setTitle("Long text");
        progressBar.setValue(0);
        BenchmarkMIDlet.getDisplay().setCurrent(BenchmarkScreen.form);
        longTextTask = new DelayedAppendTask(this);
        longTextTask.iterations = 5;
        longTextTask.start(this);
        if (active) {
            System.out.println("Wynik: " + longTextTask.getResult());
        }
        appendLargeTextToVisibleFormTime = longTextTask.getResult();


        //Append varietyItems to form
        form = new Form(null);
        try {
            // On a load failure the trace is printed and the test still runs with testImage
            // unchanged, which is null if no load has succeeded yet.
            testImage = Image.createImage("/testimg.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        showProgress("Various items", "Adding various items to hidden list");
        BenchmarkTest varietyItemsTest = new FormItemsTask(this, form);
        varietyItemsTest.iterations = 20;
        varietyItemsTest.start(this);
        if (active) {
            System.out.println("Wynik: " + varietyItemsTest.getResult());
        }
        appendVarietyItemsToFormHiddenTime = varietyItemsTest.getResult();

        form = new Form("Various items");
        try {
            testImage = Image.createImage("/testimg.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BenchmarkMIDlet.getDisplay().setCurrent(form);
        varietyItemsTest = new FormItemsTask(this, form);
        // Six iterations against 20 for the hidden form; this run also supplies
        // removeSomeItemsFromFormTime through its secondary result.
        varietyItemsTest.iterations = 6;
        varietyItemsTest.runTest();
        if (active) {
            System.out.println("Wynik: " + varietyItemsTest.getResult() + " | " + varietyItemsTest.getSecondaryResult());
        }
        appendVarietyItemsToFormVisibleTime = varietyItemsTest.getResult();
        removeSomeItemsFromFormTime = varietyItemsTest.getSecondaryResult();

        //Screen switching
        form = new Form("Switching screens");
        form.append("Measuring screen switching speed");
        PaintNotifyCanvas canvas = new PaintNotifyCanvas(this);
        BenchmarkTest screenTask = new DisplayWaitTask(this, form, canvas);
        screenTask.iterations = 20;
        // One warm-up iteration comes before the 20 timed ones, and the tertiary result is stored
        // as the first-switch time.
        screenTask.warmupIterations = 1;
        screenTask.runTest();
        if (active) {
            System.out.println("Wynik: " + screenTask.getResult() + "|" + screenTask.getTertiaryResult());
        }
        displayableSwitchTime = screenTask.getResult();
        firstDisplayableSwitchTime = screenTask.getTertiaryResult();

        //Test adding items to form
        runCustomItemTest();
    }

    /**
     * Returns the stored string for a matching key, or null for unknown keys.
     */
    public final String lookup(String id) {
        if (id.equals("appendElementToVisibleListTime")) return appendElementToVisibleListTime;
        if (id.equals("appendElementToHiddenListTime")) return appendElementToHiddenListTime;
        if (id.equals("removeElementFromVisibleListTime")) return removeElementFromVisibleListTime;
        if (id.equals("removeElementFromHiddenListTime")) return removeElementFromHiddenListTime;
        if (id.equals("appendLargeTextToVisibleFormTime")) return appendLargeTextToVisibleFormTime;
        if (id.equals("appendLargeTextToHiddenFormTime")) return appendLargeTextToHiddenFormTime;
        if (id.equals("appendVarietyItemsToFormHiddenTime")) return appendVarietyItemsToFormHiddenTime;
        if (id.equals("appendVarietyItemsToFormVisibleTime")) return appendVarietyItemsToFormVisibleTime;
        if (id.equals("removeSomeItemsFromFormTime")) return removeSomeItemsFromFormTime;
        if (id.equals("displayableSwitchTime")) return displayableSwitchTime;
        if (id.equals("firstDisplayableSwitchTime")) return firstDisplayableSwitchTime;
        if (id.equals("customItemSwitchTime")) return customItemSwitchTime;
        return null;
    }

    /**
     * Appends 20 custom items one at a time to a form on screen, waiting after each for itemReady,
     * and adds each item's end time minus start time to totalCustomItemTime; the average becomes
     * customItemSwitchTime.
     */
    private void runCustomItemTest() {
        Form form = new Form("Adding custom items");
        BenchmarkMIDlet.getDisplay().setCurrent(form);
        for (int i = 0; i < 20; i++) {
            form.append(new CustomTestItem(this, null));
            synchronized (lock) {
                // The wait is skipped when itemReady is already true, and this method never clears
                // it.
                if (!itemReady) {
                    try {
                        // A 5000 ms timeout or an InterruptedException just ends the wait; the
                        // loop then reads whatever times are stored.
                        lock.wait(5000);
                    } catch (InterruptedException e) {
                    }
                }
            }
            // totalCustomItemTime is a field and is not reset here, so the sum carries over
            // between calls.
            totalCustomItemTime += (customItemEndTime - customItemStartTime);
        }
        // Dividing by 20.0 keeps the fraction, so a total of 301 ms gives 15.05 before formatting.
        customItemSwitchTime = BenchmarkTest.formatSpeed(String.valueOf(totalCustomItemTime / 20.0));
    }
}
