/*
 * Pairs one scanned file with its folder names relative to root.
 */
package de.mn77.spec.fileRepo;

import de.mn77.base.sys.file.I_File;

public record R_ScanResult(String[] relPath, I_File file) {}
