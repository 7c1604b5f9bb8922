package unnamed;

public class PaddingScheme
{
    /**
     * Fills the block from off to its end with the number of padding
     * bytes and returns that number.
     */
    public int pad(byte pCipherBlock[], int off)
    {
        // Each padding byte holds the padding length: an 8-byte block padded from off 5 ends in
        // three bytes of value 3, and 3 is returned.
        byte padval = (byte) (pCipherBlock.length - off);
        for (; off < pCipherBlock.length; off++)
        {
            pCipherBlock[off] = padval;
        }
        return padval;
    }

    /**
     * Uses the pad scheme to determine the number of bytes to discard.
     * @exception PaddingException The pad block was corrupted
     */
    public int unpad(byte pCipherBlock[]) throws PaddingException
    {
        // The last byte, read unsigned, gives how many trailing bytes to drop; zero or more than
        // the block length is rejected.
        int padval = pCipherBlock[pCipherBlock.length - 1] & 0xFF;
        if (padval > pCipherBlock.length || padval == 0)
            throw new PaddingException("pad block corrupted");
        for (int i = 1; i <= padval; i++)
        {
            if (pCipherBlock[pCipherBlock.length - i] != padval)
            {
                throw new PaddingException("pad block corrupted");
            }
        }
        return padval;
    }
}
