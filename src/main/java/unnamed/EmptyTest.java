/*
 * Implements ByteSource with no members of its own.
 */
package unnamed;

public final class EmptyTest implements ByteSource
{
}
