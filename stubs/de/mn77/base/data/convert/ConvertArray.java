package de.mn77.base.data.convert;

/**
 * Stand-in for the outside library's class of this name.
 */
public class ConvertArray {

	public static String toString( final String delimiter, final String[] array ) {
		return String.join( delimiter, array );
	}

}
