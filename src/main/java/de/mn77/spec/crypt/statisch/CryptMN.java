/*
 * Encrypts and decrypts text with a fixed, key-dependent chain of CryptString block transforms,
 * and writes the result in a 64-symbol alphabet behind a one-letter version prefix. stringVer
 * packs each character into two bytes, runs verV1 and prepends the version letter. stringEnt reads
 * that letter, passes the rest through CutString.relCut, decodes the alphabet back to bytes, runs
 * entV1 and rebuilds one character from every two bytes. entV1 applies the verV1 steps in exactly
 * reverse order, with ent=true or negated amounts, so any change to one chain must be mirrored in
 * the other.
 */
package de.mn77.spec.crypt.statisch;

import de.mn77.base.data.constant.OPTIONS_2;
import de.mn77.base.data.filter.CutString;
import de.mn77.base.error.Err;
import de.mn77.spec.crypt.werkzeug.cryptstringmn.CryptString;

public class CryptMN {

	/**
	 * Entschlüssle eine Nachricht
	 * 
	 */
	public static String stringEnt(final String schluessel, String t) {
		Err.ifEmpty(t);
		// The version comes from the first character, so 'a' yields 1; a character outside a–z
		// yields 0, which the check below rejects.
		final int version = version(t);
		t = minusVersion(t);
		final CryptString k = new CryptString(t, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#*");
		if(version == 1) entV1(k, schluessel);
		else Err.forbidden("Ungültige Version!");
		return k.text(OPTIONS_2.A);
	}//stringEnt
	
	
	/**
	 * Verschlüssle eine Nachricht
	 * 
	 */
	public static String stringVer(final String schluessel, final String t) {
		Err.ifEmpty(t);
		final CryptString k = new CryptString(t, true);
		final int version = 1;
		verV1(k, schluessel);
		// Both the encoded text and its decoding in stringEnt must use the same alphabet string.
		final String result = k.text("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#*");
		return plusVersion(result, version);
	}//stringVer
	
	
//- PRIVAT -----------------------------------------------------------------------------------------
	
	/** Entschlüssle mit Version1
	 * 
	 */
	private static void entV1(final CryptString k, String schluessel) {
		if(schluessel==null) schluessel = "DEFAULT_KEY_PLACEHOLDER";
		k.summeXorXor(48, true);
		k.add(64, (byte)-37, (byte)-91);
		k.schluesselMix1(48, schluessel, true);
		k.xorRechts(32, true);
		k.spring(128, -5);
		k.schluesselPlus(64, schluessel, true);
		k.scroll(16, 3);
		k.spiegeln(128);
		k.not();
		k.plusRechts(64, true);
		k.spring(128, -7);
		k.schluesselXor(64, schluessel);
		k.summeQuerXor(64, true);
	}//entV1
	
	
	
	/** Version entfernen
	 * 
	 */
	private static final String minusVersion(String t) {
		Err.ifEmpty(t);
		Err.ifTooSmall(2, t.length());
		t = CutString.relCut(t, 2, false);
		return t;
	}//minusVersion
	
	
	private static final String plusVersion(String t, final int version) {
		Err.ifEmpty(t);
		Err.ifOutOfBounds(1, 10, version, 2);
		// Version 1 becomes the prefix 'a', which version() maps back to 1.
		t = "abcdefghijklmnopqrstuvwxyz".charAt(version - 1) + t;
		return t;
	}//plusVersion
	
	
	/** Version ermitteln
	 * 
	 */
	private static final int version(final String t) {
		Err.ifEmpty(t);
		Err.ifTooSmall(2, t.length());
		return "abcdefghijklmnopqrstuvwxyz".indexOf(t.charAt(0)) + 1;
	}//version
	
	
	/** Verschlüssle mit Version1
	 * 
	 */
	private static void verV1(final CryptString k, String schluessel) {
		if(schluessel==null) schluessel = "DEFAULT_KEY_PLACEHOLDER";
		k.summeQuerXor(64, false);
		k.schluesselXor(64, schluessel);
		k.spring(128, 7);
		k.plusRechts(64, false);
		k.not();
		k.spiegeln(128);
		k.scroll(16, -3);
		k.schluesselPlus(64, schluessel, false);
		k.spring(128, 5);
		k.xorRechts(32, false);
		k.schluesselMix1(48, schluessel, false);
		// Undone by add(64, -37, -91) as the second step of entV1.
		k.add(64, (byte)37, (byte)91);
		k.summeXorXor(48, false);
	}//verV1
	
	
}//class
