/*
 * Declares a pull-parser interface: nextToken advances to the next event and returns its type
 * code, getEventType repeats that code, and the getters describe the current event. require checks
 * the current event's type, name and namespace, and may throw ParseException.
 */
package unnamed;

import java.io.IOException;

public interface XmlParser
{
    /**
     * Indexed by event type: TYPES[2] is "START_TAG" and TYPES[4] is "TEXT".
     */
    static final String[] TYPES = new String[]{"START_DOCUMENT", "END_DOCUMENT", "START_TAG", "END_TAG", "TEXT", "CDSECT", "ENTITY_REF", "IGNORABLE_WHITESPACE", "PROCESSING_INSTRUCTION", "COMMENT", "DOCDECL"};

    /**
     * Codes 0 (START_DOCUMENT) and 7 (IGNORABLE_WHITESPACE) appear in TYPES but have no constant
     * here.
     */
    static final int END_DOCUMENT = 1, START_TAG = 2, END_TAG = 3, TEXT = 4, CDSECT = 5,
            ENTITY_REF = 6, PROCESSING_INSTRUCTION = 8, COMMENT = 9, DOCDECL = 10;

    public int getNamespaceCount(int depth);

    public String getNamespacePrefix(int pIndex);

    public String getNamespaceUri(int pIndex);

    public int getDepth();

    public String getText();

    public String getNamespace();

    public String getName();

    public boolean isEmptyElementTag() throws ParseException;

    public int getAttributeCount();

    public String getAttributeNamespace(int pIndex);

    public String getAttributeName(int pIndex);

    public String getAttributeValue(int pIndex);

    public int getEventType();

    public int nextToken() throws IOException, ParseException;

    public void require(int type, String name, String namespace) throws ParseException;
}
