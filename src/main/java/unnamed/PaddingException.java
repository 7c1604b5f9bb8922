package unnamed;

/**
 * An exception that is thrown in the case of a pad error
 */
public final class PaddingException extends CryptoException
{
    public PaddingException()
    {
        super();
    }

    /**
     * Carries the message, such as the one PaddingScheme.unpad throws.
     */
    public PaddingException(String pMessage)
    {
        super(pMessage);
    }
}
