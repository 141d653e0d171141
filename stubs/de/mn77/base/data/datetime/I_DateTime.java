package de.mn77.base.data.datetime;

/**
 * Stand-in for the outside library's interface of this name.
 */
public interface I_DateTime {

	I_Date getDate();

	I_Time getTime();

	/**
	 * @param parts FORM_DATE and FORM_TIME values and texts
	 */
	String toString( Object... parts );

}
