package unnamed;

/**
 * A rectangle; also home of the AES text encryption that the crypto tasks time.
 */
public final class Rect
{
    public int x;
    public int y;
    public int width;
    public int height;

    public Rect(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Encrypts the text's bytes with AES, block by block, the last block padded by PaddingScheme.
     */
    public static byte[] crypt(byte[] key, String text) throws CryptoException
    {
        byte[] plain = text.getBytes();
        BlockTransform aes = engine(key, true);
        int size = aes.getOutputSize();
        int tail = plain.length % size;
        byte[] last = new byte[size];
        System.arraycopy(plain, plain.length - tail, last, 0, tail);
        new PaddingScheme().pad(last, tail);
        byte[] data = new byte[plain.length - tail + size];
        System.arraycopy(plain, 0, data, 0, plain.length - tail);
        System.arraycopy(last, 0, data, plain.length - tail, size);
        for (int off = 0; off < data.length; off += size)
        {
            aes.transform(data, off, data, off);
        }
        return data;
    }

    /**
     * Decrypts what crypt(key, text) gave back into the text.
     */
    public static String crypt(byte[] key, byte[] data) throws CryptoException
    {
        BlockTransform aes = engine(key, false);
        int size = aes.getOutputSize();
        byte[] plain = new byte[data.length];
        for (int off = 0; off < data.length; off += size)
        {
            aes.transform(data, off, plain, off);
        }
        byte[] last = new byte[size];
        System.arraycopy(plain, plain.length - size, last, 0, size);
        return new String(plain, 0, plain.length - new PaddingScheme().unpad(last));
    }

    /**
     * The key is zero-extended to AES-128's 16 bytes.
     */
    private static BlockTransform engine(byte[] key, boolean encrypt)
    {
        byte[] aesKey = new byte[16];
        System.arraycopy(key, 0, aesKey, 0, Math.min(key.length, aesKey.length));
        BlockTransform aes = new AesEngine();
        aes.configure(encrypt, new ByteSourceImpl(aesKey));
        return aes;
    }
}
