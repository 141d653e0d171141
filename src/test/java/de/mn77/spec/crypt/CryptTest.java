/*
 * Round-trip tests for the crypt helpers. Each test encrypts or hashes with one call and checks
 * that the matching call gives back the input. A wrong key, empty text or a short password must
 * end in Err_Runtime. CryptMN works on strings, and CryptJava on strings, streams and stored
 * passwords. HashMD5 works on strings and files. The md5 test writes only into the JUnit temp
 * directory.
 */
package de.mn77.spec.crypt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.MFile;
import de.mn77.lib.crypt.cipher.JAVA_CIPHER;
import de.mn77.lib.crypt.cipher.JavaCipher;
import de.mn77.spec.crypt.statisch.CryptJava;
import de.mn77.spec.crypt.statisch.CryptMN;
import de.mn77.spec.crypt.statisch.HashMD5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CryptTest {

	@TempDir
	Path dir;

	@Test
	void cryptMN() {
		// Two texts go through the same checks: a short ASCII one and a long one with umlauts and
		// ß repeated 15 times. This covers multi-byte characters and longer input.
		for( final String text : new String[]{ "Hallo", "Grüße aus Köln, äöü ß! ".repeat( 15 ) } ) {
			final String geheim = CryptMN.stringVer( "schluessel", text );
			// The test expects every ciphertext of this scheme to start with 'a'.
			assertEquals( 'a', geheim.charAt( 0 ) );
			assertNotEquals( text, geheim );
			assertEquals( text, CryptMN.stringEnt( "schluessel", geheim ) );
			assertThrows( Err_Runtime.class, () -> CryptMN.stringEnt( "anderer!!!", geheim ) );
		}
		// An empty string is rejected rather than encrypted to an empty result.
		assertThrows( Err_Runtime.class, () -> CryptMN.stringVer( "schluessel", "" ) );
	}

	@Test
	void cryptJavaString() throws Exception {
		final byte[] geheim = CryptJava.verString( "pw", "Hallo Welt, äöü" );
		assertEquals( "Hallo Welt, äöü", CryptJava.entString( "pw", geheim ) );
		final JavaCipher aes = JAVA_CIPHER.RIJNDAEL.getInstance();
		// An explicit Rijndael cipher instance with a longer key must also round-trip, even for a
		// one-character text.
		assertEquals( "x", CryptJava.entString( aes, "ein langer Schluessel", CryptJava.verString( aes, "ein langer Schluessel", "x" ) ) );
		final Err_Runtime e = assertThrows( Err_Runtime.class, () -> CryptJava.entString( "falsch", geheim ) );
		// The failure on a wrong password carries this text in its message.
		assertTrue( e.getMessage().contains( "Entschluesseln gescheitert!" ) );
	}

	@Test
	void cryptJavaStream() throws Exception {
		final byte[] daten = "Streamdaten äöü ".repeat( 300 ).getBytes( "UTF-8" );
		final ByteArrayOutputStream geheim = new ByteArrayOutputStream();
		CryptJava.verStream( new ByteArrayInputStream( daten ), geheim, "pw", true );
		// The pipe buffer of 1 << 16 = 65536 bytes holds the whole plain text of 5700 bytes. Each
		// of the 300 repeats is 16 characters, three of them two bytes in UTF-8, so 19 bytes. This
		// thread writes everything before it reads, so a full pipe would block the write.
		final PipedInputStream offen = new PipedInputStream( 1 << 16 );
		final PipedOutputStream rohr = new PipedOutputStream( offen );
		CryptJava.entStream( new ByteArrayInputStream( geheim.toByteArray() ), rohr, "pw", false );
		assertArrayEquals( daten, offen.readAllBytes() );
	}

	@Test
	void passwortPruefen() throws Exception {
		final byte[] p = CryptJava.verPasswort( "geheim", CryptJava.passmedium1 );
		assertTrue( CryptJava.pruefePasswort( p, "geheim", CryptJava.passmedium1 ) );
		assertFalse( CryptJava.pruefePasswort( p, "falsch", CryptJava.passmedium1 ) );
		// A three-character password is refused when stored.
		assertThrows( Err_Runtime.class, () -> CryptJava.verPasswort( "abc", CryptJava.passmedium1 ) );
	}

	@Test
	void md5() throws Exception {
		// Known digests of short strings, in lowercase hex.
		assertEquals( "8b1a9953c4611296a827abf8c47804d7", HashMD5.hashString( "Hello" ) );
		assertEquals( "0cc175b9c0f1b6a831c399e269772661", HashMD5.hashString( "a" ) );
		final Path datei = this.dir.resolve( "hallo.txt" );
		Files.writeString( datei, "Hello" );
		assertEquals( "8b1a9953c4611296a827abf8c47804d7", HashMD5.hashFile( datei.toFile() ) );
		// The File, MFile and path-string overloads must give the same digest for the same bytes.
		assertEquals( "8b1a9953c4611296a827abf8c47804d7", HashMD5.hashFile( new MFile( datei.toString() ) ) );
		assertEquals( "8b1a9953c4611296a827abf8c47804d7", HashMD5.hashFile( datei.toString() ) );
		final Path kopie = this.dir.resolve( "kopie.txt" );
		// The two-path overload returns the digest of the source and leaves a byte-identical copy
		// at the second path.
		assertEquals( "8b1a9953c4611296a827abf8c47804d7", HashMD5.hashFile( datei.toString(), kopie.toString() ) );
		assertEquals( "Hello", Files.readString( kopie ) );
	}

}
