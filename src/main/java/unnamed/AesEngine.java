package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES on single 16-byte blocks; the platform's AES does the block work.
 */
public final class AesEngine implements BlockTransform
{
    private Cipher cipher;

    /**
     * The key is the ByteSourceImpl that holds the 16, 24 or 32 key bytes.
     */
    public void configure(boolean encrypt, ByteSource key)
    {
        try
        {
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(((ByteSourceImpl) key).data, "AES"));
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalArgumentException(e.toString());
        }
    }

    public int getOutputSize()
    {
        return 16;
    }

    /**
     * Transforms the block at inputOffset into output at outputOffset and returns its size.
     */
    public int transform(byte[] input, int inputOffset, byte[] output, int outputOffset)
    {
        try
        {
            return cipher.update(input, inputOffset, 16, output, outputOffset);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * ECB keeps no state between whole blocks, so the engine stays ready for new blocks as it is.
     */
    public void reset()
    {
    }
}
