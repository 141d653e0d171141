/*
 * Tests for the key and identity helpers. They cover a KeyStoreFile opened on a key store written
 * with the plain JDK API, and the distinguished-name builder of ZertifikatPerson. They also cover
 * the PassGen password generator and the Password and Login value holders. Failures are expected
 * as Err_Runtime throughout.
 */
package de.mn77.spec.crypt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_Runtime;
import de.mn77.spec.crypt.div.Login;
import de.mn77.spec.crypt.passgen.PassGen;
import de.mn77.spec.crypt.password.Password;
import de.mn77.spec.crypt.schluesselbund.KeyStoreFile;
import de.mn77.spec.crypt.schluesselbund.ZertifikatPerson;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchluesselTest {

	@TempDir
	File dir;

	@Test
	void keyStore() throws Exception {
		final char[] pw = "geheim123".toCharArray();
		// The store uses the JDK default type and holds two secret-key entries under the store
		// password. It is written to a temp file, so KeyStoreFile reads real file content.
		final KeyStore ks = KeyStore.getInstance( KeyStore.getDefaultType() );
		ks.load( null, pw );
		for( final String alias : new String[]{ "eins", "zwei" } )
			ks.setEntry( alias, new KeyStore.SecretKeyEntry( new SecretKeySpec( new byte[16], "AES" ) ), new KeyStore.PasswordProtection( pw ) );
		final File datei = new File( this.dir, "keys.p12" );
		try( FileOutputStream fos = new FileOutputStream( datei ) ) {
			ks.store( fos, pw );
		}

		final KeyStoreFile ksf = new KeyStoreFile( datei, "geheim123" );
		final List<String> aliase = new ArrayList<>();
		ksf.getAlias().forEach( aliase::add );
		// Alias order from a key store is not fixed, so the list is sorted before comparing.
		aliase.sort( null );
		assertEquals( List.of( "eins", "zwei" ), aliase );
		ksf.delete( "eins" );
		final List<String> rest = new ArrayList<>();
		// A fresh KeyStoreFile on the same file sees only the remaining alias, so delete must have
		// written the change back to disk.
		new KeyStoreFile( datei, "geheim123" ).getAlias().forEach( rest::add );
		assertEquals( List.of( "zwei" ), rest );
		assertThrows( Err_Runtime.class, () -> ksf.delete( "fehlt" ) );
		// A wrong store password fails already at construction.
		assertThrows( Err_Runtime.class, () -> new KeyStoreFile( datei, "kurz" ) );
	}

	@Test
	void zertifikatPerson() {
		final ZertifikatPerson p = new ZertifikatPerson();
		// With no fields set, the DN cannot be built.
		assertThrows( Err_Runtime.class, p::gDName );
		p.NAME.set( "Max Muster" );
		p.ABTEILUNG.set( "IT" );
		p.FIRMA.set( "Firma" );
		p.ORT.set( "Köln" );
		p.BUNDESLAND.set( "NRW" );
		// Fields appear in the order CN, OU, O, L, ST, C. The country was never set and shows as
		// de.
		assertEquals( "CN=Max Muster,OU=IT,O=Firma,L=Köln,ST=NRW,C=de", p.gDName() );
		p.LAND.set( "deu" );
		// A three-letter country makes the DN invalid again.
		assertThrows( Err_Runtime.class, p::gDName );
	}

	@Test
	void passGen() {
		final PassGen pg = new PassGen();
		// The first two flags pick digits and lowercase letters, the last two uppercase letters
		// and special characters. Each chosen class must appear at least once.
		final String p = pg.get( 12, true, true, false, false );
		assertEquals( 12, p.length() );
		assertTrue( p.matches( "[0-9a-z]+" ) && p.matches( ".*[0-9].*" ) && p.matches( ".*[a-z].*" ) );
		final String s = pg.get( 8, false, false, true, true );
		// The result must use only uppercase letters and the listed special characters and contain
		// an uppercase letter. It must also not be all uppercase, so at least one special
		// character is present.
		assertTrue( s.matches( "[A-Z!§$%&/()=?{\\[\\]}+*#,.\\-;:_]{8}" ) && s.matches( ".*[A-Z].*" ) && !s.matches( "[A-Z]*" ) );
		// 9 places for four classes: the special characters, asked for last, still get theirs
		assertTrue( pg.get( 9, true, true, true, true ).matches( ".*[^0-9a-zA-Z].*" ) );
		for( int i = 0; i < 50; i++ )
			assertFalse( pg.gibOptimiert( 16, true, true, true, false ).matches( ".*[O0Il].*" ) );
		// Asking for no character class at all is an error.
		assertThrows( Err_Runtime.class, () -> pg.get( 8, false, false, false, false ) );
	}

	@Test
	void passwortUndLogin() {
		// Passwords compare by content.
		assertEquals( new Password( "abc" ), new Password( "abc" ) );
		assertFalse( new Password( "abc" ).equals( new Password( "abd" ) ) );
		assertThrows( Err_Runtime.class, () -> new Password( "" ) );
		final Login login = Login.neu( "nutzer", new Password( "abc" ) );
		assertEquals( "nutzer", login.USER.get() );
		assertEquals( new Password( "abc" ), login.PASS.get() );
	}

}
