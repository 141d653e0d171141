package de.mn77.base.error;

/**
 * Stand-in for the outside library's class of this name: prints a warning to standard error, never
 * throws.
 */
public class Warning {

	public static void ifOver( final int limit, final int value ) {
		if( value > limit )
			System.err.println( "Warning: " + value + " is over " + limit );
	}

	public static void ifOutOfLimit( final int min, final int max, final int value ) {
		if( value < min || value > max )
			System.err.println( "Warning: " + value + " is out of " + min + ".." + max );
	}

}
