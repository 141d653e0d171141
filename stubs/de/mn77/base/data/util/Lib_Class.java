package de.mn77.base.data.util;

import de.mn77.base.error.Err;

/**
 * Stand-in for the outside library's class of this name.
 */
public class Lib_Class {

	/**
	 * Creates an object through the constructor without arguments.
	 */
	public static <T> T newInstance( final Class<T> type ) {
		try {
			return type.getDeclaredConstructor().newInstance();
		}
		catch( final ReflectiveOperationException e ) {
			throw Err.wrap( e, type );
		}
	}

}
