/*
 * Descriptor kinds; the generator writes START and BIBLIOTHEK, and reports INSTALLATION through
 * Err.direct.
 */
package de.mn77.spec.net.jnlp.constant;

public enum JNLP_TYP {

	START,
	INSTALLATION,
	BIBLIOTHEK;

}
