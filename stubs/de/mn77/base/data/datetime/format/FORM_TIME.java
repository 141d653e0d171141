package de.mn77.base.data.datetime.format;

/**
 * Stand-in for the outside library's enum of this name: parts of a time text, each with two digits.
 */
public enum FORM_TIME {
	STD_2,
	MIN_2,
	SEK_2
}
