package de.mn77.base.sys.file;

/**
 * Stand-in for the outside library's interface of this name: a file or a directory.
 */
public interface I_FileSys_Item {

	I_Directory getParentDir();

	String getPathAbsolute();

}
