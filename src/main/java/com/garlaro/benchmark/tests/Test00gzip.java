/*
 * Times gzip decompression over 100 iterations and returns the result for the key
 * "decryptionSpeed", or "-1" when failed is true after the run.
 */
package com.garlaro.benchmark.tests;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.GzipDecompressTest;

public class Test00gzip extends BenchmarkScreen {

    private String decompressionSpeed;
    public boolean failed;


    public final String lookup(String id) {
        if (id.equals("decryptionSpeed")) {
            return decompressionSpeed;
        }
        return null;
    }

    public final void execute() {
        showProgress("COmpression", "Speed of decompression");
        BenchmarkTest test = new GzipDecompressTest(this);
        test.iterations = 100;
        test.start(this);
        // failed is public and never assigned in this class; it is only read once the test has
        // run.
        if (failed) {
            decompressionSpeed = "-1";
        } else {
            decompressionSpeed = test.getResult();
        }
    }
}
