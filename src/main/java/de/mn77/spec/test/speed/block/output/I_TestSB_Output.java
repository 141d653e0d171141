/*
 * Renders a sequence of block results, which TEST passes sorted.
 */
package de.mn77.spec.test.speed.block.output;

import de.mn77.spec.test.speed.block.TestSB_Result;

public interface I_TestSB_Output {

	void show( Iterable<TestSB_Result> results );

}
