/*
 * Reads a UTF-8 text resource whole, then cuts it at newlines and turns each line holding a comma
 * into a key/value pair, kept in file order in the returned Vector.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * One "key,value" line of a csv resource.
 */
public final class NameValuePair
{
    public String key;
    public String value;

    /**
     * One pair for each non-empty line of the resource, split at its first comma. A missing
     * resource gives an empty Vector.
     */
    public static Vector readResource(String path)
    {
        Vector pairs = new Vector();
        InputStream in = NameValuePair.class.getResourceAsStream(path);
        if (in == null)
        {
            return pairs;
        }
        StringBuffer text = new StringBuffer();
        try
        {
            // On an IOException the catch only prints the trace, so whatever text was read so far
            // is still parsed below.
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int ch;
            while ((ch = reader.read()) != -1)
            {
                text.append((char) ch);
            }
            reader.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        String lines = text.toString();
        int start = 0;
        while (start < lines.length())
        {
            int end = lines.indexOf('\n', start);
            if (end < 0)
            {
                end = lines.length();
            }
            // trim drops a trailing '\r' and outer spaces of the whole line only, so "a, b" gives
            // key "a" and value " b".
            String line = lines.substring(start, end).trim();
            // Lines without a comma, blank ones included, are skipped; later commas stay in the
            // value, so "k,1,2" gives key "k" and value "1,2".
            int comma = line.indexOf(',');
            if (comma >= 0)
            {
                NameValuePair pair = new NameValuePair();
                pair.key = line.substring(0, comma);
                pair.value = line.substring(comma + 1);
                pairs.addElement(pair);
            }
            // With no newline left, end is the length, so start passes it and the loop stops.
            start = end + 1;
        }
        return pairs;
    }
}
