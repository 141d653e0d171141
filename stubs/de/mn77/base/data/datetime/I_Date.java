package de.mn77.base.data.datetime;

/**
 * Stand-in for the outside library's interface of this name.
 */
public interface I_Date {

	/**
	 * @return the days from this date to other, positive when other is later
	 */
	long diffDays( I_Date other );

	/**
	 * @return the full years from this date to other
	 */
	int diffYears( I_Date other );

	int getDay();

	int getMonth();

	/**
	 * @return a copy of this date in the given year
	 */
	I_Date getSetYear( int year );

	int getYear();

	boolean isEqual( I_Date other );

	boolean isGreater( I_Date other );

	/**
	 * @param parts FORM_DATE values and texts
	 */
	String toString( Object... parts );

}
