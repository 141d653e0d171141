package de.mn77.lib.crypt.cipher;

/**
 * Stand-in for the outside library's enum of this name: the ciphers of the JDK.
 */
public enum JAVA_CIPHER {

	RIJNDAEL;


	public JavaCipher getInstance() {
		return new JavaCipher( "AES", 16, 16 );
	}

}
