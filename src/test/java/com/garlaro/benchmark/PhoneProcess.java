package com.garlaro.benchmark;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * A start of the jar in its own JVM, with MicroEmulator's file record store under user.home and
 * --quit, so that ending the MIDlet ends the JVM. Prints what the user would see, then picks the
 * menu entry named by the argument: "exit", or "repeat" and then OK.
 */
public final class PhoneProcess {
    public static void main(String[] args) throws Exception {
        List<String> seen = new ArrayList<String>();
        MIDlet midlet = Phone.launch(seen, "--quiet", "--rms", "file", "--quit", Phone.JAR.getPath());
        Object menu = Phone.call(midlet, "getMenu");
        System.out.println("SEEN " + seen);
        System.out.println("SCORE " + Phone.call(menu, "getMainScore"));
        if (args[0].equals("exit")) {
            Phone.select(menu, 3);
        } else if (args[0].equals("repeat")) {
            Phone.select(menu, 0);
            Displayable closing = Phone.waitForCurrent("Preparing for a new test");
            System.out.println("SHOWN " + closing.getTitle());
            Phone.command(menu, (Command) Phone.field(menu, "okCommand"), closing);
        }
        Thread.sleep(10_000);
        System.out.println("STILL RUNNING");
        System.exit(3);
    }
}
