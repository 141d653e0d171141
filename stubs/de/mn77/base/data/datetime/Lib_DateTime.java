package de.mn77.base.data.datetime;

import java.time.Year;

/**
 * Stand-in for the outside library's class of this name.
 */
public class Lib_DateTime {

	public static boolean isLeapYear( final int year ) {
		return Year.isLeap( year );
	}

}
