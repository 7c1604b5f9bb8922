package com.garlaro.benchmark.tests;

import java.util.Vector;

import unnamed.BenchmarkScreen;
import unnamed.NameValuePair;

/**
 *  The Class Test00proporties.
 */
public class Test00proporties extends BenchmarkScreen {

	private String propertyState;

	/**
	 * Instantiates a new test00proporties.
	 */
	public Test00proporties() {
	}

	/* (non-Javadoc)
	 *  * @see unnamed.BenchmarkScreen#lookup(java.lang.String)
	 */
	public final String lookup(String aTag) {

		if (aTag.equals("prpRead"))
			return propertyState;
		return null;
	}

	/**
	 * Loops through the pre-configured property list, and queries the data. In 
	 * property values every '&' character is replaced with '|'. The overall process 
	 * state becomes "1" once any property has been queried, and stays "-1" otherwise. 
	 */
	public final void execute () {

		showMessage("Properties", "Detecting phone properties");
		Vector v = NameValuePair.readResource("/proporties.csv");
		// Set to "1" only inside the loop, so an empty property list leaves "-1".
		propertyState = "-1";
		for (int i = 0; i < v.size(); ++i) {
			String value = System.getProperty(((NameValuePair) v.elementAt(i)).key);
			// getProperty returns null for an undefined key; the replace is then skipped and null
			// is passed on as the shown value.
			if (value != null)
				value = value.replace('&', '|');
			scoreUrl.addParameter(((NameValuePair) v.elementAt(i)).value, value);
			propertyState = "1";
		}
		
	}

}
