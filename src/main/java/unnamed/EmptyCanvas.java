package unnamed;

import com.garlaro.benchmark.tests.Test00env;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A canvas that paints nothing; Test00env reads its properties.
 */
public final class EmptyCanvas extends Canvas
{
    public EmptyCanvas(Test00env test)
    {
    }

    protected final void paint(Graphics g)
    {
    }
}
