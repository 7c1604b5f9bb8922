package com.garlaro.benchmark.tests;

import com.garlaro.benchmark.BenchmarkMIDlet;

import java.util.Vector;

import unnamed.BenchmarkScreen;
import unnamed.NameValuePair;

/**
 *  The Class Test00perm.
 */
public class Test00perm extends BenchmarkScreen {

	private String permissionState;

	/**
	 * Instantiates a new test00perm.
	 */
	public Test00perm() {
	}

	/* (non-Javadoc)
	 *  * @see unnamed.BenchmarkScreen#lookup(java.lang.String)
	 */
	public final String lookup(String aTag) {

		if (aTag.equals("permRead"))
			return permissionState;
		return null;
	}

	/**
	 * Loops through the pre-configured permission list, and checks if the current 
	 * midlet has been granted those permissions. The overall process state becomes 
	 * "1" once any permission has been checked, and stays "-1" otherwise. 
	 */	public final void execute () {

		showMessage("Permissions", "Checking permissions");
		Vector v = NameValuePair.readResource("/permissions.csv");
		// Reset on every run and set to "1" only inside the loop, so an empty permissions.csv list
		// leaves "-1".
		permissionState = "-1";
		for (int i = 0; i < v.size(); ++i) {
			// The entry's value is the label shown and its key is the permission checked; the
			// result is shown as its decimal string.
			scoreUrl.addParameter(((NameValuePair) v.elementAt(i)).value, String
					.valueOf(BenchmarkMIDlet.getMidlet()
							.checkPermission((((NameValuePair) v.elementAt(i)).key))));
			permissionState = "1";
		}
		
	}

}
