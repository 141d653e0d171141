package de.mn77.lib.crypt.digest;

import de.mn77.base.error.Err;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the outside library's class of this name: a message digest of the JDK.
 */
public class JavaDigest {

	private final MessageDigest digest;


	public JavaDigest( final JAVA_DIGEST type ) {
		try {
			this.digest = MessageDigest.getInstance( type.algorithm );
		}
		catch( final NoSuchAlgorithmException e ) {
			throw Err.wrap( e, type );
		}
	}

	public void add( final byte[] bytes, final int offset, final int length ) {
		this.digest.update( bytes, offset, length );
	}

	/**
	 * @return the digest of all that was added, which starts the next one afresh
	 */
	public byte[] compute() {
		return this.digest.digest();
	}

	public byte[] compute( final byte[] bytes ) {
		return this.digest.digest( bytes );
	}

}
