/*
 * Reads XML from reader one event at a time: nextToken looks at the next characters to decide
 * whether text, an entity reference, a start or end tag, a comment, CDATA, a processing
 * instruction or a doctype follows, or the document ends. It stores that event's data in fields,
 * and the getters read them until the next call. Characters pass through a 512-char buffer with
 * one character of lookahead, and readChar counts lines and columns for error messages. Open
 * elements are kept three strings per depth in elements, namespace declarations as prefix and URI
 * pairs, and nsCounts holds how many declarations are in scope at each depth.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;

/**
 * A small pull parser over reader. Event types are the indices of XmlParser.TYPES.
 */
public final class DefaultXmlParser implements XmlParser
{
    public Reader reader;
    /**
     * Grows at each newline that readChar takes; column restarts at 0 there and counts the
     * characters taken since.
     */
    public int line = 1;
    public int column;
    public int eventType;
    /** Tag name, or entity name for an entity reference. */
    public String elementName;
    public String elementNamespace;
    public boolean emptyElement;
    /**
     * Reset to -1 at every nextToken and set to 0 or more only by a start tag, so the attribute
     * getters apply only right after START_TAG.
     */
    public int attributeCount = -1;
    /**
     * bufferPos is the next unread slot of buffer and bufferCount the number of slots the last
     * read filled; peekChar refills once pos reaches count.
     */
    public int bufferPos;
    public int bufferCount;
    /** 1 while the next character has been looked at but not taken. */
    public int peekCount;
    /**
     * Number of open elements; an END_TAG keeps its element's depth until the following nextToken
     * lowers it through popPending.
     */
    public int depth;
    /**
     * Looked up by resolve for named entities; only names the caller puts here resolve to text.
     */
    public Hashtable entityMap = new Hashtable();

    private final char[] buffer = new char[512];
    /**
     * The lookahead character, valid while peekCount is 1.
     */
    private int peeked;
    private String text;
    /**
     * Set when an END_TAG is returned, so depth drops only at the start of the next call and
     * getDepth and elements still describe the closed element.
     */
    private boolean popPending;
    /** Per attribute: namespace, name, value. */
    private String[] attributes = new String[12];
    /** Per namespace declaration: prefix, uri. */
    private String[] namespaces = new String[8];
    /** Number of declarations in scope at each depth. */
    private int[] nsCounts = new int[8];
    /** Per open element: qualified name, namespace, name. */
    private String[] elements = new String[24];

    public int getEventType()
    {
        return eventType;
    }

    public int nextToken() throws IOException, ParseException
    {
        if (popPending)
        {
            depth--;
            popPending = false;
        }
        text = null;
        attributeCount = -1;
        // The previous call returned START_TAG for an empty-element tag; its END_TAG is produced
        // now without reading, and the name fields still hold that tag's values.
        if (emptyElement)
        {
            emptyElement = false;
            popPending = true;
            return eventType = END_TAG;
        }
        int c = peekChar();
        // End of input inside an open element is an error; at depth 0 it ends the document.
        if (c == -1)
        {
            if (depth > 0)
            {
                throw new ParseException("unexpected end of document in <" + elementName + ">");
            }
            return eventType = END_DOCUMENT;
        }
        if (c == '&')
        {
            readChar();
            return eventType = readEntity();
        }
        // Text runs until '<', '&' or end of input, so each entity reference splits text into
        // separate events.
        if (c != '<')
        {
            StringBuffer sb = new StringBuffer();
            while ((c = peekChar()) != -1 && c != '<' && c != '&')
            {
                sb.append((char) readChar());
            }
            text = sb.toString();
            return eventType = TEXT;
        }
        readChar();
        c = peekChar();
        if (c == '/')
        {
            readChar();
            String name = readName();
            skipWhitespace();
            expect(">");
            // The closing name must equal the qualified name stored for the innermost open
            // element; at depth 2 that is elements[3].
            if (depth == 0 || !name.equals(elements[3 * depth - 3]))
            {
                throw new ParseException("unexpected </" + name + "> at line " + line);
            }
            elementNamespace = elements[3 * depth - 2];
            elementName = elements[3 * depth - 1];
            popPending = true;
            return eventType = END_TAG;
        }
        if (c == '?')
        {
            readChar();
            // The text is everything up to '?>', the target name included.
            text = readUntil("?>");
            return eventType = PROCESSING_INSTRUCTION;
        }
        if (c == '!')
        {
            readChar();
            c = peekChar();
            // The peeked dash was not taken, so expect("--") consumes it and the second one; the
            // same holds for '[' in "[CDATA[".
            if (c == '-')
            {
                expect("--");
                text = readUntil("-->");
                return eventType = COMMENT;
            }
            if (c == '[')
            {
                expect("[CDATA[");
                text = readUntil("]]>");
                return eventType = CDSECT;
            }
            // Any other '<!' markup, such as a doctype, is taken as raw text up to the first '>'.
            text = readUntil(">");
            return eventType = DOCDECL;
        }
        return eventType = readStartTag();
    }

