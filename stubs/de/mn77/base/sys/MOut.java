package de.mn77.base.sys;

/**
 * Stand-in for the outside library's class of this name: prints the objects, separated by a space,
 * as one line.
 */
public class MOut {

	public static void dev( final Object... objects ) {
		MOut.print( objects );
	}

	public static void error( final Throwable t, final Object... objects ) {
		System.err.println( MOut.iLine( objects ) );
		t.printStackTrace();
	}

	public static void print( final Object... objects ) {
		System.out.println( MOut.iLine( objects ) );
	}

	private static String iLine( final Object... objects ) {
		final StringBuilder sb = new StringBuilder();
		for( int i = 0; i < objects.length; i++ )
			sb.append( i == 0 ? "" : " " ).append( objects[i] );
		return sb.toString();
	}

}
