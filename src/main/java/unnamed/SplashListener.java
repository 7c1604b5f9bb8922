package unnamed;

/**
 * Told by the splash screen when its image is fully shown and when the splash has ended.
 */
public interface SplashListener
{
    /**
     * Called while the splash holds its image.
     */
    void onSplashShown();

    void onSplashFinished();
}