    private int readStartTag() throws IOException, ParseException
    {
        String qname = readName();
        // Raised before the attributes are read, so this tag's namespace declarations are counted
        // at the new depth.
        depth++;
        // nsCounts and elements grow together: at depth 8, nsCounts doubles to 16 and elements
        // gets 48 slots, three per depth.
        if (nsCounts.length <= depth)
        {
            nsCounts = grow(nsCounts);
            elements = grow(elements, 3 * nsCounts.length);
        }
        // A new level starts with every declaration of the enclosing levels in scope.
        nsCounts[depth] = nsCounts[depth - 1];
        attributeCount = 0;
        while (true)
        {
            skipWhitespace();
            int c = peekChar();
            if (c == '/')
            {
                readChar();
                expect(">");
                emptyElement = true;
                break;
            }
            if (c == '>')
            {
                readChar();
                break;
            }
            String name = readName();
            skipWhitespace();
            expect("=");
            skipWhitespace();
            int quote = readChar();
            if (quote != '"' && quote != '\'')
            {
                throw new ParseException("attribute value expected at line " + line);
            }
            String value = readAttributeValue((char) quote);
            // Declarations go on the namespace stack, not the attribute list; "xmlns" alone gives
            // prefix "" and "xmlns:p" gives prefix "p".
            if (name.equals("xmlns") || name.startsWith("xmlns:"))
            {
                int n = nsCounts[depth]++;
                // With 4 pairs in use and a fifth coming (n = 4), 10 slots are needed, so 8 slots
                // grow to 20.
                if (namespaces.length < 2 * n + 2)
                {
                    namespaces = grow(namespaces, 4 * n + 4);
                }
                namespaces[2 * n] = name.length() > 5 ? name.substring(6) : "";
                namespaces[2 * n + 1] = value;
            }
            else
            {
                // A fifth attribute (attributeCount 4) needs 15 slots; with 12 there, the array
                // grows to 30.
                if (attributes.length < 3 * attributeCount + 3)
                {
                    attributes = grow(attributes, 6 * attributeCount + 6);
                }
                // Slot 3 * attributeCount is left for the namespace, which the loop after the tag
                // fills in.
                attributes[3 * attributeCount + 1] = name;
                attributes[3 * attributeCount + 2] = value;
                attributeCount++;
            }
        }
        // Prefixes are resolved once every declaration of the tag is known.
        for (int i = 0; i < attributeCount; i++)
        {
            String name = attributes[3 * i + 1];
            int colon = name.indexOf(':');
            // An unprefixed attribute gets namespace "" rather than the default namespace. A
            // prefixed one gets the URI of the innermost matching declaration, or "" if there is
            // none.
            attributes[3 * i] = colon < 0 ? "" : namespaceOf(name.substring(0, colon));
            // With no colon, colon is -1 and the whole name is kept.
            attributes[3 * i + 1] = name.substring(colon + 1);
        }
        int colon = qname.indexOf(':');
        // An unprefixed element looks up prefix "", so it takes the default namespace when one is
        // in scope.
        elementNamespace = namespaceOf(colon < 0 ? "" : qname.substring(0, colon));
        elementName = qname.substring(colon + 1);
        elements[3 * depth - 3] = qname;
        elements[3 * depth - 2] = elementNamespace;
        elements[3 * depth - 1] = elementName;
        return START_TAG;
    }

