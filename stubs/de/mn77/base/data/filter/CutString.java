package de.mn77.base.data.filter;

/**
 * Stand-in for the outside library's class of this name. cut counts from 0, relCut from 1.
 */
public class CutString {

	/**
	 * @return with left the text before index, else the text from index on
	 */
	public static String cut( final String text, final int index, final boolean left ) {
		return left ? text.substring( 0, index ) : text.substring( index );
	}

	/**
	 * @return with left the first n characters, else the text from the n-th character on
	 */
	public static String relCut( final String text, final int n, final boolean left ) {
		return left ? text.substring( 0, n ) : text.substring( n - 1 );
	}

	/**
	 * @return length characters from the start-th on
	 */
	public static String relCut( final String text, final int start, final int length ) {
		return text.substring( start - 1, start - 1 + length );
	}

}
