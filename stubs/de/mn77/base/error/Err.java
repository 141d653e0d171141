/*
 * Each error is built by iError as an Err_Runtime whose message is the given text, followed by the
 * details in brackets as Arrays.toString prints them.
 */
package de.mn77.base.error;

import java.util.Arrays;
import java.util.Objects;

/**
 * Stand-in for the outside library's class of this name: each check throws an Err_Runtime when it
 * fails; direct, invalid, forbidden, todo and wrap always throw. They are declared to return the
 * error, so a caller may write "throw Err.direct(..)".
 */
public class Err {

	public static Err_Runtime direct( final Object... details ) {
		throw Err.iError( "Error", null, details );
	}

	public static void exit( final Throwable t ) {
		Err.show( t );
		System.exit( 1 );
	}

	public static Err_Runtime forbidden( final Object... details ) {
		throw Err.iError( "Forbidden", null, details );
	}

	public static void ifEmpty( final String... texts ) {
		Err.ifNull( (Object[])texts );
		for( final String text : texts )
			if( text.length() == 0 )
				throw Err.iError( "Empty text", null );
	}

	public static void ifEqual( final long a, final long b ) {
		if( a == b )
			throw Err.iError( "Values are equal", null, a, b );
	}

	public static void ifNot( final Object expected, final Object actual ) {
		if( !Objects.equals( expected, actual ) )
			throw Err.iError( "Unexpected value", null, "expected: " + expected, "actual: " + actual );
	}

	public static void ifNull( final Object... objects ) {
		if( objects == null )
			throw Err.iError( "Null value", null );
		for( int i = 0; i < objects.length; i++ )
			if( objects[i] == null )
				throw Err.iError( "Null value", null, "argument: " + (i + 1) );
	}

	/**
	 * Fails when value lies outside -limit..limit.
	 */
	public static void ifOutOfBounds( final int limit, final int value ) {
		Err.ifOutOfBounds( -limit, limit, value );
	}

	public static void ifOutOfBounds( final int min, final int max, final int... values ) {
		for( final int value : values )
			if( value < min || value > max )
				throw Err.iError( "Value out of bounds", null, value, min + ".." + max );
	}

	public static void ifTooSmall( final int min, final int value ) {
		if( value < min )
			throw Err.iError( "Value too small", null, value, "min: " + min );
	}

	public static Err_Runtime invalid( final Object... details ) {
		throw Err.iError( "Invalid value", null, details );
	}

	public static void show( final Throwable t ) {
		t.printStackTrace();
	}

	public static Err_Runtime todo( final Object... details ) {
		throw Err.iError( "Not implemented", null, details );
	}

	public static Err_Runtime wrap( final Throwable t, final Object... details ) {
		throw Err.iError( t.getMessage(), t, details );
	}

	private static Err_Runtime iError( final String message, final Throwable cause, final Object... details ) {
		// Example: ifOutOfBounds( 1, 3, 5 ) gives "Value out of bounds [5, 1..3]".
		final String text = details == null || details.length == 0 ? message : message + " " + Arrays.toString( details );
		return new Err_Runtime( text, cause );
	}

}
