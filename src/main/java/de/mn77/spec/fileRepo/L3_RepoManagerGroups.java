/*
 * Adds groups on top of the auto-managing layer. A group name becomes a prefixed subfolder
 * appended to the relative path, and a null group leaves the path unchanged. File operations pass
 * the extended path to L2_RepoManagerAuto, which creates missing folders and removes emptied ones.
 * Listing and group renaming go straight to its L1_RepoManager, so nothing is created or removed
 * by those calls. getDirs and getGroups split one folder's subfolders by the prefix, so plain
 * folders and groups can share a directory.
 */
package de.mn77.spec.fileRepo;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.util.Lib_Array;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;

/**
 * Gruppen sind Unterordner, deren Name mit "_" beginnt.
 * Ein Gruppenname darf nicht leer sein.
 */
public class L3_RepoManagerGroups {

	/**
	 * Created in the constructor; setRoot must be called before any path-based method.
	 */
	private final L2_RepoManagerAuto l2;
	/**
	 * iGroup prepends this prefix, and getDirs and getGroups filter with it.
	 */
	private final String groupPrefix = "_";

	public L3_RepoManagerGroups() {
		this.l2 = new L2_RepoManagerAuto();
	}

	public void dateiMove(String[] relPathOld, final String groupOld, final String filename, String[] relPathNew, final String groupNew) throws Err_FileSys {
		// Both paths are extended before the move. A group change inside the same folder, e.g.
		// {"a","_x"} to {"a","_y"}, therefore counts as a different folder and moves the file.
		relPathOld = this.iDirPath(relPathOld, groupOld);
		relPathNew = this.iDirPath(relPathNew, groupNew);
		this.l2.fileMove(relPathOld, filename, relPathNew);
	}

	public void fileAddCopy(final I_File source, final String[] relPath, final String group) throws Err_FileSys {
		this.l2.fileAddCopy(source, this.iDirPath(relPath, group));
	}

	public void fileAddMove(final I_File source, final String[] relPath, final String group) throws Err_FileSys {
		this.l2.fileAddMove(source, this.iDirPath(relPath, group));
	}

	public void fileDelete(final String[] relPath, final String group, final String filename) throws Err_FileSys {
		this.l2.fileDelete(this.iDirPath(relPath, group), filename);
	}

	public void fileRename(final String[] relPath, final String group, final String filenameOld, final String filenameNew) throws Err_FileSys {
		this.l2.fileRename(this.iDirPath(relPath, group), filenameOld, filenameNew);
	}

	public I_List<I_Directory> getDirs(final String[] relPath) throws Err_FileSys {
		// Keeps only subfolders without the prefix, e.g. "x" is listed but "_x" is not.
		return this.l2.l1.getDir(relPath).contentDirs(s -> !s.startsWith(this.groupPrefix));
	}

	public I_File getFile(final String[] relPath, final String group, final String filename) throws Err_FileSys {
		return this.l2.getFile(this.iDirPath(relPath, group), filename);
	}

	public I_List<I_File> getFiles(final String[] relPath, final String group) throws Err_FileSys {
		// Goes through L1 directly, so a missing group folder raises instead of being created.
		final I_Directory dir = this.l2.l1.getDir(this.iDirPath(relPath, group));
		return dir.contentFiles();
	}

	public I_List<I_Directory> getGroups(final String[] relPath) throws Err_FileSys {
		return this.l2.l1.getDir(relPath).contentDirs(s -> s.startsWith(this.groupPrefix));
	}

	public I_Directory getRoot() throws Err_FileSys {
		return this.l2.getRoot();
	}

	public void groupRename(final String[] relPath, final String groupNameOld, final String groupNameNew) throws Err_FileSys {
		// Nulls are rejected here because iGroup would turn a null name into null instead of a
		// prefixed folder name.
		Err.ifNull(relPath, groupNameOld, groupNameNew);
		this.l2.l1.dirRename(relPath, this.iGroup(groupNameOld), this.iGroup(groupNameNew));
	}

	public void setRoot(final I_Directory dir) {
		this.l2.setRoot(dir);
	}

	private String[] iDirPath(final String[] relPath, String group) {
		group = this.iGroup(group);
		// e.g. {"a"} with group "b" gives {"a","_b"}.
		return group == null ? relPath : Lib_Array.concat(String.class, relPath, group);
	}

	private String iGroup(final String groupName) {
		if(groupName == null) return null;
		// An empty name would leave only the bare prefix as the folder name, so it is rejected;
		// null stays allowed and means no group.
		if(groupName.length() == 0) Err.invalid("Gruppenname ist leer");
		return this.groupPrefix + groupName;
	}

}
