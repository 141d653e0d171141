/*
 * Holds one block's measurement, the fastest run in nanoseconds and its cycle count, and orders
 * results by that time.
 */
package de.mn77.spec.test.speed.block;

public class TestSB_Result implements Comparable<TestSB_Result> {

	public final Class<?> TEST_CLASS;
	public final String TEST_DETAIL;

	public final Class<?> BLOCK_CLASS;
	public final String BLOCK_DETAIL;

	public final double DURATION_NSEC;
	public final int CYCLES;


	public TestSB_Result(final Class<?> test, final String testDetail, final Class<?> block, final String blockDetail, final double duration_nsec, final int cycles) {
		TEST_CLASS = test;
		TEST_DETAIL = testDetail;
		BLOCK_CLASS = block;
		BLOCK_DETAIL = blockDetail;
		DURATION_NSEC = duration_nsec;
		CYCLES = cycles;
	}


	@Override
	public int compareTo(final TestSB_Result obj) {
		// Ascending by duration, so a sort puts the fastest block first; for example 3e6 ns comes
		// before 5e6 ns.
		return obj.DURATION_NSEC == this.DURATION_NSEC ? 0 : obj.DURATION_NSEC > this.DURATION_NSEC ? -1 : 1;
	}

}
