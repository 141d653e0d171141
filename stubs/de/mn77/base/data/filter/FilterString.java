package de.mn77.base.data.filter;

/**
 * Stand-in for the outside library's class of this name.
 */
public class FilterString {

	/**
	 * Strips the given characters from the ends asked for.
	 */
	public static String trim( final String text, final char[] chars, final boolean left, final boolean right ) {
		final String set = new String( chars );
		int start = 0;
		int end = text.length();
		if( left )
			while( start < end && set.indexOf( text.charAt( start ) ) >= 0 )
				start++;
		if( right )
			while( end > start && set.indexOf( text.charAt( end - 1 ) ) >= 0 )
				end--;
		return text.substring( start, end );
	}

}
