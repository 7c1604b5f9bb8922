package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The tests manager: runs every screen that /tests.csv lists and joins their results into the
 * score URL.
 */
public final class ResultStore
{
    /**
     * Each line of /tests.csv is "test class name,result id". Each class is created and executed
     * once, at its first line, then every id is added with the value its screen answers.
     */
    public String runTests()
    {
        UrlBuilder url = new UrlBuilder();
        Hashtable screens = new Hashtable();
        Vector lines = NameValuePair.readResource("/tests.csv");
        for (int i = 0; i < lines.size(); i++)
        {
            NameValuePair line = (NameValuePair) lines.elementAt(i);
            BenchmarkTask screen = (BenchmarkTask) screens.get(line.key);
            if (screen == null)
            {
                screen = create(line.key);
                screens.put(line.key, screen);
                screen.setScoreUrl(url);
                screen.execute();
            }
            url.addParameter(line.value, screen.lookup(line.value));
        }
        return url.toString();
    }

    private static BenchmarkTask create(String className)
    {
        try
        {
            return (BenchmarkTask) Class.forName(className).newInstance();
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        catch (InstantiationException e)
        {
            throw new RuntimeException(e.toString());
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e.toString());
        }
    }
}
