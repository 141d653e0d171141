/*
 * Times a test's blocks through TestSB_Manager and prints the sorted results with one shared
 * detail output.
 */
package de.mn77.spec.test;

import java.util.List;

import de.mn77.base.error.Err;
import de.mn77.spec.test.speed.block.A_TestSB;
import de.mn77.spec.test.speed.block.TestSB_Manager;
import de.mn77.spec.test.speed.block.TestSB_Result;
import de.mn77.spec.test.speed.block.output.I_TestSB_Output;
import de.mn77.spec.test.speed.block.output.TestSB_Output_Detail;

public class TEST {

	private static final I_TestSB_Output AUSGABE_L_BLOCK = new TestSB_Output_Detail();


	/**
	 * min_duration is passed on unchanged, and the manager uses it as the number of measuring
	 * cycles.
	 */
	public static void BLOCK( final double min_duration, final A_TestSB S ) {
		Err.ifNull(S);
		final TestSB_Manager m = new TestSB_Manager();
		final List<TestSB_Result> rs = m.test(min_duration, S);
		TEST.AUSGABE_L_BLOCK.show(rs);
	}

}
