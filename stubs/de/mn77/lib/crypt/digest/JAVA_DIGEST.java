package de.mn77.lib.crypt.digest;

/**
 * Stand-in for the outside library's enum of this name: the digests of the JDK, by their names.
 */
public enum JAVA_DIGEST {

	MD5( "MD5" ),
	SHA1( "SHA-1" );

	final String algorithm;


	JAVA_DIGEST( final String algorithm ) {
		this.algorithm = algorithm;
	}

}
