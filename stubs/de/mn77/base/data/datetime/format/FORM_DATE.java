package de.mn77.base.data.datetime.format;

/**
 * Stand-in for the outside library's enum of this name: parts of a date text; "_2" with two digits,
 * the bare ones without a leading zero.
 */
public enum FORM_DATE {
	DAY,
	MONTH,
	DAY_2,
	MONTH_2,
	YEAR_4
}
