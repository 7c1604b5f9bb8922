package com.garlaro.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipFile;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.util.MIDletSystemProperties;

/** Test00rms, Test00perm, Test00proporties, Test00classes. */
public class DeviceScreensTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    /** The key,value lines of a csv file of the jar. */
    private static Map<String, String> csv(String name) throws Exception {
        Map<String, String> lines = new LinkedHashMap<String, String>();
        try (ZipFile jar = new ZipFile(Phone.JAR); InputStream in = jar.getInputStream(jar.getEntry(name))) {
            Scanner scanner = new Scanner(in, "UTF-8");
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                lines.put(line.substring(0, line.indexOf(',')), line.substring(line.indexOf(',') + 1));
            }
        }
        return lines;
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
        assertEquals(null, RecordStore.listRecordStores());
    }

    @Test
    public void permissionScreenGivesEachAnswerOfTheEmulator() throws Exception {
        Map<String, String> results = Phone.results();
        assertEquals("1", results.get("permRead"));
        for (Map.Entry<String, String> permission : csv("permissions.csv").entrySet()) {
            assertEquals(String.valueOf(Phone.midlet().checkPermission(permission.getKey())), results.get(permission.getValue()));
        }
    }

    @Test
    public void propertyScreenGivesEachPropertyWithBarsForAmpersands() throws Exception {
        Map<String, String> results = Phone.results();
        assertEquals("1", results.get("prpRead"));
        for (Map.Entry<String, String> property : csv("proporties.csv").entrySet()) {
            String value = MIDletSystemProperties.getProperty(property.getKey());
            assertEquals(value == null ? "null" : value.replace('&', '|'), results.get(property.getValue()));
        }
        assertEquals("null", results.get("prpLocationVersion"));
    }

    @Test
    public void classScreenTellsWhichOptionalClassesTheEmulatorHolds() throws Exception {
        Map<String, String> results = Phone.results();
        assertEquals("1", results.get("classRead"));
        for (Map.Entry<String, String> optional : csv("classes.csv").entrySet()) {
            String held;
            try {
                Class.forName(optional.getKey(), false, Phone.midlet().getClass().getClassLoader());
                held = "1";
            } catch (ClassNotFoundException e) {
                held = "0";
            }
            assertEquals(optional.getKey(), held, results.get(optional.getValue()));
        }
        assertEquals("1", results.get("classMmapi"));
        assertEquals("0", results.get("classBluetooth"));
    }
}
