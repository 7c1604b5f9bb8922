/*
 * Checks that the lcdui screen reports every list, form, displayable-switch and custom-item timing
 * id, and that the three switch timings stay below 1000.
 */
package com.garlaro.benchmark;

import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Test00lcdui. */
public class LcduiScreenTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void listsFormsSwitchesAndCustomItemsAreTimedUntilPainted() throws Exception {
        Phone.assertTimes("appendElementToVisibleListTime", "appendElementToHiddenListTime", "removeElementFromVisibleListTime",
                "removeElementFromHiddenListTime", "appendLargeTextToVisibleFormTime", "appendLargeTextToHiddenFormTime",
                "appendVarietyItemsToFormHiddenTime", "appendVarietyItemsToFormVisibleTime", "removeSomeItemsFromFormTime",
                "displayableSwitchTime", "firstDisplayableSwitchTime", "customItemSwitchTime");
        // the waits end by the paints, not by their five-second limits
        Map<String, String> results = Phone.results();
        for (String id : new String[] {"displayableSwitchTime", "firstDisplayableSwitchTime", "customItemSwitchTime"}) {
            // A missing id makes parseDouble throw; the message carries the id and its value, so a
            // slow switch can be seen in the failure.
            assertTrue(id + "=" + results.get(id), Double.parseDouble(results.get(id)) < 1000);
        }
    }
}
