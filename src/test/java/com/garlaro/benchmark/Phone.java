package com.garlaro.benchmark;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts target/benchmark.jar in MicroEmulator's Headless emulator once for the whole test run, as
 * a user starts it, and waits until the benchmark has run and the menu shows.
 */
public final class Phone {
    public static final File JAR = new File("target/benchmark.jar");
    private static MIDlet midlet;
    /** Class names of the displayables that were current, in order, from the start on. */
    private static final List<String> shown = new ArrayList<String>();

    private Phone() {
    }

    public static synchronized MIDlet start() throws Exception {
        if (midlet == null) {
            midlet = launch(shown, "--quiet", JAR.getPath());
        }
        return midlet;
    }

    /** Starts MicroEmulator's Headless emulator with these arguments and waits for the menu. */
    public static MIDlet launch(List<String> seen, String... args) throws Exception {
        Thread emulator = new Thread(() -> Headless.main(args));
        emulator.setDaemon(true);
        emulator.start();
        return waitForMenu(seen);
    }

    /** Polls the current displayable until the menu list shows, at most ten minutes. */
    public static MIDlet waitForMenu(List<String> seen) throws Exception {
        long end = System.currentTimeMillis() + 600_000;
        while (System.currentTimeMillis() < end) {
            MIDlet current = MIDletBridge.getCurrentMIDlet();
            // The MIDlet's own Display: Display.getDisplay here could race startApp into a second one.
            Display display = current == null || !current.getClass().getName().endsWith(".BenchmarkMIDlet") ? null
                    : (Display) call(current, "getDisplay");
            Displayable d = display == null ? null : display.getCurrent();
            if (d != null && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(d.getClass().getName()))) {
                seen.add(d.getClass().getName());
            }
            if (d instanceof javax.microedition.lcdui.List && "Menu".equals(d.getTitle())) {
                return current;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the menu did not show; seen " + seen);
    }

    public static List<String> shown() {
        return shown;
    }

    public static MIDlet midlet() {
        return midlet;
    }

    public static Display display() {
        return Display.getDisplay(midlet);
    }

    /** The MIDlet's MainMenu. */
    public static Object menu() throws Exception {
        return call(midlet, "getMenu");
    }

    public static String score() throws Exception {
        return (String) call(menu(), "getMainScore");
    }

    /** The parameters of the score URL, in their order. */
    public static Map<String, String> results() throws Exception {
        Map<String, String> values = new LinkedHashMap<String, String>();
        String url = score();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            values.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        return values;
    }

    /** Shows the menu and waits until it is on screen. */
    public static javax.microedition.lcdui.List showMenu(Object menu) throws Exception {
        call(menu, "showMenu");
        return (javax.microedition.lcdui.List) waitForCurrent("Menu");
    }

    /** Waits until the displayable with this title is current, at most five seconds. */
    public static Displayable waitForCurrent(String title) throws Exception {
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        for (int i = 0; i < 100 && (display.getCurrent() == null || !title.equals(display.getCurrent().getTitle())); i++) {
            Thread.sleep(50);
        }
        return display.getCurrent();
    }

    /** The "key,value" lines of a csv file of the jar, each split at its first comma. */
    public static List<String[]> csv(String name) throws Exception {
        List<String[]> pairs = new ArrayList<String[]>();
        try (java.util.zip.ZipFile jar = new java.util.zip.ZipFile(JAR); java.io.InputStream in = jar.getInputStream(jar.getEntry(name))) {
            java.util.Scanner lines = new java.util.Scanner(in, "UTF-8");
            while (lines.hasNextLine()) {
                String line = lines.nextLine().trim();
                if (!line.isEmpty()) {
                    pairs.add(new String[] {line.substring(0, line.indexOf(',')), line.substring(line.indexOf(',') + 1)});
                }
            }
        }
        return pairs;
    }

    /** Each id of the score holds a time: milliseconds with at most three decimals. */
    public static void assertTimes(String... ids) throws Exception {
        Map<String, String> results = results();
        for (String id : ids) {
            org.junit.Assert.assertTrue(id + "=" + results.get(id), results.get(id).matches("\\d+(\\.\\d{1,3})?"));
        }
    }

    /** Selects a menu entry and fires it, as the phone does when the user picks it. */
    public static void select(Object menu, int index) throws Exception {
        javax.microedition.lcdui.List list = showMenu(menu);
        list.setSelectedIndex(index, true);
        command(menu, javax.microedition.lcdui.List.SELECT_COMMAND, list);
    }

    /** Fires a command on the listener, as the phone does when its soft key is pressed. */
    public static void command(Object listener, Command command, Displayable on) throws Exception {
        listener.getClass().getMethod("commandAction", Command.class, Displayable.class).invoke(listener, command, on);
    }

    /** A new screen of the jar, made by the MIDlet's class loader as the tests manager makes it. */
    public static Object screen(String name) throws Exception {
        Object screen = midlet.getClass().getClassLoader().loadClass("com.garlaro.benchmark.tests." + name).newInstance();
        call(screen, "setScoreUrl", midlet.getClass().getClassLoader().loadClass("unnamed.UrlBuilder").newInstance());
        return screen;
    }

    /**
     * The same, but the screen and the named classes of package unnamed are read again from
     * target/classes, so that their resources come from the folder first.
     */
    public static Object screen(String name, File resources, String... own) throws Exception {
        List<String> names = new ArrayList<String>(java.util.Arrays.asList(own));
        names.add("com.garlaro.benchmark.tests." + name);
        ClassLoader loader = new java.net.URLClassLoader(new java.net.URL[] {resources.toURI().toURL(),
                new File("target/classes").toURI().toURL()}, midlet.getClass().getClassLoader()) {
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(className)) {
                    Class<?> c = findLoadedClass(className);
                    return c != null ? c : names.contains(className) ? findClass(className) : super.loadClass(className, resolve);
                }
            }

            public java.net.URL getResource(String resource) {
                java.net.URL url = findResource(resource);
                return url != null ? url : super.getResource(resource);
            }
        };
        Object screen = loader.loadClass(names.get(names.size() - 1)).newInstance();
        call(screen, "setScoreUrl", midlet.getClass().getClassLoader().loadClass("unnamed.UrlBuilder").newInstance());
        return screen;
    }

    /** Runs the action while the phone's storage is full: it opens no record store. */
    public static void withFullStorage(java.util.concurrent.Callable<?> action) throws Exception {
        org.microemu.app.Common phone = (org.microemu.app.Common) MIDletBridge.getMicroEmulator();
        org.microemu.RecordStoreManager stores = phone.getRecordStoreManager();
        phone.setRecordStoreManager((org.microemu.RecordStoreManager) java.lang.reflect.Proxy.newProxyInstance(
                Phone.class.getClassLoader(), new Class<?>[] {org.microemu.RecordStoreManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("openRecordStore")) {
                        throw new javax.microedition.rms.RecordStoreFullException();
                    }
                    try {
                        return method.invoke(stores, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
        try {
            action.call();
        } finally {
            phone.setRecordStoreManager(stores);
        }
    }

    public static Object call(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
