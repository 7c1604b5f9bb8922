/*
 * Measures how long a form takes to show a custom item. The constructor records the start time and
 * clears itemReady. The first paint records the end time, then sets itemReady and wakes anything
 * waiting on test.lock. Later paints only fill the box.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00lcdui;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

/**
 * Stamps Test00lcdui's custom item times: the start when made, the end at its first paint.
 */
public final class CustomTestItem extends CustomItem
{
    private final Test00lcdui test;
    private boolean painted;

    public CustomTestItem(Test00lcdui test, String label)
    {
        super(label);
        this.test = test;
        test.itemReady = false;
        test.customItemStartTime = System.currentTimeMillis();
    }

    protected final int getMinContentWidth()
    {
        return 40;
    }

    protected final int getMinContentHeight()
    {
        return 10;
    }

    protected final int getPrefContentWidth(int height)
    {
        return 80;
    }

    protected final int getPrefContentHeight(int width)
    {
        return 10;
    }

    protected final void paint(Graphics g, int w, int h)
    {
        g.setColor(0x669933);
        g.fillRect(0, 0, w, h);
        // Only the first paint counts, and painted stays set for the item's lifetime, so each
        // measurement needs a new item.
        if (!painted)
        {
            painted = true;
            test.customItemEndTime = System.currentTimeMillis();
            synchronized (test.lock)
            {
                test.itemReady = true;
                test.lock.notifyAll();
            }
        }
    }
}
