/*
 * Round-trips ZipCreator and ZipReader and pins their error cases. Calls run open, add, then
 * close, and a second open or a call before open throws Err_Runtime. Entry names drop a leading
 * slash.
 */
package de.mn77.spec.zip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mn77.base.error.Err_Runtime;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipTest {

	@TempDir
	Path dir;

	@Test
	void schreibenUndLesen() throws Exception {
		final byte[] daten = new byte[6000];
		// A fixed seed gives the same 6000 bytes on every run.
		new Random( 7 ).nextBytes( daten );
		final Path quelle = this.dir.resolve( "daten.bin" );
		Files.write( quelle, daten );
		// Umlauts and ß repeated 200 times check that text survives the round trip unchanged.
		final String text = "Grüße aus Köln, äöü ß. ".repeat( 200 );
		final String ziel = this.dir.resolve( "a.zip" ).toString();

		final ZipCreator zc = new ZipCreator();
		zc.open( ziel );
		zc.addFile( quelle.toString() );
		zc.addFile( quelle.toString(), "/unter/kopie.bin" );
		zc.addText( "text.txt", text );
		zc.close();

		final ZipReader zr = new ZipReader();
		zr.open( ziel );
		// Without a target name the entry is the source path minus its leading "/".
		assertEquals( List.of( quelle.toString().substring( 1 ), "unter/kopie.bin", "text.txt" ), zr.getList() );
		assertEquals( text, zr.extractToText( "text.txt" ) );
		final Path aus = this.dir.resolve( "aus.bin" );
		zr.extractToFile( "unter/kopie.bin", aus.toString() );
		assertArrayEquals( daten, Files.readAllBytes( aus ) );
		zr.close();
	}

	@Test
	void pruefungen() throws Exception {
		final ZipCreator zc = new ZipCreator();
		assertThrows( Err_Runtime.class, () -> zc.addText( "a", "b" ) );
		final String ziel = this.dir.resolve( "b.zip" ).toString();
		// A missing parent folder surfaces as FileNotFoundException, not Err_Runtime.
		assertThrows( FileNotFoundException.class, () -> zc.open( this.dir.resolve( "fehlt/b.zip" ).toString() ) );
		zc.open( ziel );
		assertThrows( Err_Runtime.class, () -> zc.open( this.dir.resolve( "c.zip" ).toString() ) );
		assertThrows( FileNotFoundException.class, () -> zc.addFile( this.dir.resolve( "fehlt" ).toString() ) );
		zc.close();
		// A fresh creator refuses to open a zip that already exists.
		assertThrows( Err_Runtime.class, () -> new ZipCreator().open( ziel ) );

		final ZipReader zr = new ZipReader();
		// Reading before open, like opening twice, throws Err_Runtime.
		assertThrows( Err_Runtime.class, () -> zr.getList() );
		zr.open( ziel );
		assertThrows( Err_Runtime.class, () -> zr.open( ziel ) );
		zr.close();
	}

}
