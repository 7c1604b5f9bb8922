/*
 * Entry point of the benchmark MIDlet. The first startApp call starts a LightFlasher thread,
 * stores this instance and its Display in static fields for getMidlet and getDisplay, shows a
 * fading splash image driven by a ScanvasDriver, and returns. Every later startApp call loads each
 * test class by name through loadClass and caches it in a static Class field. The menu that
 * getMenu returns is only what storeMenu last put there; nothing in this class creates it.
 */
package com.garlaro.benchmark;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ImageFadeCanvas;
import unnamed.LightFlasher;
import unnamed.MainMenu;
import unnamed.ResultStore;
import unnamed.ScanvasDriver;

public class BenchmarkMIDlet extends MIDlet {

    ResultStore testsManager;
	/**
	 * Class cache for the tests, one field per test; each starts null and is filled at most once,
	 * because startApp skips a field that is already loaded.
	 */
	static Class test00lcduiClass;
	static Class test00rmsClass;
	static Class test00aluClass;
	static Class test00fpuClass;
	static Class test00memoryClass;
	static Class test00encClass;
	static Class test00xmlClass;
	static Class test00cryptoClass;
	static Class test00calendarClass;
	static Class test00stringClass;
	static Class test00audioClass;
	static Class test00imgClass;
	static Class test00gzipClass;
	static Class test00proportiesClass;
	static Class test00permClass;
	static Class test00classesClass;
	static Class test00envClass;
	static Class test00fontClass;
	static Class test00keysClass;
	static Class test00scanvasClass;
	static Class test00hcanvasClass;

    /**
     * Picks the branch in startApp: true only until the first call has shown the splash.
     */
    private boolean firstRun = true;
	private MainMenu menu;
	/**
	 * Both statics stay null until the first startApp call sets them.
	 */
	private static Display display;
	private static BenchmarkMIDlet midlet;
	
	protected void destroyApp(boolean unconditional)
	{
	}

	protected void pauseApp()
	{
	}

	protected void startApp()
	{
   		if (firstRun)
   		{
   			LightFlasher flasher = new LightFlasher(this);
   			// The flag is set before start(), so it is already true when the new thread begins.
   			flasher.running = true;
   			new Thread(flasher).start();

   			// Set before handleSplashes, so both are non-null by the time the splash screen is
   			// current.
   			midlet = this;
   			display = Display.getDisplay(this);
   			handleSplashes();
   			firstRun = false;
   			// Returning here leaves class loading to the next startApp call, for example after the
   			// MIDlet is resumed from pause.
   			return;
   		}

   		// touch every test class so that it gets loaded
   	    if (test00lcduiClass == null) {
            // loadClass never returns null; it throws NoClassDefFoundError instead, so one missing
            // test class ends startApp and the classes after it in this list stay unloaded.
            test00lcduiClass = loadClass("com.garlaro.benchmark.tests.Test00lcdui");
        }
        // The hashCode result is discarded; the call only uses the cached reference.
        test00lcduiClass.hashCode();
   	    if (test00rmsClass == null) {
            test00rmsClass = loadClass("com.garlaro.benchmark.tests.Test00rms");
        }
        test00rmsClass.hashCode();
   	    if (test00aluClass == null) {
            test00aluClass = loadClass("com.garlaro.benchmark.tests.Test00alu");
        }
        test00aluClass.hashCode();
   	    if (test00fpuClass == null) {
            test00fpuClass = loadClass("com.garlaro.benchmark.tests.Test00fpu");
        }
        test00fpuClass.hashCode();
   	    if (test00memoryClass == null) {
            test00memoryClass = loadClass("com.garlaro.benchmark.tests.Test00memory");
        }
        test00memoryClass.hashCode();
   	    if (test00encClass == null) {
            test00encClass = loadClass("com.garlaro.benchmark.tests.Test00enc");
        }
        test00encClass.hashCode();
   	    if (test00xmlClass == null) {
            test00xmlClass = loadClass("com.garlaro.benchmark.tests.Test00xml");
        }
        test00xmlClass.hashCode();
   	    if (test00cryptoClass == null) {
            test00cryptoClass = loadClass("com.garlaro.benchmark.tests.Test00crypto");
        }
        test00cryptoClass.hashCode();
   	    if (test00calendarClass == null) {
            test00calendarClass = loadClass("com.garlaro.benchmark.tests.Test00calendar");
        }
        test00calendarClass.hashCode();
   	    if (test00stringClass == null) {
            test00stringClass = loadClass("com.garlaro.benchmark.tests.Test00string");
        }
        test00stringClass.hashCode();
   	    if (test00audioClass == null) {
            test00audioClass = loadClass("com.garlaro.benchmark.tests.Test00audio");
        }
        test00audioClass.hashCode();
   	    if (test00imgClass == null) {
            test00imgClass = loadClass("com.garlaro.benchmark.tests.Test00img");
        }
        test00imgClass.hashCode();
   	    if (test00gzipClass == null) {
            test00gzipClass = loadClass("com.garlaro.benchmark.tests.Test00gzip");
        }
        test00gzipClass.hashCode();
   	    if (test00proportiesClass == null) {
            test00proportiesClass = loadClass("com.garlaro.benchmark.tests.Test00proporties");
        }
        test00proportiesClass.hashCode();
   	    if (test00permClass == null) {
            test00permClass = loadClass("com.garlaro.benchmark.tests.Test00perm");
        }
        test00permClass.hashCode();
   	    if (test00classesClass == null) {
            test00classesClass = loadClass("com.garlaro.benchmark.tests.Test00classes");
        }
        test00classesClass.hashCode();
   	    if (test00envClass == null) {
            test00envClass = loadClass("com.garlaro.benchmark.tests.Test00env");
        }
        test00envClass.hashCode();
   	    if (test00fontClass == null) {
            test00fontClass = loadClass("com.garlaro.benchmark.tests.Test00font");
        }
        test00fontClass.hashCode();
   	    if (test00keysClass == null) {
            test00keysClass = loadClass("com.garlaro.benchmark.tests.Test00keys");
        }
        test00keysClass.hashCode();
   	    if (test00scanvasClass == null) {
            test00scanvasClass = loadClass("com.garlaro.benchmark.tests.Test00scanvas");
        }
        test00scanvasClass.hashCode();
   	    if (test00hcanvasClass == null) {
            test00hcanvasClass = loadClass("com.garlaro.benchmark.tests.Test00hcanvas");
        }
        test00hcanvasClass.hashCode();
	}

	/**
	 * Builds the splash from the /splash.png resource and a ScanvasDriver bound to this MIDlet,
	 * then makes it the current screen; this method shows nothing after it.
	 */
	private void handleSplashes() {
		ImageFadeCanvas images;
		ScanvasDriver scanvasDriver = new ScanvasDriver(this);
		images = new ImageFadeCanvas("/splash.png", scanvasDriver);
		
		Display.getDisplay(this).setCurrent(images);
	}

	public MainMenu getMenu() {
		return menu;
	}

	public static BenchmarkMIDlet getMidlet()
	{
		return midlet;
	}

	public static Display getDisplay()
	{
		return display;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message, so startApp needs no try block around each load.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Static setter for the owner's private menu field; it returns the same menu, so a caller can
	 * store and use it in one expression.
	 */
	public static MainMenu storeMenu(BenchmarkMIDlet owner, MainMenu menu) {
		owner.menu = menu;
		return menu;
	}
}
