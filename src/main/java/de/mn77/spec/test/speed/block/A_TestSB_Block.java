/*
 * A named unit of code to be timed, returning a string for checking.
 */
package de.mn77.spec.test.speed.block;

public abstract class A_TestSB_Block {

	private final String name;


	public A_TestSB_Block( final String name ) {
		this.name = name;
	}


	public String name() {
		return this.name;
	}


	public abstract String run();

}
