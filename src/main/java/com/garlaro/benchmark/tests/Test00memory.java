/*
 * Gathers memory figures for a benchmark screen. execute reads the free and total heap sizes from
 * the Runtime, then runs five memory test objects in turn. Each test is built with this screen,
 * set to 50 iterations and started, and its result string is stored in a field. lookup maps a tag
 * to one of those fields, so values read before execute has run are null.
 */
package com.garlaro.benchmark.tests;

import java.util.Random;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.MemoryArrayCopyTest;
import unnamed.MemoryArrayFillTest;
import unnamed.MemoryIdleTest;
import unnamed.MemoryIndexedFillTest;
import unnamed.MemoryNoOpTest;

/**
 *  The Class Test00memory.
 */
public class Test00memory extends BenchmarkScreen {

	private String freeMemory, maxMemory, // Runtime memory data
					writeSpeed, readSpeed, // Save / read data
					copyTableSpeed, // Transfer data
					randomReadSpeed, randomWriteSpeed; // Other memory tests: random write,	random read
	public byte[] sourceBuffer = new byte[256],
			targetBuffer = new byte[256];

	/**
	 * lookup fills this table with values from 0 to 255, so each entry is a valid index into a
	 * 256-entry array such as the buffers above.
	 */
	public int nums[] = new int[256];

	// Random number generator
	private Random rnd = new Random();

	/* (non-Javadoc)
	 *  * @see unnamed.BenchmarkScreen#lookup(java.lang.String)
	 */
	public final String lookup(String aTag) {

		// Re-roll the random index table on every lookup
		for (int i = 0; i < nums.length; i++)
			nums[i] = rnd.nextInt(nums.length);
		// Tags are compared with equals, so a null aTag throws NullPointerException, and a tag
		// that matches none returns null.
		if (aTag.equals("runtimeFreeMemory"))
			return freeMemory;
		if (aTag.equals("runtimeMaxMemory"))
			return maxMemory;
		if (aTag.equals("writeSpeed"))
			return writeSpeed;
		if (aTag.equals("readSpeed"))
			return readSpeed;
		if (aTag.equals("copyTableSpeed"))
			return copyTableSpeed;
		if (aTag.equals("randomReadSpeed"))
			return randomReadSpeed;
		if (aTag.equals("randomWriteSpeed"))
			return randomWriteSpeed;
		return null;
	}

	/**
	 * Instantiates a new test00memory.
	 */
	public Test00memory() {
		
	}

	/**
	 * Retrieves basic info about the phones memory.
	 */
	public final void execute() {

		// One variable is reused for all five tests, so each result is copied to its field before
		// t is replaced.
		BenchmarkTest t;
		
		showMessage("Memory parameters", "Basic memory parameters");
		freeMemory = BenchmarkTest.formatSpeed(String.valueOf(Runtime
				.getRuntime().freeMemory()));
		maxMemory = BenchmarkTest.formatSpeed(String.valueOf(Runtime.getRuntime()
				.totalMemory()));
		showProgress("Save", "Memory save speed");
		// The order is the same for every test: construct it with this screen, set iterations
		// before start, then read getResult once start returns.
		t = new MemoryArrayFillTest(this);
		t.iterations = 50;
		t.start(this);
		writeSpeed = t.getResult();
		
		showProgress("Read", "Memory read speed");
		t = new MemoryNoOpTest(this);
		t.iterations = 50;
		t.start(this);
		readSpeed = t.getResult();
		
		showProgress("Random access", "RAM saving");
		t = new MemoryIndexedFillTest(this);
		t.iterations = 50;
		t.start(this);
		randomWriteSpeed = t.getResult();
		
		showProgress("Random access", "RAM reading");
		t = new MemoryIdleTest(this);
		t.iterations = 50;
		t.start(this);
		randomReadSpeed = t.getResult();
		
		showProgress("Transfer", "Moving data between arrays");
		t = new MemoryArrayCopyTest(this);
		t.iterations = 50;
		t.start(this);
		copyTableSpeed = t.getResult();
		
	}

}
