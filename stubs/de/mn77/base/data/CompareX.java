package de.mn77.base.data;

import java.util.Arrays;

/**
 * Stand-in for the outside library's class of this name.
 */
public class CompareX {

	public static boolean isContentEqual( final String[] a, final String[] b ) {
		return Arrays.equals( a, b );
	}

	public static boolean istInhaltGleich( final byte[] a, final byte[] b ) {
		return Arrays.equals( a, b );
	}

}
