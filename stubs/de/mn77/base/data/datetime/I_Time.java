package de.mn77.base.data.datetime;

/**
 * Stand-in for the outside library's interface of this name.
 */
public interface I_Time {

	int getHours();

	int getMinutes();

	int getSeconds();

	boolean isGreater( I_Time other );

}
