/*
 * Encrypts and decrypts strings and streams with a JavaCipher, by default one shared Rijndael
 * instance. Every call turns the text key into key bytes through iSchluessel, which repeats the
 * key up to the cipher's minimum length and cuts it at the maximum. verPasswort encrypts a medium
 * string with the password as key and puts a byte 1 in front; pruefePasswort repeats this and
 * compares the bytes.
 */
package de.mn77.spec.crypt.statisch;

import de.mn77.base.data.CompareX;
import de.mn77.base.data.filter.CutString;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Exception;
import de.mn77.base.error.Err_Runtime;
import de.mn77.lib.crypt.cipher.JAVA_CIPHER;
import de.mn77.lib.crypt.cipher.JavaCipher;

import java.io.InputStream;
import java.io.OutputStream;

public class CryptJava {

	public static final String passmedium1 = "XT9nATv3Gd3VB7emvK7I3bmYVWj202CtrqAH9xXPi72hthpv1w4V5NVMdmHxQUanrM9NCfIv76e711sgqr1D2NKNHqzYPPuNf8LsScPGBCIgchVSnYDGCWhq1KiVNUz5oSJmpQ9jpjpnnVn7ai7YzEUf0HMaq5mS8UrbExoSA7nwPhERfgqH30BgAm0iUpBHHdKX4K5c1UgKPpgnxKNjth4yeDWcDtGLg9r7gPGzITfbz1qvzMrjiU4VtD03LMvD";

	/**
	 * One cipher instance shared by every overload that takes no JavaCipher.
	 */
	private static final JavaCipher rijndael = JAVA_CIPHER.RIJNDAEL.getInstance();


	public static void entStream( final InputStream is, final OutputStream os, final String schluessel, final boolean warten ) throws Exception {
		entStream( CryptJava.rijndael, is, os, schluessel, warten );
	}

	public static void entStream( final JavaCipher vg, final InputStream is, final OutputStream os, final String schluessel, final boolean warten ) throws Exception {
		vg.decrypt( is, os, CryptJava.iSchluessel( vg, schluessel ), warten );
	}

	/**
	 * Runtime errors from the cipher are rethrown wrapped. Any other failure becomes one generic
	 * decryption error without the original exception. The bytes are turned into a String with the
	 * platform default charset.
	 */
	public static String entString( final JavaCipher vg, final String schluessel, final byte[] ba ) {
		try {
			return new String( vg.decrypt( ba, CryptJava.iSchluessel( vg, schluessel ) ) );
		} catch(final Err_Runtime e) {
			throw Err.wrap( e );
		} catch(final Exception e) {
			throw Err.direct( "Entschluesseln gescheitert!" );
		}
	}

	public static String entString( final String schluessel, final byte[] ba ) {
		return CryptJava.entString( CryptJava.rijndael, schluessel, ba );
	}

	/**
	 * Gives false both for a mismatch and for any exception while re-encrypting. It can only match
	 * if encrypting the same medium with the same key gives the same bytes each time.
	 */
	public static boolean pruefePasswort( final byte[] verschluesselt, final String offen, final String medium ) {
		Err.ifNull( verschluesselt, offen );

		try {
			return CompareX.istInhaltGleich( verschluesselt, CryptJava.verPasswort( offen, medium ) );
		} catch(final Exception e) {}
		return false;
	}

	/**
	 * Erzeugt ein Passwport, welches mit der pruefePasswort prüfbar ist.
	 */
	@Deprecated
	public static byte[] verPasswort( final String t, final String medium ) throws Err_Exception {
		Err.ifNull( t );
		Err.ifTooSmall( 4, t.length() );

		// The password is the key and the medium is the plaintext, so the result depends on both.
		final byte[] ver1 = CryptJava.rijndael.encrypt( medium.getBytes(), CryptJava.iSchluessel( CryptJava.rijndael, t ) );
		// JAVAU Unklear, whether prefix is needed
		final byte[] ver2 = new byte[ver1.length + 1];
		// The prefix byte 1 moves the ciphertext one place to the right, and pruefePasswort
		// compares against this same prefixed form.
		ver2[0] = 1;
		System.arraycopy( ver1, 0, ver2, 1, ver1.length );
		return ver2;
	}

	public static void verStream( final InputStream is, final OutputStream os, final String schluessel, final boolean warten ) throws Exception {
		CryptJava.verStream( CryptJava.rijndael, is, os, schluessel, warten );
	}

	public static void verStream( final JavaCipher vg, final InputStream is, final OutputStream os, final String schluessel, final boolean warten ) throws Exception {
		vg.encrypt( is, os, CryptJava.iSchluessel( vg, schluessel ), warten );
	}

	public static byte[] verString( final JavaCipher vg, final String schluessel, final String t ) throws Err_Exception {
		Err.ifNull( vg, schluessel, t );
		// String.getBytes uses the platform default charset, so encryption and decryption must run
		// with the same charset.
		return vg.encrypt( t.getBytes(), CryptJava.iSchluessel( vg, schluessel ) );
	}

	public static byte[] verString( final String schluessel, final String t ) throws Err_Exception {
		return CryptJava.verString( CryptJava.rijndael, schluessel, t );
	}

	/**
	 * The key is repeated until it reaches keyLengthMin and then cut down to keyLengthMax. For
	 * example, "abc" with minimum 8 and maximum 16 grows to "abcabcabc" (9 chars) and is kept as
	 * it is.
	 */
	private static byte[] iSchluessel( final JavaCipher vg, final String schluessel ) {
		Err.ifNull( vg, schluessel );
		String result = schluessel;
		while(result.length() < vg.keyLengthMin())
			result += schluessel;
		if(result.length() > vg.keyLengthMax())
			result = CutString.relCut( result, 1, vg.keyLengthMax() );
		return result.getBytes();
	}

}
