/*
 * Times XML parsing of the bundled /structure.xml resource over 100 iterations and keeps one
 * result string. A public parseFailed flag, checked after the run, replaces the result with "-1"
 * when set.
 */
package com.garlaro.benchmark.tests;

import java.io.InputStreamReader;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.XmlParseTest;

public class Test00xml extends BenchmarkScreen {

    public final void execute() {
        BenchmarkTest test;
        int repeats;
        /**  parse XML from resource stream ************************************/
        InputStreamReader inputSr = new InputStreamReader(this.getClass().getResourceAsStream(
                "/structure.xml"));
        showProgress("XML", "XML parsing speed");
        repeats = 100;
        test = new XmlParseTest(this, inputSr);
        test.iterations = repeats;
        test.start(this);
        // parseFailed is not assigned in this class. It is read only after start returns.
        if (parseFailed) {
            parsingSpeedResult = "-1";
            return;
        }
        parsingSpeedResult = test.getResult();
    }
    private String parsingSpeedResult;
    public boolean parseFailed;

    /**
     * Only "parsingSpeed" is recognized; any other key returns null.
     */
    public final String lookup(String s) {
        if (s.equals("parsingSpeed")) {

            return parsingSpeedResult;
        }
        return null;
    }
}
