package unnamed;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256; the platform's digest does the work.
 */
public final class Sha256Digest
{
    private final MessageDigest digest;

    public Sha256Digest()
    {
        try
        {
            digest = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e.toString());
        }
    }

    public void write(byte[] bytes, int off, int len)
    {
        digest.update(bytes, off, len);
    }

    /**
     * Writes the 32-byte hash to out at off and starts over.
     */
    public int doFinal(byte[] out, int off)
    {
        try
        {
            return digest.digest(out, off, 32);
        }
        catch (DigestException e)
        {
            throw new IllegalArgumentException(e.toString());
        }
    }
}
