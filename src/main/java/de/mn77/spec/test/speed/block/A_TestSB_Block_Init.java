/*
 * A block whose init the manager calls before every run.
 */
package de.mn77.spec.test.speed.block;

public abstract class A_TestSB_Block_Init extends A_TestSB_Block {

	public A_TestSB_Block_Init(final String name) {
		super(name);
	}


	public abstract void init();

}
