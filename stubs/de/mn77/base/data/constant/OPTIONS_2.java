package de.mn77.base.data.constant;

/**
 * Stand-in for the outside library's enum of this name: a choice of two.
 */
public enum OPTIONS_2 {
	A,
	B
}
