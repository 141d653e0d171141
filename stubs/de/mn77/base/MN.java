package de.mn77.base;

/**
 * Stand-in for the outside library's class of this name.
 */
public class MN {

	/**
	 * @return how many of the values are true
	 */
	public static int sumAllTrue( final boolean... values ) {
		int sum = 0;
		for( final boolean value : values )
			if( value )
				sum++;
		return sum;
	}

}
