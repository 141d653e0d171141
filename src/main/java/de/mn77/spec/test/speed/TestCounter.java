package de.mn77.spec.test.speed;

/**
 * A test counter to collect and analyze test execution times. This class tracks
 * the minimum time observed across multiple test runs and counts total cycles
 * executed. It is used to measure the performance of test blocks and determine
 * which implementation is fastest.
 */
public class TestCounter {

	private int			cycles	= 0;
	/**
	 * Stays 0 until the first add, so getValue returns 0 for a counter that never received a
	 * measurement.
	 */
	private double	minValue	= 0;


	/**
	 * Constructs a new TestCounter with initial values: zero cycles and zero
	 * minimum value.
	 */
	public TestCounter() {}


	/**
	 * Adds a new measurement to the counter. This method updates the minimum time
	 * value if the new measurement is faster than any previously recorded time,
	 * and increments the cycle counter. The first measurement always becomes the
	 * initial minimum value.
	 *
	 * @param value the measured time value (in nanoseconds or other time unit)
	 */
	public void add( final long value ) {
		// The cycles check lets the first measurement replace the initial zero; otherwise no
		// positive time could ever become the minimum.
		if(this.cycles == 0 || value < this.minValue)
			this.minValue = value;
		this.cycles++;
	}


	/**
	 * Returns the total number of cycles recorded by this counter. Each call to
	 * {@link #add(long)} increments this count by one.
	 *
	 * @return the number of test cycles that have been added
	 */
	public int getCycles() {
		return this.cycles;
	}


	/**
	 * Returns the minimum time value recorded across all test runs. This represents
	 * the fastest execution time observed.
	 *
	 * @return the minimum time value in the unit specified by add
	 */
	public double getValue() {
		return this.minValue;
	}

}
