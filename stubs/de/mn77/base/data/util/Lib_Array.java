package de.mn77.base.data.util;

import java.lang.reflect.Array;

/**
 * Stand-in for the outside library's class of this name.
 */
public class Lib_Array {

	/**
	 * @return a new array holding array, then more
	 */
	@SafeVarargs
	@SuppressWarnings( "unchecked" )
	public static <T> T[] concat( final Class<T> type, final T[] array, final T... more ) {
		final T[] result = (T[])Array.newInstance( type, array.length + more.length );
		System.arraycopy( array, 0, result, 0, array.length );
		System.arraycopy( more, 0, result, array.length, more.length );
		return result;
	}

}