    /**
     * Searches from the newest declaration in scope back to the oldest, so an inner redeclaration
     * of a prefix hides outer ones; an unknown prefix gives "".
     */
    private String namespaceOf(String prefix)
    {
        for (int i = nsCounts[depth] - 1; i >= 0; i--)
        {
            if (namespaces[2 * i].equals(prefix))
            {
                return namespaces[2 * i + 1];
            }
        }
        return "";
    }

    /**
     * After '&': a character reference gives its character, a known entity its text; an unknown
     * one leaves the text null and its name in elementName.
     */
    private int readEntity() throws IOException, ParseException
    {
        String name = readEntityName();
        elementName = name;
        text = resolve(name);
        return ENTITY_REF;
    }

    private String readEntityName() throws IOException, ParseException
    {
        StringBuffer sb = new StringBuffer();
        int c;
        while ((c = readChar()) != ';')
        {
            // Whitespace or a control character, '<' or end of input before ';' makes the
            // reference an error.
            if (c == -1 || c == '<' || c <= ' ')
            {
                throw new ParseException("unterminated entity reference at line " + line);
            }
            sb.append((char) c);
        }
        return sb.toString();
    }

    private String resolve(String name) throws ParseException
    {
        // "#x41" is parsed as hex and "#65" as decimal, and both give "A"; the number is cast to a
        // single char.
        if (name.startsWith("#"))
        {
            try
            {
                return String.valueOf((char) (name.startsWith("#x")
                        ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1))));
            }
            catch (NumberFormatException e)
            {
                throw new ParseException("bad character reference &" + name + ";");
            }
        }
        // Null when the name is not in entityMap.
        return (String) entityMap.get(name);
    }

    private String readAttributeValue(char quote) throws IOException, ParseException
    {
        StringBuffer sb = new StringBuffer();
        int c;
        while ((c = readChar()) != quote)
        {
            if (c == -1 || c == '<')
            {
                throw new ParseException("unterminated attribute value at line " + line);
            }
            if (c == '&')
            {
                String name = readEntityName();
                String value = resolve(name);
                // In an attribute value, an unresolved reference is kept literally as "&name;".
                sb.append(value != null ? value : "&" + name + ";");
            }
            else
            {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private String readName() throws IOException, ParseException
    {
        StringBuffer sb = new StringBuffer();
        int c;
        // A name stops at whitespace or control characters, '/', '>', '=', '<' or end of input (-1
        // fails the > ' ' test); an empty name is an error.
        while ((c = peekChar()) > ' ' && c != '/' && c != '>' && c != '=' && c != '<')
        {
            sb.append((char) readChar());
        }
        if (sb.length() == 0)
        {
            throw new ParseException("name expected at line " + line + ", column " + column);
        }
        return sb.toString();
    }

    private String readUntil(String end) throws IOException, ParseException
    {
        StringBuffer sb = new StringBuffer();
        // For end "-->" and input "a-->", the buffer stops at "a-->" and "a" is returned.
        while (sb.length() < end.length() || !sb.toString().endsWith(end))
        {
            int c = readChar();
            if (c == -1)
            {
                throw new ParseException("'" + end + "' expected before the end of the document");
            }
            sb.append((char) c);
        }
        return sb.toString().substring(0, sb.length() - end.length());
    }

    private void expect(String chars) throws IOException, ParseException
    {
        for (int i = 0; i < chars.length(); i++)
        {
            // End of input reads as -1, which never matches, so it fails as well.
            if (readChar() != chars.charAt(i))
            {
                throw new ParseException("'" + chars + "' expected at line " + line + ", column " + column);
            }
        }
    }

    private void skipWhitespace() throws IOException
    {
        int c;
        // Whitespace here means any character up to ' ', control characters included.
        while ((c = peekChar()) != -1 && c <= ' ')
        {
            readChar();
        }
    }

    private int peekChar() throws IOException
    {
        // One character of lookahead: repeated peeks return the same value until readChar clears
        // peekCount.
        if (peekCount == 0)
        {
            if (bufferPos >= bufferCount)
            {
                bufferPos = 0;
                // A null reader acts as empty input. A read of 0 or -1 leaves bufferCount at 0 and
                // reports end, and the next peek tries to read again.
                bufferCount = reader == null ? -1 : reader.read(buffer, 0, buffer.length);
                if (bufferCount <= 0)
                {
                    bufferCount = 0;
                    return -1;
                }
            }
            peeked = buffer[bufferPos++];
            peekCount = 1;
        }
        return peeked;
    }

    private int readChar() throws IOException
    {
        int c = peekChar();
        peekCount = 0;
        // Line and column advance only when a character is taken, not when it is peeked.
        if (c == '\n')
        {
            line++;
            column = 0;
        }
        else
        {
            column++;
        }
        return c;
    }

    private static int[] grow(int[] array)
    {
        int[] bigger = new int[array.length * 2];
        System.arraycopy(array, 0, bigger, 0, array.length);
        return bigger;
    }

    /**
     * Copies into a new array of the given size, which every caller passes larger than the old
     * length.
     */
    private static String[] grow(String[] array, int size)
    {
        String[] bigger = new String[size];
        System.arraycopy(array, 0, bigger, 0, array.length);
        return bigger;
    }

    /**
     * Declarations are numbered from 0, oldest first, so the indices in scope at a depth run below
     * this count.
     */
    public int getNamespaceCount(int depth)
    {
        return nsCounts[depth];
    }

    public String getNamespacePrefix(int pIndex)
    {
        return namespaces[2 * pIndex];
    }

    public String getNamespaceUri(int pIndex)
    {
        return namespaces[2 * pIndex + 1];
    }

    /**
     * The depth of the current element.
     */
    public int getDepth()
    {
        return depth;
    }

    /**
     * Null for tags and end of document, and for entity references not found in entityMap.
     */
    public String getText()
    {
        return text;
    }

    public String getNamespace()
    {
        return elementNamespace;
    }

    public String getName()
    {
        return elementName;
    }

    public boolean isEmptyElementTag()
    {
        // True only between the START_TAG of an empty-element tag and the next call, which clears
        // it while returning the END_TAG.
        return emptyElement;
    }

    public int getAttributeCount()
    {
        return attributeCount;
    }

    public String getAttributeNamespace(int pIndex)
    {
        // pIndex runs from 0 to getAttributeCount() - 1.
        return attributes[3 * pIndex];
    }

    public String getAttributeName(int pIndex)
    {
        return attributes[3 * pIndex + 1];
    }

    public String getAttributeValue(int pIndex)
    {
        return attributes[3 * pIndex + 2];
    }

    /**
     * Throws unless the current event is of that type, for the tag of that name and namespace.
     */
    public void require(int type, String name, String namespace) throws ParseException
    {
        // A null name or namespace matches anything, so require(START_TAG, "item", null) checks
        // only the type and the name.
        if (eventType != type || (name != null && !name.equals(elementName))
                || (namespace != null && !namespace.equals(elementNamespace)))
        {
            throw new ParseException(TYPES[type] + " " + name + " expected, found "
                    + TYPES[eventType] + " " + elementName + " at line " + line);
        }
    }
}
