/*
 * Times appending six items of different kinds to the given form. The form's size before the
 * appends is kept so that cleanup deletes only the items this run added and leaves earlier content
 * in place. Each iteration therefore starts from the same form contents.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00lcdui;

import java.util.Date;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Appends one item of each common kind to a form, hidden or on screen; cleanup deletes them.
 */
public final class FormItemsTask extends BenchmarkTest
{
    private final Test00lcdui test;
    private final Form form;
    private int firstAdded;

    public FormItemsTask(Test00lcdui test, Form form)
    {
        this.test = test;
        this.form = form;
    }

    protected final void run()
    {
        firstAdded = form.size();
        form.append(new TextField("Text field", "Text", 32, TextField.ANY));
        form.append(new StringItem("String item", "Text"));
        form.append(new ImageItem("Image item", test.testImage, ImageItem.LAYOUT_DEFAULT, "Image"));
        form.append(new ChoiceGroup("Choice group", ChoiceGroup.EXCLUSIVE, new String[] {"First", "Second"}, null));
        form.append(new Gauge("Gauge", false, 10, 5));
        DateField date = new DateField("Date field", DateField.DATE_TIME);
        date.setDate(new Date());
        form.append(date);
    }

    protected final void cleanup()
    {
        // Deletes from the end down to firstAdded, so the indices still to delete never shift;
        // with firstAdded 3 and size 9, it removes 8 down to 3.
        for (int i = form.size() - 1; i >= firstAdded; i--)
        {
            form.delete(i);
        }
    }
}
