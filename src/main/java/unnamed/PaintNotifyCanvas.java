/*
 * Fills itself with one solid colour on every paint, then, holding Test00lcdui's lock, sets its
 * visible flag and wakes every thread waiting on that lock.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Tells Test00lcdui through its lock when it has been painted.
 */
public final class PaintNotifyCanvas extends Canvas
{
    private final Test00lcdui test;

    public PaintNotifyCanvas(Test00lcdui test)
    {
        this.test = test;
    }

    protected final void paint(Graphics g)
    {
        g.setColor(0x336699);
        g.fillRect(0, 0, getWidth(), getHeight());
        synchronized (test.lock)
        {
            test.visible = true;
            test.lock.notifyAll();
        }
    }
}
