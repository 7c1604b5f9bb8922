/*
 * Appends one fixed paragraph to the given Form as a single string in run, and removes every item
 * from that form in cleanup, so each run starts from an empty form.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00lcdui;

import javax.microedition.lcdui.Form;

/**
 * Appends one long text to a form; cleanup empties the form.
 */
public final class TextFormTask extends BenchmarkTest
{
    static final String LONG_TEXT =
        "Aliquam egestas iaculis orci auctor tincidunt. Nullam vulputate, metus sit amet gravida varius, " +
        "dolor nulla eleifend neque, sed ullamcorper odio eros sit amet velit. Morbi id lacus dui. Aliquam ac " +
        "dui id odio ultricies vestibulum. Fusce sagittis ullamcorper tellus, id facilisis tellus cursus ac. " +
        "Quisque mauris ligula, condimentum non sollicitudin eget, ultricies vel tellus. Cum sociis natoque " +
        "penatibus et magnis dis parturient montes, nascetur ridiculus mus. Aenean posuere leo et.";

    private final Form form;

    /**
     * The Test00lcdui argument is not stored; only the form is used.
     */
    public TextFormTask(Test00lcdui test, Form form)
    {
        this.form = form;
    }

    protected final void run()
    {
        form.append(LONG_TEXT);
    }

    protected final void cleanup()
    {
        // deleteAll removes all items, including any that run did not add.
        form.deleteAll();
    }
}
