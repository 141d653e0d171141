/*
 * Minimum Java versions for the j2se element; toString gives the number, which the generator
 * follows with "+".
 */
package de.mn77.spec.net.jnlp.constant;

public enum JAVA_VERSION {

	V142( "1.4.2" ),
	V15( "1.5" );

	private final String text;


	private JAVA_VERSION( final String text ) {
		this.text = text;
	}

	@Override
	public String toString() {
		return this.text;
	}

}
