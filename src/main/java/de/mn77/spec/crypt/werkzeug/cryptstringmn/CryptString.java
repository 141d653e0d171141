/*
 * Holds a byte array and transforms it in place, block by block, through the static operations of
 * CryptFunktionMN, returning itself so calls can be chained. Each block method copies a slice of
 * laenge bytes with i_kopie (the last slice may be shorter), transforms it and writes it back at
 * the same offset. The summe* methods instead collect the transformed blocks and concatenate them
 * with i_setzeListe, because their blocks may change length. Text enters either as two bytes per
 * character or decoded from an alphabet, and it leaves by the matching text method;
 * i_stringZuBytes and i_bytesZuString are inverse bit-packing steps.
 */
package de.mn77.spec.crypt.werkzeug.cryptstringmn;

import de.mn77.base.data.constant.OPTIONS_2;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;
import de.mn77.base.error.Warning;
import de.mn77.spec.crypt.statisch.CryptFunktionMN;

public class CryptString {
	/**
	 * Block size for the methods that take no length: add(byte), diff, not and xor.
	 */
	private final int     standardlaenge    = 64;
	/**
	 * Working buffer; i_setzeListe replaces it rather than resizing it, and the byte[] constructor
	 * stores the caller's array itself.
	 */
	private byte[]        bytes             = null;


	/**
	 * Debug helper that prints the signed byte values, comma separated, inside angle brackets on
	 * standard output; for example, {1,-2} prints <1,-2,>.
	 */
	public static void das(final byte[] o) {
		String result = "";
		for(final byte element : o) result += element + ",";
		System.out.println("<" + result + ">");
	}//das


	/**
	 * Pads a bit array with false entries up to the next multiple of bits; for example, 17 entries
	 * with bits 6 become 18, and an exact multiple comes back as a copy of the same length.
	 */
	private static boolean[] i_erweitereBin(final boolean[] bin, final int bits) {
		int binlen = bin.length;
		while((binlen % bits) > 0) binlen++;
		final boolean[] b = new boolean[binlen];
		System.arraycopy(bin, 0, b, 0, bin.length);
		return b;
	}//kopiereUndErweitereAufPaketUndBits


	/**
	 * Drops the trailing false entries and then the true sentinel before them, undoing the marker
	 * set in i_bytesZuString; for example, [1,0,1,1,0,0] becomes [1,0,1]. The input must hold at
	 * least one true entry.
	 */
	private static boolean[] i_kuerzeBin(final boolean[] bin) {
		int binlen = bin.length;
		while(!bin[binlen - 1]) binlen--;
		binlen--;
		final boolean[] b = new boolean[binlen];
		System.arraycopy(bin, 0, b, 0, binlen);
		return b;
	}//kopiereUndKuerzeLeereWerte


	public CryptString(final byte[] barr) {
		Err.ifNull(barr);
		this.bytes = barr;
	}//constructor


	/**
	 * With zeichen_n_bytes, each char becomes two bytes, high then low, so 'A' (65) yields 0, 65
	 * and text(OPTIONS_2.A) rebuilds it; otherwise getBytes() uses the platform default charset.
	 */
	public CryptString(final String t, final boolean zeichen_n_bytes) {
		Err.ifEmpty(t);
		Warning.ifOver(10000, t.length());
		if(zeichen_n_bytes) {
			this.bytes = new byte[t.length() * 2];
			int ergpos = 0;
			for(int i = 0; i < t.length(); i++) {
				final char z = t.charAt(i);
				this.bytes[ergpos] = (byte)(z / 256);
				ergpos++;
				this.bytes[ergpos] = (byte)(z % 256);
				ergpos++;
			}//for
			return;
		}//if
		this.bytes = t.getBytes();
	}//constructor


	/**
	 * Decodes s, which is written in the alphabet zeichen, back into bytes; it is the inverse of
	 * text(String).
	 */
	public CryptString(final String s, final String zeichen) {
		Err.ifNull(s, zeichen);
		Warning.ifOver(20000, s.length());
		Warning.ifOver(256, zeichen.length());
		this.bytes = this.i_stringZuBytes(zeichen, s);
	}//constructor


