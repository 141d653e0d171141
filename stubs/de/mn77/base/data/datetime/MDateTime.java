/*
 * Holds a date and a time. toString( parts ) renders FORM_TIME parts itself and passes every other
 * part to the date's toString.
 */
package de.mn77.base.data.datetime;

import de.mn77.base.data.datetime.format.FORM_TIME;

import java.time.LocalDateTime;

/**
 * Stand-in for the outside library's class of this name: a date with a time of day.
 */
public class MDateTime implements I_DateTime {

	private final I_Date date;
	private final I_Time time;


	public MDateTime() {
		final LocalDateTime now = LocalDateTime.now();
		this.date = new MDate( now.getYear(), now.getMonthValue(), now.getDayOfMonth() );
		this.time = new MTime( now.getHour(), now.getMinute(), now.getSecond() );
	}

	public MDateTime( final I_Date date, final I_Time time ) {
		this.date = date;
		this.time = time;
	}

	public I_Date getDate() {
		return this.date;
	}

	public I_Time getTime() {
		return this.time;
	}

	@Override
	public String toString() {
		return this.date + " " + this.time;
	}

	public String toString( final Object... parts ) {
		final StringBuilder sb = new StringBuilder();
		for( final Object part : parts )
			if( part == FORM_TIME.STD_2 )
				sb.append( String.format( "%02d", this.time.getHours() ) );
			else if( part == FORM_TIME.MIN_2 )
				sb.append( String.format( "%02d", this.time.getMinutes() ) );
			else if( part == FORM_TIME.SEK_2 )
				sb.append( String.format( "%02d", this.time.getSeconds() ) );
			else
				sb.append( this.date.toString( part ) );
		return sb.toString();
	}

}
