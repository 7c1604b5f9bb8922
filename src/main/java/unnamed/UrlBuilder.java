package unnamed;

/**
 * Builds the score URL: the web site of the About screen followed by name=value parameters.
 */
public final class UrlBuilder
{
    private final StringBuffer url = new StringBuffer("http://www.apps.example/");
    private char separator = '?';

    public void addParameter(String name, String value)
    {
        url.append(separator).append(name).append('=').append(value);
        separator = '&';
    }

    public String toString()
    {
        return url.toString();
    }
}
