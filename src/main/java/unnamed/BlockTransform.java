package unnamed;

/**
 * Transform over byte arrays, configured with a direction flag and a {@link ByteSource}.
 */
public interface BlockTransform {

    void configure(boolean encrypt, ByteSource key);

    int getOutputSize();

    int transform(byte[] input, int inputOffset, byte[] output, int outputOffset);

    void reset();
}
