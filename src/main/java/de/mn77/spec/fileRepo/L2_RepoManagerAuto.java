package de.mn77.spec.fileRepo;

import de.mn77.base.data.CompareX;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.I_FileSys_Item;

/**
 * Legt fehlende Zielordner automatisch an und entfernt leer gewordene Ordner.
 */
public class L2_RepoManagerAuto {

	/**
	 * Protected so L3 can reach l1 directly for reads and group renames.
	 */
	protected L1_RepoManager l1 = new L1_RepoManager();

	/**
	 * Kopiert die Datei in den Zielpfad, fehlende Ordner werden angelegt.
	 */
	public I_File fileAddCopy(final I_File source, final String[] relPath) throws Err_FileSys {
		// l1 resolves the target with dirMust, so missing folders must exist before the copy.
		this.iDirFlex(relPath);
		return this.l1.fileAddCopy(source, relPath);
	}

	/**
	 * Verschiebt die Datei in den Zielpfad, fehlende Ordner werden angelegt.
	 */
	public void fileAddMove(final I_File source, final String[] relPath) throws Err_FileSys {
		this.iDirFlex(relPath);
		this.l1.fileAddMove(source, relPath);
	}

	/**
	 * Entfernt gleich die darüberliegenden Ordner, sofern diese jetzt leer sind.
	 *
	 * @param relPath Pfad der Datei rel. zum Root
	 */
	public void fileDelete(final String[] relPath, final String filename) throws Err_FileSys {
		this.l1.fileDelete(relPath, filename);

		// Runs after the delete, because the folder can only become empty once the file is gone.
		this.iDeleteEmptyDirs(relPath);
	}

	/**
	 * Verschiebt eine Datei zwischen den beiden Verzeichnissen.
	 * Hierbei werden, anders als beim l1-fileAddMove, fehlende Zielordner erzeugt
	 * bzw. leer gewordene Ordner entfernt.
	 * Wenn die Datei identischen Pfad hat, wird sie gar nicht verschoben.
	 *
	 * @return false, wenn nichts verschoben wurde, sonst true
	 */
	public boolean fileMove(final I_File file, final String[] pathNew) throws Err_FileSys {
		// Read before moving, since the file's location changes with the move.
		final String[] pathOld = this.getRelativePath(file);
		if( CompareX.isContentEqual(pathOld, pathNew) ) {
			MOut.dev("Ordner identisch! Datei wird nicht verschoben!");
			return false;
		}

		this.iDirFlex(pathNew);

		// On a failed move, false is returned. Target folders created by iDirFlex stay, and the
		// old path is not cleaned up.
		try {
			this.l1.fileAddMove(file, pathNew);
		}
		catch(final Err_FileSys efs) {
			return false;
		}

		// Only reached after a successful move, when the old folder may now be empty.
		this.iDeleteEmptyDirs(pathOld);
		return true;
	}

	/**
	 * Verschiebt eine Datei zwischen den beiden Verzeichnissen.
	 * Hierbei werden, anders als beim l1-fileAddMove, fehlende Zielordner erzeugt
	 * bzw. leer gewordene Ordner entfernt.
	 * Wenn die Datei identischen Pfad hat, wird sie gar nicht verschoben.
	 */
	public I_File fileMove(final String[] relPathOld, final String filename, final String[] relPathNew) throws Err_FileSys {
		// Resolved before the comparison, so a missing file throws even when both paths are equal.
		final I_File file = this.l1.getFile(relPathOld, filename);

		if( CompareX.isContentEqual(relPathOld, relPathNew) ) {
			MOut.dev("Ordner identisch! Datei wird nicht verschoben!");
			return file;
		}

		this.iDirFlex(relPathNew);

		// Unlike the other overload, a failed move propagates as Err_FileSys.
		this.l1.fileAddMove(file, relPathNew);

		this.iDeleteEmptyDirs(relPathOld);
		return file;
	}

	/**
	 * Benennt eine Datei um.
	 */
	public void fileRename(final String[] relPath, final String filenameOld, final String filenameNew) throws Err_FileSys {
		this.l1.fileRename(relPath, filenameOld, filenameNew);
	}

	public I_File getFile(final String[] relPath, final String filename) throws Err_FileSys {
		return this.l1.getFile(relPath, filename);
	}

	public String[] getRelativePath(final I_File file) {
		return this.l1.getDirNamesRelative(file);
	}

	public I_Directory getRoot() {
		return this.l1.getRoot();
	}

	public boolean isInRoot(final I_FileSys_Item e) {
		return this.l1.isInRoot(e);
	}

	/**
	 * Liefert zurück:
	 * - alle relativen Unterverzeichnisse
	 * - alle Files, die sich darin befinden
	 */
	public I_List<R_ScanResult> scanFilesRecursive() {
		final I_List<I_File> files = this.l1.getRoot().contentFiles(true);
		final I_List<R_ScanResult> result = new SimpleList<>();
		for(final I_File file : files)
			result.add(new R_ScanResult(this.l1.getDirsRelative(file), file));
		return result;
	}

	public void setRoot(final I_Directory dir) {
		this.l1.setRoot(dir);
	}

	/**
	 * Removes folders bottom-up and stops at the first non-empty one. Root is never deleted
	 * because the loop ends at length 0. Example: ["a","b"] with b empty deletes b, then checks
	 * ["a"].
	 */
	private void iDeleteEmptyDirs(final String[] r) throws Err_FileSys {
		String[] relPath = r;
		// Leere Ordner von unten nach oben entfernen, Root bleibt erhalten
		while(relPath.length > 0 && this.l1.getDir(relPath).content().isEmpty()) {
			final String name = relPath[relPath.length - 1];
			final String[] t = new String[relPath.length - 1];
			System.arraycopy(relPath, 0, t, 0, t.length);
			relPath = t;
			this.l1.dirDelete(relPath, name);
		}
	}

	/**
	 * getDir() with no arguments checks that root is set. dirFlex then creates each missing level
	 * in order.
	 */
	private void iDirFlex(final String[] relPath) throws Err_FileSys {
		I_Directory dir = this.l1.getDir();
		for(final String dirName : relPath)
			dir = dir.dirFlex(dirName);
	}

}
