/*
 * Provides the screen every benchmark task draws on: one static Form, shared by all instances, is
 * emptied and refilled with a message and either a 0–100 progress gauge or a running indefinite
 * gauge, then made current. Subclasses implement execute and lookup and report progress through
 * setProgress and markComplete, which move only the determinate gauge.
 */
package unnamed;

import com.garlaro.benchmark.BenchmarkMIDlet;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.StringItem;

public abstract class BenchmarkScreen implements BenchmarkTask
{
    protected boolean active = true;
    /**
     * Static, so all screens fill the same Form; each show method clears it with deleteAll before
     * appending its own items.
     */
    protected static Form form = new Form(null);
    private StringItem messageItem = new StringItem(null, null);
    protected Gauge progressBar = new Gauge(null, false, 100, Gauge.CONTINUOUS_IDLE);
    private Gauge indefiniteBar = new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
    /**
     * Stays null until setScoreUrl is called.
     */
    protected UrlBuilder scoreUrl;

    public abstract void execute();

    public abstract String lookup(String key);

    public final void setScoreUrl(UrlBuilder scoreUrl)
    {
        this.scoreUrl = scoreUrl;
    }

    /**
     * The gauge is reset to 0 before the form is shown, so a screen that runs again starts from
     * empty.
     */
    protected final void showProgress(String title, String message)
    {
        this.messageItem.setText(message);
        this.progressBar.setValue(0);
        form.deleteAll();
        form.setTitle(title);
        form.append(this.messageItem);
        form.append(this.progressBar);
        BenchmarkMIDlet.getDisplay().setCurrent(form);
    }

    protected final void showMessage(String title, String message)
    {
        this.messageItem.setText(message);
        form.deleteAll();
        form.setTitle(title);
        form.append(this.messageItem);
        form.append(this.indefiniteBar);
        BenchmarkMIDlet.getDisplay().setCurrent(form);
    }

    /**
     * Sets the gauge to its maximum of 100; it is visible only while showProgress's layout is on
     * the form.
     */
    public final void markComplete()
    {
        this.progressBar.setValue(100);
    }

    /**
     * Gauge clamps pct into 0..100, its maximum set above.
     */
    public final void setProgress(int pct)
    {
        this.progressBar.setValue(pct);
    }
}
