/*
 * Wraps one absolute directory path. All listing goes through iList, which sorts by path and gives
 * nothing when the directory can't be listed. After rename, this handle points at the new path.
 */
package de.mn77.base.sys.file;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Predicate;

/**
 * Stand-in for the outside library's directory class: a directory on disk. Its content is listed
 * in the order of the names.
 */
public class MDir implements I_Directory {

	private File dir;


	public MDir( final File dir ) {
		this.dir = dir.getAbsoluteFile();
	}

	public MDir( final String path ) {
		this( new File( path ) );
	}

	public I_List<I_FileSys_Item> content() {
		final I_List<I_FileSys_Item> result = new SimpleList<>();
		for( final File f : this.iList() )
			result.add( f.isDirectory() ? new MDir( f ) : new MFile( f ) );
		return result;
	}

	public I_List<I_Directory> contentDirs( final Predicate<String> name ) {
		final I_List<I_Directory> result = new SimpleList<>();
		for( final File f : this.iList() )
			if( f.isDirectory() && name.test( f.getName() ) )
				result.add( new MDir( f ) );
		return result;
	}

	public I_List<I_File> contentFiles() {
		return this.contentFiles( false );
	}

	public I_List<I_File> contentFiles( final boolean recursive ) {
		final I_List<I_File> result = new SimpleList<>();
		for( final File f : this.iList() )
			if( f.isFile() )
				result.add( new MFile( f ) );
			else if( recursive && f.isDirectory() )
				for( final I_File sub : new MDir( f ).contentFiles( true ) )
					result.add( sub );
		return result;
	}

	public I_Directory dirFlex( final String name ) throws Err_FileSys {
		final File sub = new File( this.dir, name );
		return sub.isDirectory() ? new MDir( sub ) : this.dirNew( name );
	}

	public I_Directory dirMust( final String name ) throws Err_FileSys {
		final File sub = new File( this.dir, name );
		if( !sub.isDirectory() )
			throw new Err_FileSys( "Directory not found: " + sub, null );
		return new MDir( sub );
	}

	public I_Directory dirNew( final String name ) throws Err_FileSys {
		final File sub = new File( this.dir, name );
		try {
			Files.createDirectory( sub.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Directory can't be created: " + sub, e );
		}
		return new MDir( sub );
	}

	public I_File fileMust( final String name ) throws Err_FileSys {
		final File f = new File( this.dir, name );
		if( !f.isFile() )
			throw new Err_FileSys( "File not found: " + f, null );
		return new MFile( f );
	}

	public I_Directory getParentDir() {
		return new MDir( this.dir.getParentFile() );
	}

	public String getPathAbsolute() {
		return this.dir.getPath();
	}

	/**
	 * Files.deleteIfExists fails on a directory that still has content.
	 */
	public void lazyDelete() throws Err_FileSys {
		try {
			Files.deleteIfExists( this.dir.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Directory can't be deleted: " + this.dir, e );
		}
	}

	public void rename( final String newName ) throws Err_FileSys {
		final File target = new File( this.dir.getParentFile(), newName );
		try {
			Files.move( this.dir.toPath(), target.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Directory can't be renamed: " + this.dir + " -> " + target, e );
		}
		this.dir = target;
	}

	@Override
	public String toString() {
		return this.dir.getPath();
	}

	private File[] iList() {
		final File[] files = this.dir.listFiles();
		if( files == null )
			return new File[0];
		Arrays.sort( files );
		return files;
	}

}
