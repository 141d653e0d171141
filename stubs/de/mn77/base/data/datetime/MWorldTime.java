package de.mn77.base.data.datetime;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Stand-in for the outside library's class of this name: the moment of its creation in this
 * machine's time zone.
 */
public class MWorldTime implements I_WorldTime {

	private final ZonedDateTime time = ZonedDateTime.now();


	public String toStringRFC822() {
		return this.time.format( DateTimeFormatter.ofPattern( "EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH ) );
	}

}
