/*
 * Checks the record store, permission, property and class screens. Each result is compared either
 * with what the emulator itself answers or with a fixed value. The csv resources that pair each
 * name with its result id drive the loops.
 */
package com.garlaro.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.util.MIDletSystemProperties;

/** Test00rms, Test00perm, Test00proporties, Test00classes. */
public class DeviceScreensTest {

    /**
     * Runs once for the class, before any test reads results.
     */
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void recordStoreScreenGivesTimesAndCountsAndLeavesNoStore() throws Exception {
        Phone.assertTimes("k7speedWrite", "k7speedRead", "k7speedDelete", "k31speedWrite", "k31speedRead", "k31speedDelete",
                "k127speedWrite", "k127speedRead", "k127speedDelete", "k255speedWrite", "k255speedRead", "k255speedDelete",
                "recordStoreCreationSpeed", "recordStoreDeleteSpeed", "recordCreationSpeed", "recordDeleteSpeed");
        Map<String, String> results = Phone.results();
        assertEquals("1024", results.get("isShared"));
        assertTrue(results.get("sizeAvailable").matches("\\d+"));
        assertEquals("127", results.get("largeNumRecordStoresCreated"));
        // listRecordStores returns null when no store exists, so the screen must delete every
        // store it made.
        assertEquals(null, RecordStore.listRecordStores());

        // a full phone opens no store: each figure is "-1" and the screen still ends
        Object screen = Phone.screen("Test00rms");
        Phone.withFullStorage(() -> Phone.call(screen, "execute"));
        for (String id : new String[] {"k7speedWrite", "k255speedDelete", "sizeAvailable", "recordCreationSpeed", "recordDeleteSpeed"}) {
            // The id is the message, so a failure names the figure that was not "-1".
            assertEquals(id, "-1", Phone.call(screen, "lookup", id));
        }
    }

    @Test
    public void permissionScreenGivesEachAnswerOfTheEmulator() throws Exception {
        Map<String, String> results = Phone.results();
        assertEquals("1", results.get("permRead"));
        // Each csv row holds a permission name and its result id; checkPermission's int answer is
        // compared as text.
        for (String[] permission : Phone.csv("permissions.csv")) {
            assertEquals(String.valueOf(Phone.midlet().checkPermission(permission[0])), results.get(permission[1]));
        }
    }

    @Test
    public void propertyScreenGivesEachPropertyWithBarsForAmpersands() throws Exception {
        Map<String, String> results = Phone.results();
        assertEquals("1", results.get("prpRead"));
        for (String[] property : Phone.csv("proporties.csv")) {
            String value = MIDletSystemProperties.getProperty(property[0]);
            // A null property is expected as "null", and '&' as '|', since '&' separates the score
            // URL's parameters.
            assertEquals(value == null ? "null" : value.replace('&', '|'), results.get(property[1]));
        }
        assertEquals("null", results.get("prpLocationVersion"));
    }

    @Test
    public void classScreenTellsWhichOptionalClassesTheEmulatorHolds() throws Exception {
        Map<String, String> results = Phone.results();
        assertEquals("1", results.get("classRead"));
        for (String[] optional : Phone.csv("classes.csv")) {
            String held;
            try {
                // Passing false for initialize checks that the class is there without running its
                // static initializers; the MIDlet's own loader is used.
                Class.forName(optional[0], false, Phone.midlet().getClass().getClassLoader());
                held = "1";
            } catch (ClassNotFoundException e) {
                held = "0";
            }
            assertEquals(optional[0], held, results.get(optional[1]));
        }
        // Beyond the csv loop, two ids are pinned to the emulator's known answers.
        assertEquals("1", results.get("classMmapi"));
        assertEquals("0", results.get("classBluetooth"));
    }
}
