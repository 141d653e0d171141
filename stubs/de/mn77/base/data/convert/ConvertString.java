package de.mn77.base.data.convert;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for the outside library's class of this name: splits a text at a literal delimiter; an
 * empty text gives no parts.
 */
public class ConvertString {

	public static List<String> toList( final String delimiter, final String text ) {
		return Arrays.asList( ConvertString.toStringArray( delimiter, text ) );
	}

	public static String[] toStringArray( final char delimiter, final String text ) {
		return ConvertString.toStringArray( "" + delimiter, text );
	}

	public static String[] toStringArray( final String delimiter, final String text ) {
		if( text.length() == 0 )
			return new String[0];
		return text.split( Pattern.quote( delimiter ), -1 );
	}

}