	/**
	 * Addiert einen Wert
	 * 
	 * @return Instanz dieses CryptString
	 * @param wert der zu addierende Wert
	 */
	public CryptString add(final byte wert) {
		Err.ifNull(wert);
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + this.standardlaenge) {
			t = CryptFunktionMN.add(this.i_kopie(i, this.standardlaenge), wert);
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//Add


	/**
	 * Addiert einen Wert
	 * 
	 * @return Instanz dieses CryptString
	 * @param wert der zu addierende Wert
	 */
	public CryptString add(final int laenge, final byte wert, final byte schritt) {
		Err.ifOutOfBounds(1024, laenge);
		Err.ifNull(wert);
		Err.ifNull(schritt);
		byte[] t;
		// System.arraycopy writes t.length bytes back at offset i, so a transform must keep the
		// slice's length; steps that change block length go through the summe* path instead.
		for(int i = 0; i < this.i_l(); i = i + laenge) {
			t = CryptFunktionMN.add(this.i_kopie(i, laenge), wert, schritt);
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}//for
		return this;
	}//Add


	/**
	 * Subtrahiert einen Wert
	 * 
	 * @return Instanz dieses CryptString
	 * @param zahl der zu subtrahierende Wert
	 */
	public CryptString diff(final byte zahl) {
		Err.ifNull(zahl);
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + this.standardlaenge) {
			t = CryptFunktionMN.diff(this.i_kopie(i, this.standardlaenge), zahl);
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//Differenz


	/**
	 * Negiert die Werte
	 * 
	 * @return Instanz dieses CryptString
	 */
	public CryptString not() {
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + this.standardlaenge) {
			t = CryptFunktionMN.nicht(this.i_kopie(i, this.standardlaenge));
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//not


	public CryptString plusRechts(final int laenge, final boolean ent) {
		Err.ifOutOfBounds(1024, laenge);
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + laenge) {
			t = CryptFunktionMN.plusRechts(this.i_kopie(i, laenge), ent);
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//plusRechts


	/**
	 * 
	 * 
	 * @return Instanz dieses CryptString
	 */
	public CryptString schluesselMix1(final int laenge, final String schluessel, final boolean ent) {
		Err.ifEmpty(schluessel);
		Err.ifOutOfBounds(1024, laenge);
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + laenge) {
			t = CryptFunktionMN.schluesselMix1(this.i_kopie(i, laenge), schluessel, ent);
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//schluesselMix


	/**
	 * Führt eine Schlüsseladdition durch
	 * 
	 * @return Instanz dieses CryptString
	 */
	public CryptString schluesselPlus(final int laenge, final String schluessel, final boolean ent) {
		Err.ifEmpty(schluessel);
		Err.ifOutOfBounds(1024, laenge);
		byte[] t;
		for(int p = 0; p < this.i_l(); p = p + laenge) {
			t = CryptFunktionMN.schluesselPlus(this.i_kopie(p, laenge), schluessel, ent);
			System.arraycopy(t, 0, this.bytes, p, t.length);
		}
		return this;
	}//schluesselPlus


	/** Führe eine XOR-Verknüpfung mit dem Schlüssel durch.
	 * 
	 * @param schluessel der Schlüssel
	 * @return Instanz dieses CryptString
	 */
	public CryptString schluesselXor(final int laenge, final String schluessel) {
		Err.ifEmpty(schluessel);
		Err.ifOutOfBounds(1024, laenge);
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + laenge) {
			t = CryptFunktionMN.schluesselXor(this.i_kopie(i, laenge), schluessel);
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//schluesselXor


	/**
	 * 
	 * 
	 * @return Instanz dieses CryptString
	 */
	public CryptString scroll(final int laenge, final int anzahl) {
		Err.ifOutOfBounds(1024, laenge);
		Err.ifNull(anzahl);
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + laenge) {
			t = CryptFunktionMN.scroll(this.i_kopie(i, laenge), anzahl);
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//scroll


	/**
	 * Spiegelt die Werte
	 * 
	 * @return Instanz dieses CryptString
	 */
	public CryptString spiegeln(final int laenge) {
		Err.ifOutOfBounds(1024, laenge);
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + laenge) {
			t = CryptFunktionMN.spiegeln(this.i_kopie(i, laenge));
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//spiegeln


	public CryptString spring(final int laenge, final int weite) {
		Err.ifOutOfBounds(1024, laenge);
		Warning.ifOutOfLimit(-128, 128, weite);
		// Jump widths -1, 0 and 1 are rejected with Err.invalid before any block is touched.
		if((weite >= -1) && (weite <= 1)) Err.invalid(weite);
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + laenge) {
			t = CryptFunktionMN.spring(this.i_kopie(i, laenge), weite);
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//spring


	/**
	 *
	 * Addiert immer einen Wert aus einem Paket zum bereits aufaddierten Wert des Nachbar-Wertes.
	 * 
	 * @return Instanz dieses CryptString
	 */
	public CryptString summeQuerXor(int laenge, final boolean ent) {
		// In decrypt mode each block is one byte longer than the length passed in, so the
		// decrypting call with 64 reads 65-byte blocks.
		if(ent) laenge++;
		final I_List<byte[]> l = new SimpleList<>();
		for(int i = 0; i < this.i_l(); i = i + laenge) l.add(CryptFunktionMN.summeQuerXor(this.i_kopie(i, laenge), ent));
		// Replaces the buffer with the concatenated blocks, whose total length may differ from the
		// old one.
		this.i_setzeListe(l);
		return this;
	}//summeQuerXor


	/**
	 *
	 * Addiert immer den aktuellen Wert zum ersten Wert eines Paketes
	 * 
	 * @return Instanz dieses CryptString
	 */
	public CryptString summeXorXor(int laenge, final boolean ent) {
		if(ent) laenge++;
		final I_List<byte[]> l = new SimpleList<>();
		for(int i = 0; i < this.i_l(); i = i + laenge) l.add(CryptFunktionMN.summeXorXor(this.i_kopie(i, laenge), ent));
		this.i_setzeListe(l);
		return this;
	}//summeXorXor


	/**
	 * Erhalte den CryptString als verschlüsselten Netzstring
	 * 
	 * @return der fertige CryptString als Netzstring
	 * @param zeichen_bytes A: je zwei Bytes ergeben ein Zeichen, sonst je ein Byte ein Zeichen
	 */
	public String text(final OPTIONS_2 zeichen_bytes) {
		final StringBuilder sb = new StringBuilder();
		if(zeichen_bytes == OPTIONS_2.A) {
			// Bytes are paired high then low into one char; with an odd count the last byte is
			// left out because the loop stops before length-1, so 3 bytes give 1 char.
			for(int i = 0; i < (this.bytes.length - 1); i = i + 2) sb.append(this.i_ZuZeichen(this.bytes[i], this.bytes[i + 1]));
		} else for(final byte element : this.bytes) sb.append(this.i_ZuZeichen(element));
		return sb.toString();
	}//text


	/**
	 * Erhalte den CryptString als verschlüsselten String
	 * (Enthaltene 0-Bytes werden dargestellt)
	 * 
	 * @return der fertige CryptString als String
	 */
	public String text(final String zeichen) {
		Err.ifNull(zeichen);
		// Each byte becomes 8 bits, a sentinel bit is appended, and the bits are read back in
		// groups sized for the alphabet.
		return this.i_bytesZuString(zeichen, this.bytes);
	}//text


	/** Führe eine XOR-Verknüpfung mit dem eigenen Wert und dieser Zahl durch
	 * 
	 * @param zahl die Zahl für die Verknüpfung
	 * @return Instanz dieses CryptString
	 */
	public CryptString xor(final byte zahl) {
		Err.ifNull(zahl);
		byte[] t;
		for(int i = 0; i < this.i_l(); i = i + this.standardlaenge) {
			t = CryptFunktionMN.xor(this.i_kopie(i, this.standardlaenge), zahl);
			System.arraycopy(t, 0, this.bytes, i, t.length);
		}
		return this;
	}//xor


	public CryptString xorRechts(final int laenge, final boolean ent) {
		Err.ifOutOfBounds(1024, laenge);
		byte[] t;

		for(int p = 0; p < this.i_l(); p = p + laenge) {
			t = CryptFunktionMN.xorRechts(this.i_kopie(p, laenge), ent);
			System.arraycopy(t, 0, this.bytes, p, t.length);
		}
		return this;
	}//xorRechts


// PRIVAT ------------------------------------------------------------------------------------------
	@Deprecated
	private byte i_BinZuByte(final boolean[] barr) {
		// Reads the array most significant bit first, so the last entry weighs 1; for example,
		// [true,false,true] gives 5. Values above 127 wrap when cast to byte.
		int aktbitwert = 1;
		int result = 0;
		for(int aktbitpos = barr.length - 1; aktbitpos >= 0; aktbitpos--) {
			if(barr[aktbitpos]) result += aktbitwert;
			aktbitwert *= 2;
		}
		return (byte)result;
	}//i_BinZuByte


	/**
	 * Returns the smallest bit count whose power of two reaches i; for example, 64 gives 6 with
	 * max 64. Err.ifNot then checks i against that power.
	 */
	private int i_bitZahl(final int i) {
		int bits = 1, max = 2;
		while(max < i) {
			bits++;
			max *= 2;
		}//while
		Err.ifNot(i, max);
		return bits;
	}//i_bitZahl


	private String i_bytesZuString(final String zeichen, final byte[] b) {
		Err.ifNull(zeichen, b);
		// The one extra entry holds the sentinel bit set below, which marks where the data ends
		// once padding is added.
		boolean[] bin = new boolean[(b.length * 8) + 1];
		int binpos = 0;
		for(final byte element : b) {
			System.arraycopy(this.i_ByteZuBin(8, element), 0, bin, binpos, 8);
			binpos += 8;
		}
		bin[bin.length - 1] = true;

		// With a 64-character alphabet, zbits is 6, so one byte gives 8+1 = 9 bits, padded to 12,
		// and two characters come out.
		final int zbits = this.i_bitZahl(zeichen.length());
		bin = this.i_erweitereBin(bin, zbits);

		final StringBuilder sb = new StringBuilder();
		final boolean bintemp[] = new boolean[zbits];
		for(int i = 0; i < bin.length; i = i + zbits) {
			System.arraycopy(bin, i, bintemp, 0, zbits);
			sb.append(zeichen.charAt(this.i_BinZuByte(bintemp)));
		}
		return sb.toString();
	}//i_bytesZuString


	@Deprecated
	private boolean[] i_ByteZuBin(final int bits, final byte zahl) {
		int aktbitwert = 1;
		// Negative bytes are first mapped to 128..255, so -1 becomes 255 and sets all 8 entries to
		// true.
		int wert = zahl < 0 ? zahl + 256 : zahl;
		for(int i = 1; i < bits; i++) aktbitwert *= 2;
		final boolean[] result = new boolean[bits];
		for(int aktbitpos = 0; aktbitpos < bits; aktbitpos++) {
			// Bits are emitted most significant first, and each weight is subtracted once its bit
			// is set.
			if((wert / aktbitwert) != 0) {
				result[aktbitpos] = true;
				wert -= aktbitwert;
			}
			aktbitwert /= 2;
		}
		return result;
	}//i_ByteZuBin


	private byte[] i_kopie(final int von, int laenge) {
		// The last slice is shortened to what remains; for example, 100 bytes with von 64 and
		// laenge 64 give 36 bytes.
		if((von + laenge) >= this.i_l()) laenge = this.i_l() - von;
		byte[] result = new byte[laenge];
		System.arraycopy(this.bytes, von, result, 0, laenge);
		return result;
	}//i_kopie


	private int i_l() {
		return this.bytes.length;
	}//i_l


	private void i_setzeListe(final I_List<byte[]> l) {
		int laenge = 0;
		// The first pass sums the block lengths so the new buffer can be sized before copying.
		for(final byte[] barr : l) laenge += barr.length;
		final byte[] ba = new byte[laenge];
		int pt = 0;
		for(final byte[] barr : l) {
			System.arraycopy(barr, 0, ba, pt, barr.length);
			pt = pt + barr.length;
		}
		this.bytes = ba;
	}//i_setzeListe


	private byte[] i_stringZuBytes(final String zeichen, final String t) {
		Err.ifEmpty(zeichen, t);
		final int zbits = this.i_bitZahl(zeichen.length());
		boolean ba[] = new boolean[t.length() * zbits];
		int bapos = 0;
		for(int i = 0; i < t.length(); i++) {
			final int z = zeichen.indexOf(t.charAt(i));
			// A character missing from the alphabet is rejected.
			if(z == -1) Err.invalid("" + t.charAt(i), t, zeichen);
			System.arraycopy(this.i_ByteZuBin(zbits, (byte)z), 0, ba, bapos, zbits);
			bapos = bapos + zbits;
		}//for i
		// For two 6-bit characters, the 12 bits lose their 3 padding zeros and the sentinel,
		// leaving 8 bits, which is one byte; a remainder that is not a multiple of 8 is rejected
		// next.
		ba = this.i_kuerzeBin(ba);
		if(ba.length % 8 != 0) Err.invalid("ZEICHEN:" + t, "STRING:" + zeichen, "BINLÄNGE:" + ba.length);
		final byte[] result = new byte[ba.length / 8];
		int ergpos = 0;
		boolean[] bintemp = new boolean[8];
		for(int i = 0; i < ba.length; i = i + 8) {
			System.arraycopy(ba, i, bintemp, 0, 8);
			result[ergpos] = this.i_BinZuByte(bintemp);
			ergpos++;
		}//for x
		return result;
	}//i_stringZuBytes


	private char i_ZuZeichen(final byte b) {
		final int i = b;
		// Maps the signed byte to 0..255; for example, -1 becomes char 255.
		return (char)(i < 0 ? 256 + i : i);
	}//i_ZuZeichen


	private char i_ZuZeichen(final byte b1, final byte b2) {
		final int i1 = b1;
		final int i2 = b2;
		// Builds the char from two unsigned bytes, high times 256 plus low; for example, 0 and 65
		// give 'A'.
		return (char)((i1 < 0 ? 256 + i1 : i1) * 256 + (i2 < 0 ? 256 + i2 : i2));
	}//i_ZuZeichen


}//class
