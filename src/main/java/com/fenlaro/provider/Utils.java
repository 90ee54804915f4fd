/*
 * Date helpers built on Joda-Time in the default time zone.
 */
package com.fenlaro.provider;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Utils {

	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");

	/** @return the date of a "yyyy-MM-dd" string, at the start of that day */
	public static DateTime parsingDate(String mDate) {
		// Throws IllegalArgumentException for text not in yyyy-MM-dd form.
		return DATE_FORMAT.parseDateTime(mDate);
	}

	public static DateTime getCurrentDateTime() {
		// The current instant in the default zone.
		return new DateTime();
	}
}
