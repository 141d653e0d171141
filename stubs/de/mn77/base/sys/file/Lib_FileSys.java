/*
 * Copies one file; any IOException, such as an existing target, becomes Err_FileSys.
 */
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the outside library's class of this name.
 */
public class Lib_FileSys {

	public static void copyFile( final File source, final File target ) throws Err_FileSys {
		try {
			Files.copy( source.toPath(), target.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "File can't be copied: " + source + " -> " + target, e );
		}
	}

}
