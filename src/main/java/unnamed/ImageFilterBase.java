package unnamed;

/**
 * Base of the image filters.
 */
public abstract class ImageFilterBase {
}
