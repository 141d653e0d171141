/*
 * Base of a speed test: subclasses supply the blocks to compare and a check for their result
 * strings.
 */
package de.mn77.spec.test.speed.block;

import de.mn77.base.data.util.Lib_Class;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.spec.test.TEST;

public abstract class A_TestSB {

	private String testName;


	/**
	 * Creates the test by reflection, so testClass needs a constructor Lib_Class can call; any
	 * Throwable from setup or timing goes to Err.exit.
	 */
	public static void start( final Class<? extends A_TestSB> testClass, final double sek, final String testName ) {
		try {
			Err.ifNull(testClass, "", testName, "");
			final A_TestSB test = (A_TestSB)Lib_Class.newInstance(testClass);
			test.testName = testName;
			MOut.dev("Achtung! Sekunden in Zyklen 1:1 = Unsinn");
			TEST.BLOCK(sek, test);
		}
		catch(final Throwable t) {
			Err.exit(t);
		}
	}


	public abstract boolean check( String result );


	public String name() {
		return this.testName;
	}


	public abstract A_TestSB_Block[] tests();

}
