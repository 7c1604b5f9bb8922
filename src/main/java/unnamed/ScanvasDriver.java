package unnamed;

import com.garlaro.benchmark.BenchmarkMIDlet;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

/**
 * Builds the menu while the splash is shown, and runs the benchmark when it ends if no score is
 * stored yet.
 */
public final class ScanvasDriver implements SplashListener
{
    private final BenchmarkMIDlet midlet;

    public ScanvasDriver(BenchmarkMIDlet midlet)
    {
        this.midlet = midlet;
    }

    public void onSplashShown()
    {
        BenchmarkMIDlet.storeMenu(midlet, new MainMenu());
    }

    public void onSplashFinished()
    {
        MainMenu menu = midlet.getMenu();
        if (menu.getMainScore().equals("-1"))
        {
            menu.setMainScore(menu.results.runTests());
        }
        menu.showMenu();
    }

    /**
     * Fills a temporary store with 1 KB records until it is full or holds 1024 of them, deletes it
     * and returns how many KB it held.
     */
    public static int getSingleStoreLimit()
    {
        int kilobytes = 0;
        try
        {
            RecordStore store = RecordStore.openRecordStore("__limit__", true);
            byte[] record = new byte[1024];
            try
            {
                while (kilobytes < 1024)
                {
                    store.addRecord(record, 0, record.length);
                    kilobytes++;
                }
            }
            catch (RecordStoreFullException e)
            {
            }
            store.closeRecordStore();
            RecordStore.deleteRecordStore("__limit__");
        }
        catch (RecordStoreException e)
        {
            e.printStackTrace();
        }
        return kilobytes;
    }
}
