/*
 * Keeps its own copy of a byte array, so later writes to the caller's array do not show up in
 * data.
 */
package unnamed;

public final class ByteSourceImpl implements ByteSource {
    /** Raw byte storage. */
    byte[] data;

    public ByteSourceImpl(byte[] source) {
        this(source, 0, source.length);
    }

    private ByteSourceImpl(byte[] src, int offset, int length) {
        data = new byte[length];
        System.arraycopy(src, offset, data, 0, length);
    }
}
