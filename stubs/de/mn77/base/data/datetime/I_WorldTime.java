package de.mn77.base.data.datetime;

/**
 * Stand-in for the outside library's interface of this name: a moment with its time zone.
 */
public interface I_WorldTime {

	/**
	 * @return e.g. "Thu, 17 Dec 2026 21:18:05 +0000"
	 */
	String toStringRFC822();

}
