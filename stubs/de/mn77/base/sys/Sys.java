package de.mn77.base.sys;

import java.io.File;

/**
 * Stand-in for the outside library's class of this name.
 */
public class Sys {

	public static String getSeperatorDir() {
		return File.separator;
	}

	public static void sleepSeconds( final int seconds ) {
		try {
			Thread.sleep( seconds * 1000L );
		}
		catch( final InterruptedException e ) {
			Thread.currentThread().interrupt();
		}
	}

}
