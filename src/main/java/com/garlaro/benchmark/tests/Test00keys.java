package com.garlaro.benchmark.tests;

import unnamed.BenchmarkScreen;
import unnamed.KeyTestCanvas;

/**
 * Retrieves real key name for specified key code
 */
public class Test00keys extends BenchmarkScreen {

    private KeyTestCanvas keyMapper;

    /**
     * Key names are resolved in lookup; execute only shows a status message.
     */
    public Test00keys() {
        keyMapper = new KeyTestCanvas(this);
    }

    /**
     * The key code is read from the id starting at its fifth character
     */
    public final String lookup(String id) {
        // The first four characters are skipped. The rest must parse as an int (negative allowed),
        // or NumberFormatException is thrown.
        int keyCode = Integer.parseInt(id.substring(4));
        try {
            return keyMapper.getKeyName(keyCode);
        } catch (IllegalArgumentException ex) {
            // A key code the canvas rejects is reported as "-1".
            return "-1";
        }
    }

    public final void execute() {
        showMessage("Keys", "Checking key mapping");
        //Lookups do the work
    }
}
