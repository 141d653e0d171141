/*
 * Adds cleanUp, which the manager calls after every run.
 */
package de.mn77.spec.test.speed.block;

public abstract class A_TestSB_Block_InitClean extends A_TestSB_Block_Init {

	public A_TestSB_Block_InitClean(final String name) {
		super(name);
	}


	public abstract void cleanUp();

}
