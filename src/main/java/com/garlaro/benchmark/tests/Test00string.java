/*
 * Runs three string benchmarks in order: splitting, searching and substring extraction. Each is
 * announced with showProgress, given an iteration count and started with start(this). Its result
 * string is read right after start returns and stored for lookup by key.
 */
package com.garlaro.benchmark.tests;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.StringSearchTest;
import unnamed.StringSplitTest;
import unnamed.StringSubstringTest;

public class Test00string 
        extends BenchmarkScreen {

    public final void execute() {
        BenchmarkTest test;
        int repeats;

        /**  tokenizer speed -settings in class ********************************/
        showProgress("Strings", "Text split");
        repeats = 20;
        test = new StringSplitTest(this);
        test.iterations = repeats;
        // start(this) is used here rather than runTest. The result is read as soon as start
        // returns.
        test.start(this);
        tokenizerSpeedResult = test.getResult();

        /**  searching -settings in class ***************************************/
        showProgress("Search", "Speed of text search");
        repeats = 25;
        test = new StringSearchTest(this);
        test.iterations = repeats;
        test.start(this);
        searchSpeedResult = test.getResult();

        /**  substrings -settings in class ***************************************/
        showProgress("Substrings", "Speed of substrings extraction");
        repeats = 25;
        test = new StringSubstringTest(this);
        test.iterations = repeats;
        test.start(this);
        subStringSpeedResult = test.getResult();
    }
    /**
     * These stay null until execute has run, so lookup returns null before then.
     */
    private String tokenizerSpeedResult;
    private String searchSpeedResult;
    private String subStringSpeedResult;

    public final String lookup(String s) {

        // The key is spelled "tokenaizerSpeed", and a caller must use exactly this spelling.
        // Unknown keys return null.
        if (s.equals("tokenaizerSpeed")) {

            return tokenizerSpeedResult;
        } else if (s.equals("searchSpeed")) {

            return searchSpeedResult;
        } else if (s.equals("subStringSpeed")) {

            return subStringSpeedResult;
        }
        return null;
    }
}
