package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps the backlight lit while running is true.
 */
public final class LightFlasher implements Runnable
{
    public boolean running;
    private final Display display;

    /**
     * The display is fetched here, on the caller's thread: MicroEmulator makes a second Display
     * when two threads ask for the first one at once.
     */
    public LightFlasher(MIDlet midlet)
    {
        this.display = Display.getDisplay(midlet);
    }

    public void run()
    {
        while (running)
        {
            // Each flash lasts longer than the sleep, so the light never goes out in between.
            display.flashBacklight(10000);
            try
            {
                Thread.sleep(5000);
            }
            catch (InterruptedException e)
            {
            }
        }
    }
}
