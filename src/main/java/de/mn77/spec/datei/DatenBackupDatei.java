/*
 * Keeps one text file together with a single backup. Reading returns the active file's text. Each
 * write first moves the current file aside to a ".bak" copy and then writes the new content. With
 * archiving on, every write also leaves a copy named with a timestamp and a random tail, so older
 * versions pile up.
 */
package de.mn77.spec.datei;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.datetime.format.FORM_DATE;
import de.mn77.base.data.datetime.format.FORM_TIME;
import de.mn77.base.data.util.Lib_Random;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.Sys;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.Lib_FileSys;
import de.mn77.base.sys.file.Lib_TextFile;
import de.mn77.base.sys.file.MFile;

public class DatenBackupDatei {
	
	private final String pfad;
	private final String name;
	private final String suffix;
	private final boolean archiv;
	
	
	public DatenBackupDatei(final String pfad, final String name, final String suffix, final boolean archiv) {
		this.pfad = pfad;
		this.name = name;
		this.suffix = suffix;
		this.archiv = archiv;
	}
	
	
	/**
	 * Returns null, not an empty string, when no active file exists yet.
	 */
	public String lesen() throws Err_FileSys {
		I_File aktiv = this.iDatei(STATUS.AKTIV);
		return aktiv.exists() ? Lib_TextFile.read( aktiv.getFile() ) : null;
	}
	
	
	public void schreiben(final String inhalt) throws Err_FileSys {
		I_File aktiv = this.iDatei(STATUS.AKTIV);
		final I_File backup = this.iDatei(STATUS.BACKUP);
		final I_File archiv = this.iDatei(STATUS.ARCHIV);
		
		if(aktiv.exists()) {																		// Backup machen
			if(this.archiv)
				Lib_FileSys.copyFile(aktiv.getFile(), archiv.getFile());  			// Archiv...
			if( backup.exists() )
				backup.delete();
			// Because the file is renamed rather than copied, the active path does not exist until
			// the new content is written below.
			aktiv.rename( backup.getName() );
		}
		
		aktiv = this.iDatei(STATUS.AKTIV);
		Lib_TextFile.set(aktiv.getFile(), inhalt);
	}
	
	
	private I_File iDatei(final STATUS status) {
		String d = this.pfad+Sys.getSeperatorDir()+this.name;
		
		if(status == STATUS.AKTIV)
			d += (this.suffix.length() == 0 ? "" : "."+this.suffix);
		else {
			// Backup and archive names drop the suffix, so name "notes" with suffix "txt" is
			// backed up as "notes.bak", not "notes.txt.bak".
			d += ".bak";
			if(status == STATUS.ARCHIV)
				d += "_" + new MDateTime().toString(FORM_DATE.YEAR_4, FORM_DATE.MONTH_2, FORM_DATE.DAY_2, "_", FORM_TIME.STD_2, FORM_TIME.MIN_2, FORM_TIME.SEK_2) + "_" + Lib_Random.getString(4, true, true, true, null);
		}
		
		return new MFile(d);
	}
	
	
	
	private enum STATUS {
		AKTIV, BACKUP, ARCHIV
	}
}
