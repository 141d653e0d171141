/*
 * Prints block name, cycles and nanosecond duration as a three-column table under a header.
 */
package de.mn77.spec.test.speed.block.output;

import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.spec.test.speed.block.TestSB_Result;

public class TestSB_Output_Simple implements I_TestSB_Output {

	@Override
	public void show( final Iterable<TestSB_Result> results ) {
		Err.ifNull(results);

		String testname = null;
		final ArrayTable<Object> tab = new ArrayTable<Object>(3);
		for(final TestSB_Result r:results) {
			// Keeps the last result's test name; with no results it stays null and prints as
			// "Test: null".
			testname = r.TEST_DETAIL;
			tab.addRow(r.BLOCK_DETAIL, r.CYCLES, r.DURATION_NSEC);
		}

		MOut.print("----------------------------------------");
		MOut.print("Test: " + testname);
		MOut.print("----------------------------------------");
		MOut.print(tab);
	}

}
