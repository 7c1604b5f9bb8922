/*
 * Times appending 20 "Dummy element" entries to the given List in run; cleanup removes them again.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00lcdui;

import javax.microedition.lcdui.List;

public final class ListAppendAltTest extends BenchmarkTest
{
    private final List items;

    public ListAppendAltTest(Test00lcdui test, List l)
    {
        this.items = l;
    }

    protected final void run()
    {
        int i = 0;
        while (i < 20)
        {
            this.items.append("Dummy element", null);
            i++;
        }
    }

    protected final void cleanup()
    {
        // Deletes indices 19 down to 0, last first, so each index is still valid. These are the
        // appended entries only if the list was empty before run.
        int i = 20;
        while (i > 0)
        {
            this.items.delete(i - 1);
            i--;
        }
    }
}
