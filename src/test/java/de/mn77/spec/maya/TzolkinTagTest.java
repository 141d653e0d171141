/*
 * Tests TzolkinTag, which maps a date to a Kin of the 260-day cycle counted from an anchor day. It
 * also tests the TzolkinRechner rules behind seal, tone, wave, partner and portal values. Expected
 * numbers follow from the formulas in TzolkinRechner, where seals are counted round so that 0
 * becomes 20.
 */
package de.mn77.spec.maya;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.datetime.MDate;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.datetime.MTime;
import de.mn77.spec.maya.datentyp.TzolkinTag;
import de.mn77.spec.maya.datentyp.TzolkinTag.ANKER;
import de.mn77.spec.maya.statisch.TzolkinRechner;

import org.junit.jupiter.api.Test;

class TzolkinTagTest {

	private static int kin( final ANKER anker, final String datum ) {
		return new TzolkinTag( anker, new MDate( datum ) ).kin();
	}

	@Test
	void ankerTagIstKinEins() {
		final TzolkinTag tag = new TzolkinTag( ANKER.DREAMSPELL, new MDate( "2001-09-21" ) );
		assertEquals( 1, tag.kin() );
		assertEquals( 1, tag.siegel() );
		assertEquals( 1, tag.ton() );
		assertTrue( tag.portal() );
		// On Kin 1 with seal 1, harmonic is 19 - 1 = 18, challenging is 1 + 10 = 11 and hidden is
		// 21 - 1 = 20. Tone 1 picks offset 0, so the guide is the seal itself.
		assertEquals( 18, tag.personHarmonisch() );
		assertEquals( 11, tag.personHerausfordernd() );
		assertEquals( 20, tag.personVerborgen() );
		assertEquals( 1, tag.personVerstaerkend() );
	}

	@Test
	void tageNachUndVorDemAnker() {
		assertEquals( 2, kin( ANKER.DREAMSPELL, "2001-09-22" ) );
		// The day before the anchor wraps to 260, and 260 days after it the count is back at 1.
		assertEquals( 260, kin( ANKER.DREAMSPELL, "2001-09-20" ) );
		assertEquals( 1, kin( ANKER.DREAMSPELL, "2002-06-08" ) );
	}

	@Test
	void schalttag() {
		// In Dreamspell a leap day does not advance the Kin, so the days on either side of it are
		// one Kin apart. Under the Tradicional anchor it counts, giving two.
		assertEquals( kin( ANKER.DREAMSPELL, "2004-02-28" ) + 1, kin( ANKER.DREAMSPELL, "2004-03-01" ) );
		assertEquals( kin( ANKER.DREAMSPELL, "2000-02-28" ) + 1, kin( ANKER.DREAMSPELL, "2000-03-01" ) );
		assertEquals( kin( ANKER.TRADICIONAL, "2012-02-28" ) + 2, kin( ANKER.TRADICIONAL, "2012-03-01" ) );
	}

	@Test
	void datumMitZeit() {
		// Under MAYA_AT with a noon time, these two consecutive days give 260 and 1.
		final TzolkinTag tag = new TzolkinTag( ANKER.MAYA_AT, new MDateTime( new MDate( "2001-09-20" ), new MTime( "12:00" ) ) );
		assertEquals( 260, tag.kin() );
		assertEquals( 1, new TzolkinTag( ANKER.MAYA_AT, new MDateTime( new MDate( "2001-09-21" ), new MTime( "12:00" ) ) ).kin() );
	}

	@Test
	void geburtstagImJahrDesZiels() {
		// The three-argument form moves the birthday into the year of the second date, and its Kin
		// equals that of the anniversary itself.
		final TzolkinTag tag = new TzolkinTag( ANKER.DREAMSPELL, new MDate( "1980-05-05" ), new MDate( "2026-12-17" ) );
		assertEquals( "2026-05-05", tag.gDatum().toString() );
		assertEquals( kin( ANKER.DREAMSPELL, "2026-05-05" ), tag.kin() );
		// A second date that falls before the next anniversary still yields the earlier year's
		// anniversary.
		assertEquals( "2026-05-05", new TzolkinTag( ANKER.DREAMSPELL, new MDate( "1980-05-05" ), new MDate( "2027-03-01" ) ).gDatum().toString() );
	}

	@Test
	void wellen() {
		assertEquals( 1, TzolkinRechner.kinZuWellennr( 13 ) );
		assertEquals( 2, TzolkinRechner.kinZuWellennr( 14 ) );
		assertEquals( 20, TzolkinRechner.kinZuWellennr( 260 ) );
		// kinZuWelle gives the seal of the wave's first Kin. Kin 30 is in wave 29 / 13 + 1 = 3,
		// which starts at Kin 27, seal 26 % 20 + 1 = 7.
		assertEquals( 1, TzolkinRechner.kinZuWelle( 13 ) );
		assertEquals( 14, TzolkinRechner.kinZuWelle( 14 ) );
		assertEquals( 7, TzolkinRechner.kinZuWelle( 30 ) );
	}

	@Test
	void partnerImKreis() {
		assertEquals( 10, TzolkinRechner.siegelHarmonisch( 9 ) );
		assertEquals( 20, TzolkinRechner.siegelHarmonisch( 19 ) );
		// Seals wrap: 19 - 20 = -1, which floorMod turns into 19, and 19 - 19 = 0 becomes 20.
		assertEquals( 19, TzolkinRechner.siegelHarmonisch( 20 ) );
		assertEquals( 20, TzolkinRechner.siegelHerausfordernd( 10 ) );
		assertEquals( 1, TzolkinRechner.siegelHerausfordernd( 11 ) );
		assertEquals( 1, TzolkinRechner.siegelVerborgen( 20 ) );
	}

	@Test
	void fuehrerNachTon() {
		// The offset is taken from {8, 0, 12, 4, -4} at index ton % 5. Tone 11 gives 0, and tone 7
		// gives 12 (5 + 12 = 17). Tone 13 gives 4 (9), and tone 9 gives -4 (1). Seal 4 with tone 4
		// gives 4 - 4 = 0, shown as 20, and tone 10 gives 8 (13).
		assertEquals( 5, TzolkinRechner.siegelVerstaerkend( 5, 11 ) );
		assertEquals( 17, TzolkinRechner.siegelVerstaerkend( 5, 7 ) );
		assertEquals( 9, TzolkinRechner.siegelVerstaerkend( 5, 13 ) );
		assertEquals( 1, TzolkinRechner.siegelVerstaerkend( 5, 9 ) );
		assertEquals( 20, TzolkinRechner.siegelVerstaerkend( 4, 4 ) );
		assertEquals( 13, TzolkinRechner.siegelVerstaerkend( 5, 10 ) );
	}

	@Test
	void portaleAnDenEnden() {
		// Portals are found by binary search in the sorted table. These cases check both ends and
		// the edges of the run 106 to 115.
		assertTrue( TzolkinRechner.istPortal( 260 ) );
		assertFalse( TzolkinRechner.istPortal( 2 ) );
		assertFalse( TzolkinRechner.istPortal( 259 ) );
		assertTrue( TzolkinRechner.istPortal( 106 ) );
		assertTrue( TzolkinRechner.istPortal( 115 ) );
		assertFalse( TzolkinRechner.istPortal( 105 ) );
		assertFalse( TzolkinRechner.istPortal( 116 ) );
	}

}
