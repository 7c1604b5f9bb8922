package unnamed;

/**
 * A benchmark screen as the tests manager drives it: it gets the score URL, runs, then answers
 * the ids of its results.
 */
public interface BenchmarkTask
{
    void setScoreUrl(UrlBuilder scoreUrl);

    void execute();

    String lookup(String key);
}
