package com.garlaro.benchmark.tests;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.FloatArithmeticTest;

public class Test00fpu extends BenchmarkScreen
{
	private String fpuSpeed;

	/**
	 * Any name other than "fpuSpeed" gives null, and so does that name before execute has run.
	 */
	public final String lookup(String name) {
		String val = null;
		if( name.equals( "fpuSpeed" ))
			val = fpuSpeed;
		return val;
	}

	public final void execute() {
		showProgress("Floating point numbers", "Floating point operations");
		BenchmarkTest arithmetic = new FloatArithmeticTest(this);
		arithmetic.iterations = 10;
		arithmetic.start(this);
		fpuSpeed = arithmetic.getResult();
	}

}
