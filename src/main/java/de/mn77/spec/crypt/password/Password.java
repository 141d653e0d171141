/*
 * Wraps a non-empty secret string, and two instances are equal when their stored strings match.
 * The stored form is either the string as given or, through iComputeHash, a SHA-1 digest whose
 * bytes are XORed with 'a', Base64 encoded and prefixed with 'A'.
 */
package de.mn77.spec.crypt.password;

import de.mn77.base.error.Err;
import de.mn77.lib.crypt.CodecBase64;
import de.mn77.lib.crypt.digest.JAVA_DIGEST;
import de.mn77.lib.crypt.digest.JavaDigest;

@SuppressWarnings("all")
public class Password {

	private final String mem;


	/**
	 * XORs every byte in place and returns the same array. A zero zahl is refused because it would
	 * leave the bytes unchanged.
	 */
	private static byte[] iXor( final byte[] b, final byte zahl ) {
		Err.ifNull( b );
		Err.ifEqual( zahl, 0 );
		for(int i = 0; i < b.length; i++)
			b[i] ^= zahl;
		return b;
	}


	public Password( final String pass ) {
		this( pass, false );
	}

	public Password( final String s, final boolean hash ) {
		Err.ifEmpty( s );
		if(hash) Err.todo();
		this.mem = hash ? this.iComputeHash( s ) : s;
	}

	@Override
	public final boolean equals( final Object o ) {
		Err.ifNull( o );
		if(o instanceof Password && this.mem.equals( ((Password)o).mem )) return true;
		return false;
	}

	@Override
	public String toString() {
		return this.mem;
	}

	private String iComputeHash( final String pass ) {
		final JavaDigest jc = new JavaDigest( JAVA_DIGEST.SHA1 );
		byte[] h = jc.compute( pass.getBytes() );
		h = iXor( h, (byte)'a' );
		return 'A' + CodecBase64.encode( h );
	}

}
