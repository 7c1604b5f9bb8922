/*
 * Runs a pure integer workload: a sieve that marks composites up to 25000, then 10000 Fibonacci
 * terms, printing only the eleventh.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00alu;

public final class FibonacciTest extends BenchmarkTest
{
    private final Test00alu test;

    public FibonacciTest(Test00alu test)
    {
        this.test = test;
    }

    protected final void run()
    {
        int N = 25000;
        boolean[] isComposite = new boolean[N + 1];
        int i = 2;
        // The outer loop stops near sqrt(25000) ≈ 158, and each prime crosses off its multiples
        // from 2*i.
        while (i <= Math.sqrt(N))
        {
            if (!isComposite[i])
                for (int j = 2 * i; j <= N; j = j + i)
                {
                    isComposite[j] = true;
                }
            i++;
        }
        int num = 10000;
        int[] F = new int[num];
        F[0] = 1;
        F[1] = 1;
        int j = 2;
        while (j < F.length)
        {
            // int addition wraps once the terms pass 2^31 - 1. Only F[10], which is 89, is
            // printed.
            F[j] = F[j - 1] + F[j - 2];
            j++;
        }
        System.out.print(F[10]);
    }
}
