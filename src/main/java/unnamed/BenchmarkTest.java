package unnamed;

/**
 * Times a piece of work. Each iteration calls step() untimed, then run() and cleanup(), each
 * timed on its own; the warm-up iterations come first and are kept apart from the others.
 */
public abstract class BenchmarkTest
{
    public int iterations;
    public int warmupIterations;
    private long runTime;
    private long cleanupTime;
    private long warmupTime;

    /**
     * Runs the iterations and moves the screen's progress bar.
     */
    public final void start(BenchmarkScreen screen)
    {
        measure(screen);
    }

    public final void runTest()
    {
        measure(null);
    }

    private void measure(BenchmarkScreen screen)
    {
        runTime = cleanupTime = warmupTime = 0;
        int total = warmupIterations + iterations;
        for (int i = 0; i < total; i++)
        {
            step();
            long begin = System.currentTimeMillis();
            run();
            long middle = System.currentTimeMillis();
            cleanup();
            long end = System.currentTimeMillis();
            if (i < warmupIterations)
            {
                warmupTime += middle - begin;
            }
            else
            {
                runTime += middle - begin;
                cleanupTime += end - middle;
            }
            if (screen != null)
            {
                screen.setProgress((i + 1) * 100 / total);
            }
        }
        if (screen != null)
        {
            screen.markComplete();
        }
    }

    protected void step()
    {
    }

    protected void run()
    {
    }

    protected void cleanup()
    {
    }

    /**
     * Mean milliseconds of run() over the iterations.
     */
    public final String getResult()
    {
        return formatSpeed(String.valueOf((double) runTime / iterations));
    }

    /**
     * Mean milliseconds of cleanup() over the iterations.
     */
    public final String getSecondaryResult()
    {
        return formatSpeed(String.valueOf((double) cleanupTime / iterations));
    }

    /**
     * Mean milliseconds of run() over the warm-up iterations.
     */
    public final String getTertiaryResult()
    {
        return formatSpeed(String.valueOf((double) warmupTime / warmupIterations));
    }

    /**
     * Keeps at most three digits after the decimal point: "2.56789" gives "2.567". "-1", whole
     * numbers and exponent forms such as "1.0E-4" pass unchanged.
     */
    public static String formatSpeed(String value)
    {
        int dot = value.indexOf('.');
        if (dot < 0 || value.indexOf('E') >= 0)
        {
            return value;
        }
        return value.substring(0, Math.min(value.length(), dot + 4));
    }
}
