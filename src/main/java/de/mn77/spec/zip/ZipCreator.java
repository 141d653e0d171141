/*
 * Writes a new zip archive: open creates the target file, addFile and addText each write one
 * complete entry, and close finishes the archive. The open flag and the stream are set together
 * and cleared together, so after close the same instance can open another target.
 */
package de.mn77.spec.zip;

import de.mn77.base.error.Err;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Create a zip archive.
 * You can add files and texts.
 */
public class ZipCreator {

	private boolean open = false;
	private ZipOutputStream zos;

	public void addFile( final String file ) throws IOException {
		this.addFile( file, file );
	}

	/**
	 * A leading slash is dropped so entry names stay relative; for example, /docs/a.txt is stored
	 * as docs/a.txt.
	 */
	public void addFile( final String f, String name ) throws IOException {
		if( !this.open )
			Err.direct( "Stream not open!" );

		if( name.startsWith( "/" ) )
			name = name.substring( 1 );

		final File file = new File( f );
		// Checked before an entry is started, so a missing source adds nothing to the archive.
		if( !file.exists() ) { throw new FileNotFoundException( f ); }
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream( new FileInputStream( file ) );
			final ZipEntry entry = new ZipEntry( name );
			this.zos.putNextEntry( entry );
			final byte[] buffer = new byte[1024];
			int bytesRead;
			while( (bytesRead = bis.read( buffer )) != -1 ) {
				this.zos.write( buffer, 0, bytesRead );
			}
			this.zos.closeEntry();
		}
		finally {
			// The source is closed even when copying into the archive fails.
			if( bis != null )
				bis.close();
		}
	}

	public void addText( final String filename, final String text ) throws IOException {
		if( !this.open )
			Err.direct( "Stream not open!" );

		final ZipEntry entry = new ZipEntry( filename );
		this.zos.putNextEntry( entry );
		// Text is stored as UTF-8 bytes, the encoding ZipReader uses when reading text back.
		this.zos.write( text.getBytes( "UTF-8" ) );
		this.zos.closeEntry();
	}

	public void close() throws IOException {
		if( !this.open )
			Err.direct( "Stream not open!" );

		if( this.zos != null )
			this.zos.close();
		this.zos = null;
		this.open = false;
	}

	public void open( final String target ) throws FileNotFoundException {
		if( this.open )
			throw Err.direct( "Creator already open!" );

		final File zipFile = new File( target );
		// An existing file is never overwritten.
		if( zipFile.exists() )
			throw Err.direct( "File already exists!", target );

		final FileOutputStream fos = new FileOutputStream( zipFile );
		this.zos = new ZipOutputStream( fos );
		// Flagged open only once the stream exists, so a failed open can be tried again.
		this.open = true;
	}
}
