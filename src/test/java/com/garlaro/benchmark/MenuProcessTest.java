/*
 * Checks that the benchmark's score survives a restart through the record store under user.home
 * and that choosing Repeat makes the next start run the benchmark again. Each start is a separate
 * JVM running PhoneProcess, whose printed SEEN, SCORE and SHOWN lines are captured and read back
 * with a prefix lookup. A home holding one finished run is built once and then copied for each
 * test, so the tests never share a record store.
 */
package com.garlaro.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Exit and Repeat tests end the JVM, so each start runs in a PhoneProcess of its own.
 */
public class MenuProcessTest {
    /**
     * Template home made by the first homeWithScore call; only copies of it are handed to tests.
     */
    private static Path stored;
    /**
     * Score line printed by the run that filled the template home.
     */
    private static String storedScore;

    /** A user.home whose record store holds the score of one full run, ended with Exit. */
    private static synchronized Path homeWithScore() throws Exception {
        if (stored == null) {
            stored = Files.createTempDirectory("phone");
            List<String> out = run(stored, "exit");
            storedScore = line(out, "SCORE ");
            assertTrue(storedScore.startsWith("http://www.apps.example/?"));
        }
        // Files.walk is pre-order, so each directory is created before the files inside it; the
        // first path is the root itself, which resolves to the already existing copy and therefore
        // needs REPLACE_EXISTING.
        Path copy = Files.createTempDirectory("phone");
        try (Stream<Path> files = Files.walk(stored)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, copy.resolve(stored.relativize(p)), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return copy;
    }

    @Test
    public void exitSavesTheScoreForTheNextStart() throws Exception {
        // A start on a home that already holds a score must show that same score and never pass
        // through a Form, so the benchmark did not run again.
        List<String> out = run(homeWithScore(), "exit");
        assertEquals(storedScore, line(out, "SCORE "));
        assertFalse(line(out, "SEEN "), line(out, "SEEN ").contains("Form"));
    }

    @Test
    public void repeatTestsShowsTheClosingFormAndRunsTheBenchmarkAtTheNextStart() throws Exception {
        Path home = homeWithScore();
        // The Repeat entry must leave its closing screen current, which PhoneProcess then confirms
        // with OK.
        assertEquals("Preparing for a new test", line(run(home, "repeat"), "SHOWN "));
        List<String> out = run(home, "exit");
        // After Repeat the next start runs the benchmark, showing a Form on the way, and yields a
        // fresh score unlike the stored one.
        assertTrue(line(out, "SEEN "), line(out, "SEEN ").contains("Form"));
        assertTrue(line(out, "SCORE ").startsWith("http://www.apps.example/?"));
        assertNotEquals(storedScore, line(out, "SCORE "));
    }

    /** Runs a PhoneProcess; the MIDlet must end its JVM with status 0. */
    private static List<String> run(Path home, String action) throws IOException, InterruptedException {
        // Standard error is merged into this log, so the failure message below shows everything
        // the phone printed.
        File log = File.createTempFile("phone", ".log");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
                "-Dsun.reflect.inflationThreshold=2147483647",
                "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
                PhoneProcess.class.getName(), action)
                .redirectErrorStream(true).redirectOutput(log).start();
        // PhoneProcess prints STILL RUNNING and exits with 3 when the MIDlet does not end its JVM,
        // which the status check below then reports.
        assertTrue("the phone did not end", p.waitFor(10, TimeUnit.MINUTES));
        List<String> out = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
        assertEquals(out.toString(), 0, p.exitValue());
        return out;
    }

    /**
     * Returns the text after the prefix on the first matching line, so a repeated prefix only
     * counts once.
     */
    private static String line(List<String> out, String prefix) {
        for (String l : out) {
            if (l.startsWith(prefix)) {
                return l.substring(prefix.length());
            }
        }
        throw new AssertionError(prefix + "missing in " + out);
    }
}
