package unnamed;

import com.garlaro.benchmark.BenchmarkMIDlet;
import com.garlaro.benchmark.tests.Test00lcdui;

/**
 * Appends the long text to the shared progress form, which is on screen, and waits until the
 * display has served the change.
 */
public final class DelayedAppendTask extends BenchmarkTest
{
    private final Test00lcdui test;
    private boolean served;

    public DelayedAppendTask(Test00lcdui test)
    {
        this.test = test;
    }

    protected final void run()
    {
        served = false;
        BenchmarkScreen.form.append(TextFormTask.LONG_TEXT);
        // callSerially runs after the repaint that the append asked for.
        BenchmarkMIDlet.getDisplay().callSerially(new Runnable()
        {
            public void run()
            {
                synchronized (test.lock)
                {
                    served = true;
                    test.lock.notifyAll();
                }
            }
        });
        synchronized (test.lock)
        {
            while (!served)
            {
                try
                {
                    test.lock.wait();
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }
}
