/*
 * Systems a resource group can be restricted to; name fills the os attribute.
 */
package de.mn77.spec.net.jnlp;

public enum JNLP_OS {

	WINDOWS( "Windows" ),
	LINUX( "Linux" );

	public final String name;


	private JNLP_OS( final String name ) {
		this.name = name;
	}

}
