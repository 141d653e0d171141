/*
 * Wraps one absolute file path. Copy, move and rename fail with Err_FileSys when the target
 * exists; after a successful move or rename, this handle points at the new path.
 */
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the outside library's class of this name: a file on disk.
 */
public class MFile implements I_File {

	private File file;


	public MFile( final File file ) {
		this.file = file.getAbsoluteFile();
	}

	public MFile( final String path ) {
		this( new File( path ) );
	}

	public I_File copy( final I_Directory dir ) throws Err_FileSys {
		final File target = new File( dir.getPathAbsolute(), this.file.getName() );
		Lib_FileSys.copyFile( this.file, target );
		return new MFile( target );
	}

	public void delete() throws Err_FileSys {
		try {
			Files.delete( this.file.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "File can't be deleted: " + this.file, e );
		}
	}

	public boolean exists() {
		return this.file.isFile();
	}

	public File getFile() {
		return this.file;
	}

	public String getName() {
		return this.file.getName();
	}

	public I_Directory getParentDir() {
		return new MDir( this.file.getParentFile() );
	}

	public String getPathAbsolute() {
		return this.file.getPath();
	}

	public void move( final I_Directory dir ) throws Err_FileSys {
		this.iMoveTo( new File( dir.getPathAbsolute(), this.file.getName() ) );
	}

	public void rename( final String newName ) throws Err_FileSys {
		this.iMoveTo( new File( this.file.getParentFile(), newName ) );
	}

	@Override
	public String toString() {
		return this.file.getPath();
	}

	private void iMoveTo( final File target ) throws Err_FileSys {
		try {
			Files.move( this.file.toPath(), target.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "File can't be moved: " + this.file + " -> " + target, e );
		}
		this.file = target;
	}

}
