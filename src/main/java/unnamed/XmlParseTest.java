package unnamed;

import com.garlaro.benchmark.tests.Test00xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

// Parses the XML input 100 times using the application's own parser.
public final class XmlParseTest extends BenchmarkTest {
    /**
     * Shared owner; any parse failure in any of the 100 runs sets its parseFailed flag.
     */
    private final Test00xml xmlTest;
    private final InputStreamReader reader;
    /** The whole input, read from the reader once, so that every run parses all of it. */
    private final byte[] input;

    public XmlParseTest(Test00xml owner, InputStreamReader reader) {
        this.xmlTest = owner;
        this.reader = reader;
        StringBuffer text = new StringBuffer();
        try {
            int c;
            while (reader != null && (c = reader.read()) != -1) {
                text.append((char) c);
            }
        } catch (IOException e) {
            xmlTest.parseFailed = true;
        }
        this.input = text.toString().getBytes();
    }

    /**
     * Each of the 100 runs uses a fresh parser and a fresh reader over the whole input.
     */
    protected final void run() {
        for (int i = 0; i < 100; i++) {
            DefaultXmlParser parser = new DefaultXmlParser();
            try {
                // Reset the parser state for the given input.
                parser.reader = reader == null ? null : new InputStreamReader(new ByteArrayInputStream(input));
                parser.line = 1;
                parser.column = 0;
                parser.eventType = 0;
                parser.elementName = null;
                parser.elementNamespace = null;
                parser.emptyElement = false;
                parser.attributeCount = -1;
                // With a null reader the buffer counters and entity map keep the parser's
                // constructor defaults.
                if (reader != null) {
                    parser.bufferPos = 0;
                    parser.bufferCount = 0;
                    parser.peekCount = 0;
                    parser.depth = 0;
                    // Only the five predefined XML entities are known; any other entity name is
                    // absent from the map.
                    parser.entityMap = new Hashtable();
                    parser.entityMap.put("amp", "&");
                    parser.entityMap.put("apos", "'");
                    parser.entityMap.put("gt", ">");
                    parser.entityMap.put("lt", "<");
                    parser.entityMap.put("quot", "\"");
                }
                ItemList list = new ItemList();
                list.parse(parser);
            } catch (ParseException e) {
                xmlTest.parseFailed = true;
            } catch (IOException e) {
                xmlTest.parseFailed = true;
            }
        }
    }
}
