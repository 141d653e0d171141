/*
 * Resolves folder paths, given as arrays of folder names, below a settable root directory, and
 * runs single file and folder operations there without creating or removing any folders along the
 * way. Every path-based method walks down from root through iDirectory, so setRoot has to be
 * called first. The relative-path getters work the other way: they cut root's absolute path off an
 * item's path and split the rest into folder names. isInRoot and those getters test containment by
 * whole path elements.
 */
package de.mn77.spec.fileRepo;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.filter.CutString;
import de.mn77.base.data.filter.FilterString;
import de.mn77.base.data.util.Lib_Array;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.Sys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.I_FileSys_Item;

import java.nio.file.Paths;

/**
 * Layer grundlegender Datei- und Ordneraktionen, relativ zu einem Root-Ordner.
 * Leere Ordner werden hier nicht automatisch angelegt oder entfernt.
 */
public class L1_RepoManager {

	/**
	 * Stays null until setRoot is called; only getDir rejects a null root explicitly.
	 */
	private I_Directory root = null;

	public void dirDelete(final String[] relPath, final String dirName) throws Err_FileSys {
		// The folder's own name is appended to the path, e.g. {"a"} and "b" give {"a","b"}, so the
		// folder itself is resolved and deleted.
		final String[] path = Lib_Array.concat(String.class, relPath, dirName);
		final I_Directory dir = this.iDirectory(path);
		dir.lazyDelete();
	}

	/**
	 * Legt einen neuen Ordner im angegebenen Pfad an.
	 */
	public void dirNew(final String[] relPath, final String name) throws Err_FileSys {
		// Only the parent path is resolved; no missing folders on the way are created here.
		final I_Directory dir = this.iDirectory(relPath);
		dir.dirNew(name);
	}

	public void dirRename(final String[] relPath, final String nameOld, final String nameNew) throws Err_FileSys {
		// The old name is appended so that the folder itself is resolved before it is renamed in
		// place.
		final String[] path = Lib_Array.concat(String.class, relPath, nameOld);
		final I_Directory dir = this.iDirectory(path);
		dir.rename(nameNew);
	}

	/**
	 * Kopiert die Datei in den Zielpfad und liefert die Kopie zurück.
	 */
	public I_File fileAddCopy(final I_File source, final String[] targetRelPath) throws Err_FileSys {
		// The target folder must already exist at this layer; the copy the file library creates is
		// returned.
		final I_Directory targetDir = this.iDirectory(targetRelPath);
		return source.copy(targetDir);
	}

	/**
	 * Verschiebt die Datei in den Zielpfad.
	 */
	public void fileAddMove(final I_File file, final String[] targetRelPath) throws Err_FileSys {
		final I_Directory targetDir = this.iDirectory(targetRelPath);
		file.move(targetDir);
	}

	/**
	 * Löscht eine Datei.
	 */
	public void fileDelete(final String[] relPath, final String filename) throws Err_FileSys {
		final I_Directory dir = this.iDirectory(relPath);
		dir.fileMust(filename).delete();
	}

	/**
	 * Benennt eine Datei um.
	 */
	public void fileRename(final String[] relPath, final String filenameOld, final String filenameNew) throws Err_FileSys {
		final I_Directory dir = this.iDirectory(relPath);
		dir.fileMust(filenameOld).rename(filenameNew);
	}

	public I_Directory getDir(final String... relPath) throws Err_FileSys {
		// An empty path makes iDirectory return root unchanged, so without this check a null root
		// would be returned instead of failing.
		Err.ifNull(this.root);
		return this.iDirectory(relPath);
	}

	/**
	 * Alle Ordnerpfad-Bestandteile relativ zu root.
	 */
	public String[] getDirNamesRelative(final I_FileSys_Item item) {
		// A folder item contributes its own name, while a file only contributes its parent folder,
		// unlike getDirsRelative.
		return this.iGetDirNamesRelative(this.root, item);
	}

	public String[] getDirsRelative(final I_FileSys_Item item) {
		// Always starts from the item's parent folder, so for a folder item the folder's own name
		// is left out.
		return this.iGetRelativePath(this.root, item);
	}

	public I_File getFile(final String[] relPath, final String filename) throws Err_FileSys {
		final I_Directory dir = this.iDirectory(relPath);
		return dir.fileMust(filename);
	}

	public I_Directory getRoot() {
		return this.root;
	}

	/**
	 * Gibt an, ob sich das Item unterhalb von root befindet.
	 */
	public boolean isInRoot(final I_FileSys_Item item) {
		// A null absolute path is replaced by the empty path so that Paths.get does not fail on
		// it.
		String absolute = item.getPathAbsolute();
		if( absolute == null ) absolute = "";
		final String root = this.root.getPathAbsolute();
		// Compared by path elements, so a sibling folder whose name begins with root's is outside.
		return Paths.get(absolute).startsWith(root);
	}

	public void setRoot(final I_Directory dir) {
		this.root = dir;
	}

	private I_Directory iDirectory(final String... relPath) throws Err_FileSys {
		// Walks one name at a time from root; an empty array yields root itself.
		I_Directory result = this.root;
		for(final String name : relPath)
			result = result.dirMust(name);
		return result;
	}

	private String[] iGetDirNamesRelative(final I_Directory base, final I_FileSys_Item item) {
		Err.ifNull(base, item);

		// A file is reduced to its parent folder, so only directory names come back.
		String pathAbsolute = item instanceof I_File ? item.getParentDir().getPathAbsolute() : item.getPathAbsolute();
		final String root = base.getPathAbsolute();

		// The element-wise prefix check runs before any string cutting, so an item outside root
		// raises first.
		if( !Paths.get(pathAbsolute).startsWith(root) )
			Err.invalid("Datei nicht im Root", item.getPathAbsolute(), base.getPathAbsolute());

		// Drops root's characters, e.g. root /r and path /r/a/b leave /a/b; a path equal to root
		// leaves an empty rest.
		String relativePart = pathAbsolute.length() <= root.length()
			? ""
			: CutString.cut(pathAbsolute, root.length(), false);
		final char delimiter = Sys.getSeperatorDir().charAt(0);
		// Leading and trailing separators are stripped so that splitting /a/b/ gives {"a","b"}
		// with no empty elements.
		relativePart = FilterString.trim(relativePart, new char[]{delimiter}, true, true);
		return ConvertString.toStringArray(delimiter, relativePart);
	}

	private String[] iGetRelativePath(final I_Directory base, final I_FileSys_Item item) {
		final String pathAbsolute = item.getParentDir().getPathAbsolute();
		final String root = base.getPathAbsolute();

		if( !Paths.get(pathAbsolute).startsWith(root) )
			Err.invalid("Datei nicht im Root", item.getPathAbsolute(), base.getPathAbsolute());

		// Same cut as iGetDirNamesRelative, but always applied to the parent folder's path.
		String pathPart = pathAbsolute.length() > root.length()
			? CutString.cut(pathAbsolute, root.length(), false)
			: "";

		pathPart = FilterString.trim(pathPart, new char[]{Sys.getSeperatorDir().charAt(0)}, true, true);
		return ConvertString.toStringArray(Sys.getSeperatorDir(), pathPart);
	}

}
