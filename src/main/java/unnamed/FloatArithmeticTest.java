package unnamed;

import com.garlaro.benchmark.tests.Test00fpu;

/**
 * The floating-point twin of FibonacciTest: a double series and a float recurrence.
 */
public final class FloatArithmeticTest extends BenchmarkTest
{
    private final Test00fpu test;
    public double checksum;

    public FloatArithmeticTest(Test00fpu test)
    {
        this.test = test;
    }

    protected final void run()
    {
        // Leibniz series: 25000 terms give pi to about four decimals.
        double pi = 0;
        for (int k = 0; k < 25000; k++)
        {
            pi += (k % 2 == 0 ? 4.0 : -4.0) / (2 * k + 1);
        }
        // Newton's method for square roots in float, one root per number.
        float roots = 0f;
        for (int n = 1; n <= 2000; n++)
        {
            float x = n;
            for (int i = 0; i < 8; i++)
            {
                x = 0.5f * (x + n / x);
            }
            roots += x;
        }
        checksum = pi + roots;
    }
}
