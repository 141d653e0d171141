/*
 * Specifies two line breakers. Umbruch.umbrechen( text, width, lines, cut ) is expected to give at
 * most that many trimmed lines of at most width characters, with the rest either appended to the
 * last line or dropped when cut is true. Umbruch2.umbrechen( text, width ) keeps the spaces at
 * line ends, so the lines concatenate back to the text, and it splits long words hard at width.
 */
package de.mn77.spec.umbruch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_Runtime;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class UmbruchTest {

	private static final String SATZ = "Der schnelle braune Fuchs springt über den faulen Hund, und dann läuft er weiter - bis zum Waldrand.";
	private static final String WORT = "Donaudampfschifffahrtsgesellschaft";

	private static List<String> liste( final Iterable<String> zeilen ) {
		final List<String> result = new ArrayList<>();
		zeilen.forEach( result::add );
		return result;
	}

	@Test
	void umbruchMitUeberhang() {
		// The third line takes all remaining text and so exceeds 20. Joining with single spaces
		// restores SATZ, so each break replaces exactly one space.
		final List<String> zeilen = liste( new Umbruch().umbrechen( SATZ, 20, 3, false ) );
		assertEquals( 3, zeilen.size() );
		for( final String z : zeilen.subList( 0, 2 ) )
			assertTrue( z.length() <= 20 && z.equals( z.trim() ), z );
		assertTrue( zeilen.get( 2 ).length() > 20 );
		assertEquals( SATZ, String.join( " ", zeilen ) );
	}

	@Test
	void umbruchUeberhangAbschneiden() {
		final List<String> zeilen = liste( new Umbruch().umbrechen( SATZ, 20, 3, true ) );
		assertEquals( 3, zeilen.size() );
		for( final String z : zeilen )
			assertTrue( z.length() <= 20 && z.equals( z.trim() ), z );
		// With cut the overflow is dropped, so the joined lines form only a prefix of SATZ.
		assertTrue( SATZ.startsWith( String.join( " ", zeilen ) ) );
	}

	@Test
	void spaetereDurchlaeufeSchneidenKeineWorte() {
		// The expected lines keep every word whole and put each word on its own line, even "und
		// läuft", which would fit in 9.
		assertEquals( List.of( "braune", "und", "läuft", "weiter", "zum" ), liste( new Umbruch().umbrechen( "braune und läuft weiter zum", 9, 5, false ) ) );
	}

	@Test
	void keinLeererSchnittVorBindestrich() {
		final String text = "Die Nord-Süd-Verbindung ist ab Montag wegen Bauarbeiten gesperrt, bitte die Umleitung beachten.";
		final List<String> zeilen = liste( new Umbruch().umbrechen( text, 20, 10, false ) );
		for( final String z : zeilen )
			assertTrue( !z.isEmpty() && ( z.length() <= 20 || z == zeilen.get( zeilen.size() - 1 ) ), z );
		// Spaces are removed before comparing, because breaks may drop a space, and the remaining
		// characters must be unchanged.
		assertEquals( text.replace( " ", "" ), String.join( "", zeilen ).replace( " ", "" ) );
	}

	@Test
	void umbruchLangesWort() {
		// The 34-character word is cut inside itself. Joining with "" proves nothing is lost.
		final List<String> zeilen = liste( new Umbruch().umbrechen( WORT, 10, 5, false ) );
		assertEquals( WORT, String.join( "", zeilen ) );
		for( final String z : zeilen.subList( 0, zeilen.size() - 1 ) )
			assertTrue( z.length() <= 10, z );
		// Text shorter than the width stays one line even with cut.
		assertTrue( liste( new Umbruch().umbrechen( "kurz", 10, 1, true ) ).equals( List.of( "kurz" ) ) );
	}

	@Test
	void umbruch2() {
		final List<String> zeilen = liste( new Umbruch2().umbrechen( SATZ, 20 ) );
		assertEquals( SATZ, String.join( "", zeilen ) );
		for( final String z : zeilen ) {
			assertTrue( z.length() <= 20, z );
			assertTrue( z == zeilen.get( zeilen.size() - 1 ) || z.endsWith( " " ), z );
		}
		// The trailing space stays in the line: "den faulen Hund, " is 17 characters.
		assertEquals( "den faulen Hund, ", zeilen.get( 2 ) );
		// Hard split every 10 characters: 34 = 10 + 10 + 10 + 4.
		assertEquals( List.of( "Donaudampf", "schifffahr", "tsgesellsc", "haft" ), liste( new Umbruch2().umbrechen( WORT, 10 ) ) );
		// "Satz. Ende" is 10 characters, so with width 7 it breaks after the space, leaving "Satz.
		// " at 6.
		assertEquals( List.of( "Satz. ", "Ende" ), liste( new Umbruch2().umbrechen( "Satz. Ende", 7 ) ) );
	}

	@Test
	void pruefungen() {
		// Width 4 and zero lines are both expected to be rejected with Err_Runtime.
		assertThrows( Err_Runtime.class, () -> new Umbruch().umbrechen( SATZ, 4, 3, true ) );
		assertThrows( Err_Runtime.class, () -> new Umbruch().umbrechen( SATZ, 20, 0, true ) );
		assertThrows( Err_Runtime.class, () -> new Umbruch2().umbrechen( SATZ, 4 ) );
	}

}
