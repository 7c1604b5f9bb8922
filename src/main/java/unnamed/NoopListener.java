/*
 * Implements ByteSource and adds no members of its own.
 */
package unnamed;

public final class NoopListener implements ByteSource {
}
