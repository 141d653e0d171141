/*
 * Computes MD5 hashes as 32-digit lowercase hex strings, for files, for a copy made from one file
 * to another, and for strings. The I_File and path-string overloads resolve to java.io.File and
 * delegate to the two File-based methods. Those methods stream the data through a JavaDigest in 8
 * KB chunks.
 */
package de.mn77.spec.crypt.statisch;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MFile;
import de.mn77.lib.crypt.digest.JAVA_DIGEST;
import de.mn77.lib.crypt.digest.JavaDigest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;

public class HashMD5 {


	private static String iToString(final byte[] ba) {
		// Signum 1 reads the digest as a non-negative number, and %032x pads with leading zeros,
		// so a digest that starts with zero bytes still gives 32 digits.
		final BigInteger bigInt = new BigInteger(1, ba);
		return String.format("%032x", bigInt);
	}//iToString


	public static String hashFile(final File f) throws Err_FileSys {
		final JavaDigest digest = new JavaDigest(JAVA_DIGEST.MD5);
		final byte[] buffer = new byte[8192];
		int read = 0;
		InputStream is = null;
		try {
			is = new FileInputStream(f);
			while((read = is.read(buffer)) > 0) digest.add(buffer, 0, read);
			return iToString(digest.compute());
		} catch(final IOException e) {
			throw Err.wrap(e, "Datei kann nicht verarbeitet werden!");
		}
		finally {
			if(is != null) {
				try {
					is.close();
				} catch(final IOException e) {
					throw Err.wrap(e, "Datei kann nicht geschlossen werden!");
				}//catch
			}//if
		}//finally
	}//hashFile


	public static String hashFile(final File von, final File nach) throws Err_FileSys {
		final JavaDigest digest = new JavaDigest(JAVA_DIGEST.MD5);
		final byte[] buffer = new byte[8192];
		int read = 0;
		RandomAccessFile raf_von = null;
		RandomAccessFile raf_nach = null;
		try {
			raf_von = new RandomAccessFile(von, "r");
			raf_nach = new RandomAccessFile(nach, "rw");
			// Presizing the target to the source length also shortens an existing longer target,
			// so the copy ends up holding just the source bytes.
			raf_nach.setLength(raf_von.length());
			while((read = raf_von.read(buffer)) > 0)
					{
						// Each chunk is written and hashed in the same pass, so the returned hash
						// is that of the bytes copied.
						raf_nach.write(buffer, 0, read);
						digest.add(buffer, 0, read);
					}
			return iToString(digest.compute());
		} catch(final IOException e) {
			throw Err.wrap(e, "Datei kann nicht verarbeitet werden!");
		}
		finally {
			// Close failures here are only reported through MOut.error, so a hash already computed
			// is still returned; the nested finally closes the target even when closing the source
			// fails.
			try {
				if(raf_von != null) raf_von.close();
			} catch(final IOException e) {
				MOut.error(e, "Datei kann nicht geschlossen werden!");
			}//catch
			finally {
				if(raf_nach != null) {
					try {
						raf_nach.close();
					} catch(final IOException e) {
						MOut.error(e, "Datei kann nicht geschlossen werden!");
					}//catch
				}//if
			}//finally
		}//finally
	}//hashFile



	public static String hashFile(final I_File datei) throws Err_FileSys {
		return HashMD5.hashFile(datei.getFile());
	}//hashFile


	public static String hashFile(final I_File von, final I_File nach) throws Err_FileSys {
		return HashMD5.hashFile(von.getFile(), nach.getFile());
	}//hashFile


	public static String hashFile(final String s) throws Err_FileSys {
		return HashMD5.hashFile(new MFile(s));
	}//hashFile


	public static String hashFile(final String von, final String nach) throws Err_FileSys {
		return HashMD5.hashFile(new MFile(von), new MFile(nach));
	}//hashFile


	public static String hashString(final String s) {
		final JavaDigest digest = new JavaDigest(JAVA_DIGEST.MD5);
		// getBytes() uses the platform default charset, so the hash of non-ASCII text can differ
		// between systems.
		return iToString(digest.compute(s.getBytes()));
	}//hashString


	public static void main(final String[] args) throws Err_FileSys {
		MOut.print(HashMD5.hashString("Hello"));
	}//main

}//class
