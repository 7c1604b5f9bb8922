/*
 * Checks whether the platform can encode a string of non-ASCII letters as UTF-8, trying the
 * charset name "UTF8" first and then "UTF-8". isUTF8 becomes "1" if either works and "-1" if both
 * throw, and lookup returns it under "isUTF8".
 */
package com.garlaro.benchmark.tests;

import java.io.UnsupportedEncodingException;

import unnamed.BenchmarkScreen;

public class Test00enc extends BenchmarkScreen {

	private String isUTF8; 

	public final String lookup( String name ) {
		String result = null;
		if( name.equals( "isUTF8" ))
			result = isUTF8;
		return result;
	}
	
	final public void execute()
	{
		showMessage("UTF8", "Checking UTF-8 encoding");
		 try {
	 		   "\u0119\u00f3\u0105\u015b\u0142\u017c\u017a\u0107\u0144".getBytes("UTF8");
				// The bytes are discarded; only whether getBytes throws matters.
				isUTF8 = "1";
	 	    } catch (UnsupportedEncodingException e) {
	 	    	try {
	 	 		   "\u0119\u00f3\u0105\u015b\u0142\u017c\u017a\u0107\u0144".getBytes("UTF-8");
					isUTF8 = "1";
	 	 	    } catch (UnsupportedEncodingException e2) {
	 	 	    	isUTF8 = "-1";
	 	 	    }
	 	    }
	}

}
