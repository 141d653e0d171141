package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;

/**
 * Stand-in for the outside library's interface of this name. After rename and move the handle
 * points at the new place.
 */
public interface I_File extends I_FileSys_Item {

	/**
	 * @return the copy in the directory
	 */
	I_File copy( I_Directory dir ) throws Err_FileSys;

	void delete() throws Err_FileSys;

	boolean exists();

	File getFile();

	String getName();

	void move( I_Directory dir ) throws Err_FileSys;

	void rename( String newName ) throws Err_FileSys;

}
