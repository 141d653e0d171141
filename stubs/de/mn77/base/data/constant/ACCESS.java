package de.mn77.base.data.constant;

/**
 * Stand-in for the outside library's enum of this name: how often a Box may be set.
 */
public enum ACCESS {
	FULL,
	READ_ONLY
}
