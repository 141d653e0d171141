/*
 * Manages the entries of a Java KeyStore kept in a file and opened with one password of at least
 * six characters. Every operation first loads the whole store through iLoad. delete removes an
 * alias and writes the whole store back through iStore, while getAlias only reads. A missing file
 * loads as an empty store, so the first write creates it.
 */
package de.mn77.spec.crypt.schluesselbund;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

public final class KeyStoreFile {

	private final File   file;
	private final String password;


	public KeyStoreFile( final File file, final String pass ) {
		Err.ifNull( file, pass );
		Err.ifTooSmall( 6, pass.length() );
		this.file = file;
		this.password = pass;
	}

	public void create( final ZertifikatDaten z ) throws Err_FileSys {
		throw Err.todo( "Deprecated! Rework needed!" );
	}

	public void delete( final String alias ) throws Err_FileSys {
		Err.ifNull( alias );

		final KeyStore ks = this.iLoad();

		try {
			// An unknown alias is reported as an error before anything is removed or written.
			if(!ks.containsAlias( alias )) Err.direct( "Alias nicht vorhanden" );
			ks.deleteEntry( alias );
		} catch(final KeyStoreException e) {
			Err.wrap( e );
		}
		// Runs only after the entry has been removed. It rewrites the whole file with the same
		// password.
		this.iStore( ks );
	}

	public I_Iterable<String> getAlias() throws Err_FileSys {
		final KeyStore ks = this.iLoad();
		final I_List<String> result = new SimpleList<>();
		Enumeration<String> aliase = null;
		try {
			aliase = ks.aliases();
		} catch(final KeyStoreException ex) {
			Err.wrap( ex );
		}
		while(aliase.hasMoreElements())
			result.add( aliase.nextElement() );
		return result;
	}

	private KeyStore iLoad() throws Err_FileSys {
		KeyStore keystore = null;
		try {
			// The platform's default keystore type decides the file format, so the file must be
			// read with that same type.
			keystore = KeyStore.getInstance( KeyStore.getDefaultType() );
			Err.ifNull( keystore );

			// KeyStore.load with a null stream sets up an empty store, which covers a file that
			// does not exist yet.
			final InputStream is = this.file.exists() ? new FileInputStream( this.file ) : null;
			keystore.load( is, this.password.toCharArray() );
			if(is != null) is.close();
		} catch(KeyStoreException | NoSuchAlgorithmException e) {
			Err.wrap( e );
		} catch(final CertificateException e) {
			// Certificate errors are thrown as runtime errors instead of being wrapped.
			throw new Err_Runtime( "Zertifikatfehler", e );
		} catch(final IOException e) {
			Err.wrap( e, this.file );
		}
		return keystore;
	}

	private void iStore( final KeyStore keystore ) throws Err_FileSys {
		try {
			// FileOutputStream creates the file if it is missing or truncates it, so the store
			// replaces the old content.
			final FileOutputStream fos = new FileOutputStream( this.file.getAbsolutePath() );
			keystore.store( fos, this.password.toCharArray() );
			fos.close();
		} catch(final IOException e) {
			Err.wrap( e, this.file );
		} catch(KeyStoreException | NoSuchAlgorithmException e) {
			Err.wrap( e );
		} catch(final CertificateException e) {
			throw new Err_Runtime( "Zertifikatfehler", e );
		}
	}

}
