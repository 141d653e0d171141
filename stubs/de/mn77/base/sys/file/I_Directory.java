package de.mn77.base.sys.file;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.error.Err_FileSys;

import java.util.function.Predicate;

/**
 * Stand-in for the outside library's interface of this name.
 */
public interface I_Directory extends I_FileSys_Item {

	/**
	 * @return the files and directories in this directory
	 */
	I_List<I_FileSys_Item> content();

	/**
	 * @return the directories in this directory whose name is accepted
	 */
	I_List<I_Directory> contentDirs( Predicate<String> name );

	I_List<I_File> contentFiles();

	/**
	 * @param recursive also the files in all sub-directories
	 */
	I_List<I_File> contentFiles( boolean recursive );

	/**
	 * @return the sub-directory, made when missing
	 */
	I_Directory dirFlex( String name ) throws Err_FileSys;

	/**
	 * @return the existing sub-directory, else Err_FileSys
	 */
	I_Directory dirMust( String name ) throws Err_FileSys;

	I_Directory dirNew( String name ) throws Err_FileSys;

	/**
	 * @return the existing file, else Err_FileSys
	 */
	I_File fileMust( String name ) throws Err_FileSys;

	/**
	 * Removes the directory if it is there.
	 */
	void lazyDelete() throws Err_FileSys;

	void rename( String newName ) throws Err_FileSys;

}
