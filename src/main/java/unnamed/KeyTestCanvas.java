/*
 * A Canvas whose paint draws nothing; the constructor ignores its Test00keys argument.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00keys;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class KeyTestCanvas extends Canvas
{
    public KeyTestCanvas(Test00keys test)
    {
    }

    protected final void paint(Graphics g)
    {
    }
}
