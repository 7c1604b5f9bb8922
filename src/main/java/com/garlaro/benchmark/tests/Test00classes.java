/*
 * Reads name pairs from /classes.csv and, for each one, adds a score parameter named by the pair's
 * value: 1 when the class named by its key can be loaded, 0 when it cannot.
 */
package com.garlaro.benchmark.tests;

import java.util.Vector;

import unnamed.BenchmarkScreen;
import unnamed.NameValuePair;

public class Test00classes extends BenchmarkScreen {
	
	private String classRead;

	public Test00classes() {
	}
	
	final public String lookup(String name) {
		String result = null;
		if (name.equals("classRead"))
			result = classRead;
		return result;
	}
	
	final public void execute() {
		showMessage("Additions", "Checking additional libraries");
		
		Vector classes = NameValuePair.readResource("/classes.csv");
		// Stays "-1" only when the file yields no rows; any row turns it to "1".
		classRead = "-1";
		for (int i=0; i<classes.size(); i++) {
			NameValuePair classCsv = (NameValuePair)classes.elementAt(i);
			if (classExists(classCsv.key)) {
				scoreUrl.addParameter(classCsv.value, String.valueOf(1));
			} else {
				scoreUrl.addParameter(classCsv.value, String.valueOf(0));
			}
			classRead = "1";
		}
	}

	/**
	 * Only ClassNotFoundException counts as missing; other errors raised while loading the class
	 * propagate.
	 */
	private static boolean classExists(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

}
