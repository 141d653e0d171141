package de.mn77.base.data.datetime;

import java.time.LocalTime;

/**
 * Stand-in for the outside library's class of this name: a time of day.
 */
public class MTime implements I_Time {

	private final LocalTime time;


	public MTime( final int hours, final int minutes, final int seconds ) {
		this.time = LocalTime.of( hours, minutes, seconds );
	}

	/**
	 * @param time e.g. "12:00" or "12:00:30"
	 */
	public MTime( final String time ) {
		this.time = LocalTime.parse( time );
	}

	public int getHours() {
		return this.time.getHour();
	}

	public int getMinutes() {
		return this.time.getMinute();
	}

	public int getSeconds() {
		return this.time.getSecond();
	}

	public boolean isGreater( final I_Time other ) {
		return this.time.isAfter( LocalTime.of( other.getHours(), other.getMinutes(), other.getSeconds() ) );
	}

	@Override
	public String toString() {
		return this.time.toString();
	}

}
