package de.mn77.lib.crypt.cipher;

import de.mn77.base.error.Err_Exception;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the outside library's class of this name: a block cipher of the JDK with a raw key,
 * in ECB mode with PKCS5 padding, so the same text and key always give the same bytes.
 */
public class JavaCipher {

	private final String algorithm;
	private final int    keyMin;
	private final int    keyMax;


	JavaCipher( final String algorithm, final int keyMin, final int keyMax ) {
		this.algorithm = algorithm;
		this.keyMin = keyMin;
		this.keyMax = keyMax;
	}

	public byte[] decrypt( final byte[] bytes, final byte[] key ) throws Err_Exception {
		return this.iRun( Cipher.DECRYPT_MODE, bytes, key );
	}

	/**
	 * @param warten true: finished when this returns; false: runs on in another thread
	 */
	public void decrypt( final InputStream is, final OutputStream os, final byte[] key, final boolean warten ) throws Err_Exception {
		this.iStream( Cipher.DECRYPT_MODE, is, os, key, warten );
	}

	public byte[] encrypt( final byte[] bytes, final byte[] key ) throws Err_Exception {
		return this.iRun( Cipher.ENCRYPT_MODE, bytes, key );
	}

	/**
	 * @param warten true: finished when this returns; false: runs on in another thread
	 */
	public void encrypt( final InputStream is, final OutputStream os, final byte[] key, final boolean warten ) throws Err_Exception {
		this.iStream( Cipher.ENCRYPT_MODE, is, os, key, warten );
	}

	public int keyLengthMax() {
		return this.keyMax;
	}

	public int keyLengthMin() {
		return this.keyMin;
	}

	private Cipher iCipher( final int mode, final byte[] key ) throws Err_Exception {
		try {
			final Cipher cipher = Cipher.getInstance( this.algorithm + "/ECB/PKCS5Padding" );
			cipher.init( mode, new SecretKeySpec( key, this.algorithm ) );
			return cipher;
		}
		catch( final GeneralSecurityException e ) {
			throw new Err_Exception( "Cipher can't be used", e );
		}
	}

	private byte[] iRun( final int mode, final byte[] bytes, final byte[] key ) throws Err_Exception {
		try {
			return this.iCipher( mode, key ).doFinal( bytes );
		}
		catch( final GeneralSecurityException e ) {
			throw new Err_Exception( "Cipher failed", e );
		}
	}

	private void iStream( final int mode, final InputStream is, final OutputStream os, final byte[] key, final boolean warten ) throws Err_Exception {
		final Cipher cipher = this.iCipher( mode, key );
		if( warten ) {
			JavaCipher.iTransfer( is, os, cipher );
			return;
		}
		new Thread( () -> {
			try {
				JavaCipher.iTransfer( is, os, cipher );
			}
			catch( final Err_Exception e ) {
				e.printStackTrace();
			}
		} ).start();
	}

	/**
	 * Closes both streams when all is written.
	 */
	private static void iTransfer( final InputStream is, final OutputStream os, final Cipher cipher ) throws Err_Exception {
		try( is; CipherOutputStream cos = new CipherOutputStream( os, cipher ) ) {
			is.transferTo( cos );
		}
		catch( final IOException e ) {
			throw new Err_Exception( "Stream can't be processed", e );
		}
	}

}
