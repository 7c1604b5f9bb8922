package unnamed;

import java.io.IOException;

public interface XmlParser
{
    /**
     * Names in event-type order: index 0 is START_DOCUMENT, 2 is START_TAG and 10 is DOCDECL.
     */
    static final String[] TYPES = new String[]{"START_DOCUMENT", "END_DOCUMENT", "START_TAG", "END_TAG", "TEXT", "CDSECT", "ENTITY_REF", "IGNORABLE_WHITESPACE", "PROCESSING_INSTRUCTION", "COMMENT", "DOCDECL"};

    public int getAttributeType(int pIndex);

    public String getAttributeName(int pIndex);

    public String getAttributePrefix(int pIndex);

    public int getEventType();

    public String getText();

    public String getName();

    public String getNamespace();

    public String getPrefix();

    public boolean isEmptyElementTag() throws ParseException;

    public int getAttributeCount();

    public String getAttributeNamespace(int pIndex);

    public String getAttributeValue(int pIndex);

    public String getNamespaceUri(int pIndex);

    public int next();

    public int nextToken() throws IOException, ParseException;

    public void setFeature(int feature, String modifier, String id) throws ParseException;
}
