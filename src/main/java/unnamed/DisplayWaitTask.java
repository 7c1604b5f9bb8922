package unnamed;

import com.garlaro.benchmark.BenchmarkMIDlet;
import com.garlaro.benchmark.tests.Test00lcdui;

import javax.microedition.lcdui.Form;

/**
 * Times the switch from a form to a canvas, until the canvas has painted.
 */
public final class DisplayWaitTask extends BenchmarkTest
{
    private final Test00lcdui test;
    private final Form form;
    private final PaintNotifyCanvas canvas;

    public DisplayWaitTask(Test00lcdui test, Form form, PaintNotifyCanvas canvas)
    {
        this.test = test;
        this.form = form;
        this.canvas = canvas;
    }

    protected final void step()
    {
        BenchmarkMIDlet.getDisplay().setCurrent(form);
        synchronized (test.lock)
        {
            test.visible = false;
        }
    }

    /**
     * Waits at most 5 s, like the custom item wait.
     */
    protected final void run()
    {
        BenchmarkMIDlet.getDisplay().setCurrent(canvas);
        synchronized (test.lock)
        {
            if (!test.visible)
            {
                try
                {
                    test.lock.wait(5000);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }
}
