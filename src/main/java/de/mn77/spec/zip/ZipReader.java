/*
 * Reads an existing zip archive by path: open loads it, getList returns the entry names,
 * extractToFile and extractToText copy one entry's bytes to a file or into a UTF-8 string, and
 * close releases it. Every access method checks the open flag first. Close resets zip and the flag
 * so the instance can open another archive.
 */
package de.mn77.spec.zip;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Access content of an existing zip archive.
 * You can extract files and texts.
 * Write modifications is not supported.
 */
public class ZipReader {

	private ZipFile zip = null;
	private boolean open;


	public void close() throws IOException {
		if( !this.open )
			Err.direct( "Stream not open!" );

		if( this.zip != null )
			this.zip.close();
		this.zip = null;
		this.open = false;
	}

	public void extractToFile( final String name, final String dest ) throws IOException {
		if( !this.open )
			Err.direct( "Stream not open!" );

		// The entry is looked up by its exact stored name, as returned by getList.
		final ZipEntry ze = this.zip.getEntry( name );

		BufferedInputStream bis = null;
		// Starts empty, so if no bytes are reported available the destination is still created, as
		// an empty file.
		byte[] buffer = new byte[0];
		try {
			bis = new BufferedInputStream( this.zip.getInputStream( ze ) );
			// The buffer is sized by available() and read until it is full.
			final int avail = bis.available();
			if( avail > 0 ) {
				buffer = new byte[avail];
				bis.readNBytes( buffer, 0, avail );
			}
		} finally {
			if( bis != null )
				bis.close();
		}

		BufferedOutputStream bos = null;
		try {
			// The destination is created or replaced with the bytes read above.
			bos = new BufferedOutputStream( new FileOutputStream( dest ) );
			bos.write( buffer, 0, buffer.length );
		} finally {
			if( bos != null )
				bos.close();
		}
	}

	public String extractToText( final String name ) throws IOException {
		if( !this.open )
			Err.direct( "Stream not open!" );

		final ZipEntry ze = this.zip.getEntry( name );

		BufferedInputStream bis = null;
		byte[] buffer = new byte[0];
		try {
			bis = new BufferedInputStream( this.zip.getInputStream( ze ) );
			final int avail = bis.available();
			if( avail > 0 ) {
				buffer = new byte[avail];
				bis.readNBytes( buffer, 0, avail );
			}
		} finally {
			if( bis != null )
				bis.close();
		}
		// Decoded as UTF-8, matching how ZipCreator.addText encodes text.
		return new String( buffer, "UTF-8" );
	}

	public I_List<String> getList() {
		if( !this.open )
			Err.direct( "Stream not open!" );

		final Enumeration<? extends ZipEntry> enu = this.zip.entries();
		final I_List<String> list = new SimpleList<>();
		while( enu.hasMoreElements() ) {
			final ZipEntry zipEntry = enu.nextElement();
			list.add( zipEntry.getName() );
		}
		return list;
	}

	public void open( final String file ) throws IOException {
		if( this.open )
			throw Err.direct( "Creator already open!" );

		this.zip = new ZipFile( file );
		// Set only after ZipFile opened without an exception, so a failed open leaves the reader
		// closed.
		this.open = true;
	}
}
