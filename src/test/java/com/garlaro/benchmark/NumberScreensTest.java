/*
 * Checks the figures each benchmark screen writes into the score URL, read from the one shared
 * phone started before all tests. Screens that read a file are also built again through a class
 * loader that prefers a temporary folder, so a malformed XML document or a non-gzip file can be
 * supplied and must yield -1. The XML parser, the block cipher helper and the speed formatter are
 * also driven directly with small inputs.
 */
package com.garlaro.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.BenchmarkTest;
import unnamed.DefaultXmlParser;
import unnamed.PaddingException;
import unnamed.ParseException;
import unnamed.Rect;

/** Test00alu, Test00fpu, Test00memory, Test00enc, Test00calendar, Test00string, Test00xml, Test00crypto, Test00gzip. */
public class NumberScreensTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void arithmeticAndMemoryScreensGiveTimesAndFigures() throws Exception {
        Phone.assertTimes("computeSpeed", "fpuSpeed", "writeSpeed", "readSpeed", "randomWriteSpeed", "randomReadSpeed", "copyTableSpeed");
        Map<String, String> results = Phone.results();
        // Memory figures are plain whole numbers, unlike the times checked above.
        assertTrue(results.get("runtimeFreeMemory").matches("\\d+"));
        assertTrue(results.get("runtimeMaxMemory").matches("\\d+"));
    }

    @Test
    public void encodingAndCalendarScreensAnswerThePlatform() throws Exception {
        Map<String, String> results = Phone.results();
        assertEquals("1", results.get("isUTF8"));
        // The zone reported by the phone must be the host JVM's default zone ID.
        assertEquals(TimeZone.getDefault().getID(), results.get("gmt"));
        assertEquals("2", results.get("firstWeekDay"));
        Calendar now = Calendar.getInstance();
        // day.month.year with the calendar's month, January as 1
        assertTrue(results.get("time"), results.get("time").matches(
                "\\d{1,2}\\." + (now.get(Calendar.MONTH) + 1) + "\\." + now.get(Calendar.YEAR) + " \\d{1,2}:\\d{1,2}:\\d{1,2}:\\d{1,3}"));
    }

    @Test
    public void textScreenGivesTimes() throws Exception {
        Phone.assertTimes("tokenaizerSpeed", "searchSpeed", "subStringSpeed");
    }

    @Test
    public void xmlScreenTimesTheDocumentAndReportsAMalformedOne() throws Exception {
        Phone.assertTimes("parsingSpeed");
        File dir = Files.createTempDirectory("xml").toFile();
        Files.write(new File(dir, "structure.xml").toPath(), "<catalog><item></catalog>".getBytes("UTF-8"));
        // The unclosed item tag makes parsing fail, which the screen reports as -1 instead of a
        // time.
        Object screen = Phone.screen("Test00xml", dir, "unnamed.XmlParseTest");
        Phone.call(screen, "execute");
        assertEquals("-1", Phone.call(screen, "lookup", "parsingSpeed"));

        // every run parses the whole document 100 times, not only the first run once
        StringBuilder xml = new StringBuilder("<catalog>");
        // Two hundred items with an entity each give a document big enough that a run timed over
        // 100 parses measures at least 1.
        for (int i = 0; i < 200; i++) {
            xml.append("<item id=\"").append(i).append("\">text &amp; more</item>");
        }
        Files.write(new File(dir, "structure.xml").toPath(), xml.append("</catalog>").toString().getBytes("UTF-8"));
        screen = Phone.screen("Test00xml", dir, "unnamed.XmlParseTest");
        Phone.call(screen, "execute");
        String speed = (String) Phone.call(screen, "lookup", "parsingSpeed");
        assertTrue(speed, Double.parseDouble(speed) >= 1);
    }

    @Test
    public void parserReportsTagsNamespacesAttributesTextAndEntities() throws Exception {
        DefaultXmlParser parser = new DefaultXmlParser();
        // The attribute value keeps its entity unexpanded, while text splits at each entity
        // reference; lt is mapped here and unknown is not.
        parser.reader = new StringReader("<a xmlns:p='urn:p' p:x=\"1&amp;2\">t&lt;&unknown;<p:b/></a>");
        parser.entityMap.put("lt", "<");
        // Token codes seen here match XmlPull's START_TAG, TEXT, ENTITY_REF, END_TAG and
        // END_DOCUMENT: 2, 4, 6, 3 and 1.
        assertEquals(2, parser.nextToken());
        assertEquals("a", parser.getName());
        assertEquals("", parser.getNamespace());
        // Exactly one namespace is declared at depth 1, the xmlns:p on the root.
        assertEquals(1, parser.getNamespaceCount(1) - parser.getNamespaceCount(0));
        assertEquals("p", parser.getNamespacePrefix(0));
        assertEquals("urn:p", parser.getNamespaceUri(0));
        assertEquals(1, parser.getAttributeCount());
        assertEquals("urn:p", parser.getAttributeNamespace(0));
        assertEquals("x", parser.getAttributeName(0));
        assertEquals("1&amp;2", parser.getAttributeValue(0));
        assertEquals(4, parser.nextToken());
        assertEquals("t", parser.getText());
        assertEquals(6, parser.nextToken());
        assertEquals("<", parser.getText());
        assertEquals(6, parser.nextToken());
        // An unmapped entity yields null text but still reports its name.
        assertEquals(null, parser.getText());
        assertEquals("unknown", parser.getName());
        assertEquals(2, parser.nextToken());
        assertEquals("urn:p", parser.getNamespace());
        // The self-closing p:b is reported as a start tag followed by a separate end tag, at depth
        // 2.
        assertTrue(parser.isEmptyElementTag());
        assertEquals(2, parser.getDepth());
        assertEquals(3, parser.nextToken());
        parser.require(3, "b", "urn:p");
        assertEquals(3, parser.nextToken());
        try {
            // The second end tag closes a, so requiring b in urn:p there must fail.
            parser.require(3, "b", "urn:p");
            fail();
        } catch (ParseException expected) {
        }
        assertEquals(1, parser.nextToken());
    }

    @Test
    public void cryptoScreenGivesTimesAndACorruptedBlockFailsItsPadding() throws Exception {
        // aesSpeedDecrypt is a time only when the decrypted text equals the encrypted one
        Phone.assertTimes("sha256SpeedEncrypt", "aesSpeedEncrypt", "aesSpeedDecrypt");
        byte[] key = new byte[10];
        byte[] data = Rect.crypt(key, "sixteen bytes...and more");
        // The 24 bytes of text pad to two 16-byte blocks, 32 bytes in all.
        assertEquals(32, data.length);
        assertEquals("sixteen bytes...and more", Rect.crypt(key, data));
        // Flipping one bit in the last byte corrupts the padding of the final block, which
        // decryption must reject.
        data[31] ^= 1;
        try {
            Rect.crypt(key, data);
            fail();
        } catch (PaddingException expected) {
        }
    }

    @Test
    public void compressionScreenTimesTheFileAndReportsOneThatIsNotGzip() throws Exception {
        Phone.assertTimes("decryptionSpeed");
        File dir = Files.createTempDirectory("gzip").toFile();
        // Plain text under the gzip name makes the screen's decompression fail and report -1.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "test.gz"))) {
            out.write("plain text".getBytes("UTF-8"));
        }
        Object screen = Phone.screen("Test00gzip", dir, "unnamed.GzipDecompressTest");
        Phone.call(screen, "execute");
        assertEquals("-1", Phone.call(screen, "lookup", "decryptionSpeed"));
    }

    @Test
    public void formatSpeedKeepsThreeDecimals() {
        // Extra decimals are cut to three without rounding, so 2.56789 gives 2.567; shorter
        // values, -1, whole numbers and exponent forms pass unchanged.
        assertEquals("2.567", BenchmarkTest.formatSpeed("2.56789"));
        assertEquals("2.5", BenchmarkTest.formatSpeed("2.5"));
        assertEquals("-1", BenchmarkTest.formatSpeed("-1"));
        assertEquals("1024", BenchmarkTest.formatSpeed("1024"));
        assertEquals("9.328358208955224E-5", BenchmarkTest.formatSpeed("9.328358208955224E-5"));
    }
}
