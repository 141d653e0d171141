/*
 * Wraps a LocalDate. Another I_Date is rebuilt from its year, month and day, and toString( parts )
 * writes FORM_DATE parts as numbers and appends every other part as is.
 */
package de.mn77.base.data.datetime;

import de.mn77.base.data.datetime.format.FORM_DATE;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Stand-in for the outside library's class of this name: a date of the Gregorian calendar.
 */
public class MDate implements I_Date {

	private final LocalDate date;


	public MDate() {
		this( LocalDate.now() );
	}

	public MDate( final int year, final int month, final int day ) {
		this( LocalDate.of( year, month, day ) );
	}

	/**
	 * @param date e.g. "2001-09-20"
	 */
	public MDate( final String date ) {
		this( LocalDate.parse( date ) );
	}

	private MDate( final LocalDate date ) {
		this.date = date;
	}

	public long diffDays( final I_Date other ) {
		return ChronoUnit.DAYS.between( this.date, MDate.iLocal( other ) );
	}

	public int diffYears( final I_Date other ) {
		return (int)ChronoUnit.YEARS.between( this.date, MDate.iLocal( other ) );
	}

	public int getDay() {
		return this.date.getDayOfMonth();
	}

	public int getMonth() {
		return this.date.getMonthValue();
	}

	public I_Date getSetYear( final int year ) {
		return new MDate( this.date.withYear( year ) );
	}

	public int getYear() {
		return this.date.getYear();
	}

	public boolean isEqual( final I_Date other ) {
		return this.date.isEqual( MDate.iLocal( other ) );
	}

	public boolean isGreater( final I_Date other ) {
		return this.date.isAfter( MDate.iLocal( other ) );
	}

	@Override
	public String toString() {
		return this.date.toString();
	}

	public String toString( final Object... parts ) {
		final StringBuilder sb = new StringBuilder();
		for( final Object part : parts )
			if( part == FORM_DATE.DAY )
				sb.append( this.getDay() );
			else if( part == FORM_DATE.MONTH )
				sb.append( this.getMonth() );
			else if( part == FORM_DATE.DAY_2 )
				sb.append( String.format( "%02d", this.getDay() ) );
			else if( part == FORM_DATE.MONTH_2 )
				sb.append( String.format( "%02d", this.getMonth() ) );
			else if( part == FORM_DATE.YEAR_4 )
				sb.append( String.format( "%04d", this.getYear() ) );
			else
				sb.append( part );
		return sb.toString();
	}

	private static LocalDate iLocal( final I_Date date ) {
		return LocalDate.of( date.getYear(), date.getMonth(), date.getDay() );
	}

}
