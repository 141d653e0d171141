/*
 * Checks that DatenBackupDatei keeps the last written text and moves the previous one to a .bak
 * file. When the last constructor flag is true, it also keeps named archive copies.
 */
package de.mn77.spec.datei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatenBackupDateiTest {

	@TempDir
	File dir;

	@Test
	void sicherungUndArchiv() throws Exception {
		final DatenBackupDatei d = new DatenBackupDatei( this.dir.getPath(), "daten", "txt", true );
		// Before the first write there is nothing to read, and lesen returns null.
		assertNull( d.lesen() );
		d.schreiben( "eins" );
		d.schreiben( "zwei" );
		d.schreiben( "drei" );
		assertEquals( "drei", d.lesen() );
		assertEquals( "zwei", Files.readString( new File( this.dir, "daten.bak" ).toPath() ) );
		// Three writes leave two archive copies. Their names are .bak_ followed by eight digits,
		// six digits and four letters or digits.
		final String[] archiv = this.dir.list( ( v, n ) -> n.startsWith( "daten.bak_" ) );
		Arrays.sort( archiv );
		assertEquals( 2, archiv.length );
		for( final String name : archiv )
			assertTrue( name.matches( "daten\\.bak_\\d{8}_\\d{6}_[0-9a-zA-Z]{4}" ), name );
	}

	@Test
	void ohneSuffixUndArchiv() throws Exception {
		// An empty suffix makes the file name just the base. With archiving off, the directory
		// then holds exactly the file and its .bak.
		final DatenBackupDatei d = new DatenBackupDatei( this.dir.getPath(), "ohne", "", false );
		d.schreiben( "eins" );
		d.schreiben( "zwei" );
		assertEquals( "zwei", Files.readString( new File( this.dir, "ohne" ).toPath() ) );
		assertEquals( "eins", Files.readString( new File( this.dir, "ohne.bak" ).toPath() ) );
		assertEquals( 2, this.dir.list().length );
	}

}
