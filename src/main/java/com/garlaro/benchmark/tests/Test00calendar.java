/*
 * Reads the device's current time zone ID and local date and time through Calendar and keeps them
 * as strings; lookup returns them under "gmt", "time" and "firstWeekDay", and returns null for any
 * other name or before execute.
 */
package com.garlaro.benchmark.tests;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.BenchmarkScreen;

public class Test00calendar extends BenchmarkScreen {

	private String timeZoneId;
	private String dateTime;
	private String firstWeekDay;

	public final String lookup(String name) {
		String result = null;

		if (name.equals("gmt"))
			result = timeZoneId;
		else if (name.equals("time"))
			result = dateTime;
		else if (name.equals("firstWeekDay"))
			result = firstWeekDay;

		return result;
	}

	public final void execute() {
		showMessage("Time zone", "Checking Time zone");
		TimeZone timeZone;

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		timeZone = calendar.getTimeZone();
		timeZoneId = timeZone.getID();
		int year = calendar.get(Calendar.YEAR);
		// None of the fields are zero-padded: 9:05:03 becomes "9:5:3".
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int millis = calendar.get(Calendar.MILLISECOND);
		// The pattern is day.month.year hour:minute:second:millis, with a colon, not a dot, before
		// the milliseconds.
		dateTime = new StringBuffer().append(day).append(".").append(month)
				.append(".").append(year).append(" ").append(hour).append(":")
				.append(minute).append(":").append(second).append(":").append(
						millis).toString();

		// Always the Calendar.MONDAY constant (2), not a value read from the device's locale.
		firstWeekDay = String.valueOf(Calendar.MONDAY);
	}

}
