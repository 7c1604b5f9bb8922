package unnamed;

/**
 * Thrown by the XML parser for malformed input.
 */
public final class ParseException extends Exception
{
    public ParseException(String message)
    {
        super(message);
    }
}
