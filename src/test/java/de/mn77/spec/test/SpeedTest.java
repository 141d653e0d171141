/*
 * Exercises the block speed tester with Summe, whose three blocks must all return 4950. vergleich
 * captures the table that TEST.BLOCK prints. Other tests check that TestSB_Manager returns one
 * result per block sorted by duration, that it throws when check rejects a result, and that
 * TestSB_Output_Simple prints a result's fields.
 */
package de.mn77.spec.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_Runtime;
import de.mn77.spec.test.speed.block.A_TestSB;
import de.mn77.spec.test.speed.block.A_TestSB_Block;
import de.mn77.spec.test.speed.block.A_TestSB_Block_InitClean;
import de.mn77.spec.test.speed.block.TestSB_Manager;
import de.mn77.spec.test.speed.block.TestSB_Result;
import de.mn77.spec.test.speed.block.output.TestSB_Output_Simple;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class SpeedTest {

	/**
	 * 4950 is the sum of 0 to 99, that is 99 * 100 / 2. init and clean count the manager's calls
	 * on the InitClean block, and daten is shared between its init, run and cleanUp.
	 */
	static class Summe extends A_TestSB {

		int init = 0;
		int clean = 0;
		int[] daten = null;


		@Override
		public boolean check( final String result ) {
			return "4950".equals( result );
		}

		@Override
		public A_TestSB_Block[] tests() {
			return new A_TestSB_Block[]{ new A_TestSB_Block( "langsam" ) {

				@Override
				public String run() {
					try {
						// 3 ms makes this the slowest block. This matches the 3_000_000 ns lower
						// bound and its last place in managerSortiertUndZaehlt.
						Thread.sleep( 3 );
					}
					catch( final InterruptedException e ) {}
					return "4950";
				}
			}, new A_TestSB_Block( "formel" ) {

				@Override
				public String run() {
					return "" + 99 * 100 / 2;
				}
			}, new A_TestSB_Block_InitClean( "schleife" ) {

				@Override
				public void cleanUp() {
					Summe.this.daten = null;
					Summe.this.clean++;
				}

				@Override
				public void init() {
					// run sums this array, so run depends on init having filled it. cleanUp sets
					// it back to null.
					Summe.this.daten = new int[100];
					for( int i = 0; i < 100; i++ )
						Summe.this.daten[i] = i;
					Summe.this.init++;
				}

				@Override
				public String run() {
					long s = 0;
					for( final int i : Summe.this.daten )
						s += i;
					return "" + s;
				}
			} };
		}

	}

	/**
	 * Redirects System.out into a buffer while r runs and restores the old stream in finally, even
	 * if r throws. autoflush is on so that println output reaches the buffer.
	 */
	private static String ausgabe( final Runnable r ) {
		final PrintStream alt = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut( new PrintStream( out, true ) );
		try {
			r.run();
		}
		finally {
			System.setOut( alt );
		}
		return out.toString();
	}

	@Test
	void vergleich() {
		final String text = ausgabe( () -> TEST.BLOCK( 5, new Summe() ) );
		final String[] zeilen = text.split( "\n" );
		int langsam = -1;
		for( int i = 0; i < zeilen.length; i++ )
			if( zeilen[i].contains( "langsam" ) && zeilen[i].startsWith( "|" ) )
				langsam = i;
		assertTrue( langsam > 0, text );
		// The slow row is marked with "*" and shows two numbers with a comma and three decimals,
		// the second followed by "ms".
		assertTrue( zeilen[langsam].matches( "\\| langsam +\\| +\\* *[0-9.]+,[0-9]{3} +\\| +[0-9.]+,[0-9]{3} ms +\\|" ), zeilen[langsam] );
		// Whichever of formel and schleife is faster must carry the "<- Winner" mark.
		assertTrue( text.matches( "(?s).*\\| (formel|schleife) +\\| +[0-9]+,[0-9]{3} ms \\| <- Winner +\\|.*" ), text );
	}

	@Test
	void managerSortiertUndZaehlt() {
		final Summe s = new Summe();
		final List<TestSB_Result> r = new TestSB_Manager().test( 4, s );
		assertEquals( 3, r.size() );
		assertEquals( "langsam", r.get( 2 ).BLOCK_DETAIL );
		assertTrue( r.get( 0 ).DURATION_NSEC <= r.get( 1 ).DURATION_NSEC && r.get( 1 ).DURATION_NSEC <= r.get( 2 ).DURATION_NSEC );
		assertTrue( r.get( 2 ).DURATION_NSEC >= 3_000_000 );
		for( final TestSB_Result e : r )
			assertEquals( 4, e.CYCLES );
		// Four cycles give five init and cleanUp calls, so the manager calls them once more than
		// CYCLES.
		assertEquals( 5, s.init );
		assertEquals( 5, s.clean );
	}

	@Test
	void falschesErgebnis() {
		final Summe s = new Summe() {

			@Override
			public boolean check( final String result ) {
				return "0".equals( result );
			}
		};
		// Every block returns "4950", which this check rejects, so the manager is expected to
		// throw.
		assertThrows( Err_Runtime.class, () -> new TestSB_Manager().test( 1, s ) );
	}

	@Test
	void einfacheAusgabe() {
		// The arguments are test class, test name, block class, block detail, duration 1500.0 and
		// cycles 7. The simple output lists detail, cycles and duration in that order.
		final List<TestSB_Result> r = List.of( new TestSB_Result( Summe.class, "Summe", A_TestSB_Block.class, "formel", 1500.0, 7 ) );
		final String text = ausgabe( () -> new TestSB_Output_Simple().show( r ) );
		assertTrue( text.contains( "Test: Summe" ) );
		assertTrue( text.contains( "[formel, 7, 1500.0]" ), text );
	}

}
