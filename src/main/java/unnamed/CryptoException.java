package unnamed;

/**
 * Thrown when encryption or decryption fails.
 */
public class CryptoException extends Exception
{
    public CryptoException()
    {
    }

    public CryptoException(String message)
    {
        super(message);
    }
}
