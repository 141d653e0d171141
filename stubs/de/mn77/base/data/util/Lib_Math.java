/*
 * Wraps java.lang.Math and BigDecimal; round and roundToString round halves away from zero, so 2.5
 * at 0 digits gives 3.
 */
package de.mn77.base.data.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for the outside library's class of this name.
 */
public class Lib_Math {

	public static int absBetrag( final int value ) {
		return Math.abs( value );
	}

	public static int max( final int a, final int b ) {
		return Math.max( a, b );
	}

	public static short max( final short a, final short b ) {
		return a > b ? a : b;
	}

	public static int min( final int a, final int b ) {
		return Math.min( a, b );
	}

	public static short min( final short a, final short b ) {
		return a < b ? a : b;
	}

	public static double round( final double value, final int digits ) {
		return BigDecimal.valueOf( value ).setScale( digits, RoundingMode.HALF_UP ).doubleValue();
	}

	public static int roundDown( final double value ) {
		return (int)Math.floor( value );
	}

	/**
	 * @return the value rounded to digits, with a decimal comma
	 */
	public static String roundToString( final double value, final int digits ) {
		return BigDecimal.valueOf( value ).setScale( digits, RoundingMode.HALF_UP ).toPlainString().replace( '.', ',' );
	}

	public static int roundUp( final double value ) {
		return (int)Math.ceil( value );
	}

}
