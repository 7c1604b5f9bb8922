/*
 * Integer benchmark: execute shows a progress screen, runs a FibonacciTest for 10 iterations and
 * keeps its result string, which lookup returns for "computeSpeed"; any other name, or a call
 * before execute, gives null.
 */
package com.garlaro.benchmark.tests;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.FibonacciTest;

public class Test00alu extends BenchmarkScreen
{
	private String aluSpeed;
	
	public final String lookup(String name) {
		String val = null;
		if( name.equals( "computeSpeed" ))
			val = aluSpeed;
		return val;
	}

	public final void execute() {
		showProgress("Integer numbers", "Integer operations");
		BenchmarkTest fibonacci = new FibonacciTest(this);
		fibonacci.iterations = 10;
		fibonacci.start(this);
		aluSpeed = fibonacci.getResult();
	}

}
