package de.mn77.base.data.util;

import java.security.SecureRandom;

/**
 * Stand-in for the outside library's class of this name.
 */
public class Lib_Random {

	private static final SecureRandom random = new SecureRandom();


	/**
	 * @return a number from min to max, both included
	 */
	public static int getInt( final int min, final int max ) {
		return min + Lib_Random.random.nextInt( max - min + 1 );
	}

	/**
	 * @return length characters, taken from the kinds asked for and the extra characters
	 */
	public static String getString( final int length, final boolean digits, final boolean lower, final boolean upper, final String extra ) {
		final String chars = (digits ? "0123456789" : "") + (lower ? "abcdefghijklmnopqrstuvwxyz" : "") + (upper ? "ABCDEFGHIJKLMNOPQRSTUVWXYZ" : "") + (extra == null ? "" : extra);
		final char[] result = new char[length];
		for( int i = 0; i < length; i++ )
			result[i] = chars.charAt( Lib_Random.random.nextInt( chars.length() ) );
		return new String( result );
	}

	public static String shuffleChars( final String text ) {
		final char[] chars = text.toCharArray();
		for( int i = chars.length - 1; i > 0; i-- ) {
			final int j = Lib_Random.random.nextInt( i + 1 );
			final char c = chars[i];
			chars[i] = chars[j];
			chars[j] = c;
		}
		return new String( chars );
	}

}
