/*
 * Prints results as a bordered table: the first entry is taken as the winner, and each later one
 * is shown as a factor of its time.
 */
package de.mn77.spec.test.speed.block.output;

import de.mn77.base.data.util.Lib_Math;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.lib.textstyler.TextStyler;
import de.mn77.spec.test.speed.block.TestSB_Result;

public class TestSB_Output_Detail implements I_TestSB_Output {

	@Override
	public void show( final Iterable<TestSB_Result> results ) {
		Err.ifNull(results);

		// Debug listing of each block with its time in microseconds.
		for(final TestSB_Result r:results)
			MOut.dev(r.BLOCK_DETAIL + "\t" + r.DURATION_NSEC / 1000d);


		final TextStyler text = new TextStyler();
		text.addBorder();
		boolean first = true;
		double best = 1;
		for(final TestSB_Result r:results) {
			if(first) {
				best = r.DURATION_NSEC;
				text.newLine().l("Test:").r(r.TEST_DETAIL);
				text.newLine().tc('=');
				outFirst(text, r.BLOCK_DETAIL, r.DURATION_NSEC);
			}
			else
				outOther(text, r.BLOCK_DETAIL, r.DURATION_NSEC, best);
			first = false;
		}

		MOut.print(text.compute());
	}


	private void outFirst( final TextStyler text, final String block, final double d ) {
		// Nanoseconds divided by a million give milliseconds, rounded to three decimals.
		text.newLine().l(block).t().rtl(round(d / 1000 / 1000) + " ms", ',').t().c("<- Winner");
	}


	private void outOther( final TextStyler text, final String block, final double d, final double bestD ) {
		// Factor against the first result's time, e.g. 5 ms against 2 ms gives *2.5; a faster
		// entry is inverted and marked with '/'.
		double faktor = d / bestD;
		String char1 = "*";
		if(faktor < 1) {
			faktor = 1 / faktor;
			char1 = "/";
		}
		text.newLine().l(block).t().l("  ").l(char1).rtl(round(faktor), ',').t().rtl(round(d / 1000 / 1000) + " ms", ',');
	}


	private String round( final double d ) {
		return Lib_Math.roundToString(d, 3);
	}

}
