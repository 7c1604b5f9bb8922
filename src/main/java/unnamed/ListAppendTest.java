/*
 * Times 20 appends of a text-only entry to a List in run; cleanup deletes twenty entries.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00lcdui;

import javax.microedition.lcdui.List;

public final class ListAppendTest extends BenchmarkTest
{
    private final List items;

    public ListAppendTest(Test00lcdui test, List l)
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
        // Counts down from index 19 to 0. This removes what run added only when the list held
        // nothing beforehand.
        int i = 20;
        while (i > 0)
        {
            this.items.delete(i - 1);
            i--;
        }
    }
}
