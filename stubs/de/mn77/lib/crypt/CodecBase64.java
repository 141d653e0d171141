package de.mn77.lib.crypt;

import java.util.Base64;

/**
 * Stand-in for the outside library's class of this name.
 */
public class CodecBase64 {

	public static String encode( final byte[] bytes ) {
		return Base64.getEncoder().encodeToString( bytes );
	}

}
