/*
 * Descriptor spec versions whose toString gives the number text; only V10 is generated.
 */
package de.mn77.spec.net.jnlp.constant;

public enum JNLP_VERSION {

	V10( "1.0" ),
	V15( "1.5" );

	private final String text;


	private JNLP_VERSION( final String text ) {
		this.text = text;
	}

	@Override
	public String toString() {
		return this.text;
	}

}
