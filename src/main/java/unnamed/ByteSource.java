package unnamed;

/**
 * Marks a holder of bytes, such as the key that configures a BlockTransform.
 */
public interface ByteSource
{
}
