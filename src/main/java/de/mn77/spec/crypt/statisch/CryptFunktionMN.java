/*
 * Static byte-array transformations that can be chained into a reversible scrambling scheme. Most
 * of them change the given array in place and return it; scroll, spiegeln, spring and the two
 * checksum methods return a new array. Methods with an ent flag run the inverse step when ent is
 * true. The others can be undone by calling them again or by calling them with negated arguments,
 * as shown below.
 */
package de.mn77.spec.crypt.statisch;

import de.mn77.base.data.util.Lib_Math;
import de.mn77.base.error.Err;

public class CryptFunktionMN {

	public static byte[] add( final byte[] b, final byte wert ) {
		Err.ifTooSmall( 1, b.length );
		Err.ifNull( wert );
		for(int i = 0; i < b.length; i++)
			b[i] += wert;
		return b;
	}

	/**
	 * Adds a growing offset: byte i gets wert + i*schritt, wrapping at 8 bits. For wert 1 and
	 * schritt 2, the first three bytes get 1, 3 and 5. Negating both arguments undoes it.
	 */
	public static byte[] add( final byte[] b, final byte wert, final byte schritt ) {
		Err.ifTooSmall( 1, b.length );
		Err.ifNull( wert );
		Err.ifNull( schritt );
		byte by = wert;

		for(int i = 0; i < b.length; i++) {
			b[i] += by;
			by += schritt;
		}
		return b;
	}

	public static byte[] diff( final byte[] b, final byte zahl ) {
		Err.ifTooSmall( 1, b.length );
		for(int i = 0; i < b.length; i++)
			b[i] = (byte)(zahl - b[i]);
		return b;
	}

	public static byte[] nicht( final byte[] b ) {
		Err.ifTooSmall( 1, b.length );
		for(int i = 0; i < b.length; i++)
			b[i] = (byte)~b[i];
		return b;
	}

	/**
	 * Adds each byte's right neighbour. Encoding goes left to right and reads the neighbour before
	 * it changes; decoding goes right to left, where b[i+1] is already restored. For example,
	 * {1,2,3} becomes {3,5,3} and decodes back to {1,2,3}.
	 */
	public static byte[] plusRechts( final byte[] b, final boolean ent ) {
		Err.ifTooSmall( 1, b.length );
		if(ent)
			for(int i = b.length - 2; i >= 0; i--)
				b[i] -= b[i + 1];
		else
			for(int i = 0; i < b.length - 1; i++)
				b[i] += b[i + 1];
		return b;
	}

	public static byte[] schluesselMix1( final byte[] b, final String t, final boolean ent ) {
		Err.ifTooSmall( t.length(), b.length );
		Err.ifEmpty( t );
		int spos = 0;
		int op = 0;

		// Cycles four operations over the bytes: add the key char, subtract it, XOR it, and leave
		// the byte unchanged. Decoding swaps add and subtract, while XOR undoes itself. Key
		// position and operation advance on their own, so with a 3-char key, byte 3 uses key char
		// 0 with the no-op.
		for(int i = 0; i < b.length; i++) {

			if(ent) {
				if(op == 0) b[i] -= (byte)t.charAt( spos );
				if(op == 1) b[i] += (byte)t.charAt( spos );
			}
			else {
				if(op == 0) b[i] += (byte)t.charAt( spos );
				if(op == 1) b[i] -= (byte)t.charAt( spos );
			}
			if(op == 2) b[i] ^= (byte)t.charAt( spos );

			spos++;
			if(spos >= t.length()) spos = 0;
			op++;
			if(op > 3) op = 0;
		}
		return b;
	}

	public static byte[] schluesselPlus( final byte[] b, final String t, final boolean ent ) {
		Err.ifTooSmall( 1, b.length );
		Err.ifEmpty( t );
		int spos = 0;

		// Adds the key characters, repeating the key as needed, and decoding subtracts them at the
		// same positions.
		for(int i = 0; i < b.length; i++) {
			if(ent)
				b[i] -= (byte)t.charAt( spos );
			else
				b[i] += (byte)t.charAt( spos );
			spos++;
			if(spos >= t.length()) spos = 0;
		}
		return b;
	}

	public static byte[] schluesselXor( final byte[] b, final String t ) {
		Err.ifTooSmall( t.length(), b.length );
		Err.ifEmpty( t );
		int spos = 0;

		for(int i = 0; i < b.length; i++) {
			b[i] ^= (byte)t.charAt( spos );
			spos++;
			if(spos >= t.length()) spos = 0;
		}
		return b;
	}

	/**
	 * Rotates right by anzahl places into a new array, and a negative anzahl rotates left. After
	 * the modulo, anzahl lies strictly between -length and length, so one wrap correction per
	 * index is enough. For example, {1,2,3} with 1 gives {3,1,2}.
	 */
	public static byte[] scroll( final byte[] b, int anzahl ) {
		Err.ifTooSmall( 1, b.length );
		Err.ifNull( anzahl );
		Err.ifOutOfBounds( 512, anzahl );
		if(b.length == 0) return b;
		anzahl %= b.length;

		final byte k[] = new byte[b.length];
		for(int i = 0; i < b.length; i++) {
			int z = anzahl + i;
			if(z < 0) z += b.length;
			if(z > b.length - 1) z -= b.length;
			k[z] = b[i];
		}
		return k;
	}

	public static byte[] spiegeln( final byte[] b ) {
		Err.ifTooSmall( 1, b.length );
		// ikopie with difference 0 only supplies an array of the same length, which the loop then
		// overwrites.
		final byte k[] = ikopie( b, 0 );
		for(int i = 0; i < b.length; i++)
			k[i] = b[b.length - i - 1];
		return k;
	}

	/**
	 * Reorders by stride. A positive weite reads every weite-th byte starting from offsets 0, 1
	 * and so on into consecutive places; a negative weite writes them back the same way, which
	 * undoes it. For example, {0,1,2,3,4} with 2 gives {0,2,4,1,3}.
	 */
	public static byte[] spring( final byte[] b, final int weite ) {
		Err.ifTooSmall( 1, b.length );
		Err.ifNull( weite );
		Err.ifOutOfBounds( 16, weite );
		int bz = 0;
		final byte k[] = new byte[b.length];
		final int wert = Lib_Math.absBetrag( weite );

		for(int start = 0; start < wert; start++) {
			for(int z = start; z < b.length; z += wert) {
				if(weite < 0)
					k[z] = b[bz];
				else
					k[bz] = b[z];
				bz++;
			}
		}
		return k;
	}

	/**
	 * Appends an 8-bit sum checksum. Encoding sums the bytes, XORs every byte with that sum and
	 * appends the sum; decoding drops the last byte, XORs back and checks the sum. For example,
	 * {1,2} has sum 3 and becomes {2,1,3}.
	 */
	public static byte[] summeQuerXor( byte[] b, final boolean ent ) {
		Err.ifTooSmall( 1, b.length );
		byte[] k;

		if(ent) {
			Err.ifTooSmall( 1, b.length );
			final byte qs = b[b.length - 1];
			k = ikopie( b, -1 );
			// A zero checksum skips the XOR, since XOR with zero changes nothing.
			if(qs != 0) k = xor( k, qs );

			byte qs2 = 0;
			for(final byte element : k)
				qs2 += element;
			Err.ifNot( qs, qs2 );
		}
		else {
			byte qs = 0;
			for(final byte element : b)
				qs += element;

			// When encoding, the caller's array is XORed in place before it is copied.
			if(qs != 0) b = xor( b, qs );
			k = ikopie( b, 1 );
			k[k.length - 1] = qs;
		}
		return k;
	}

	/**
	 * The same scheme as summeQuerXor, but with an XOR checksum. For {1,2} the check is also 3,
	 * giving {2,1,3}.
	 */
	public static byte[] summeXorXor( byte[] b, final boolean ent ) {
		Err.ifTooSmall( 1, b.length );
		byte[] k;

		if(ent) {
			Err.ifTooSmall( 1, b.length );
			final byte qs = b[b.length - 1];
			k = ikopie( b, -1 );
			if(qs != 0) k = xor( k, qs );

			byte qs2 = 0;
			for(final byte element : k)
				qs2 ^= element;
			Err.ifNot( qs, qs2 );
		}
		else {
			byte qs = 0;
			for(final byte element : b)
				qs ^= element;

			if(qs != 0) b = xor( b, qs );
			k = ikopie( b, 1 );
			k[k.length - 1] = qs;
		}
		return k;
	}

	public static byte[] xor( final byte[] b, final byte zahl ) {
		Err.ifTooSmall( 1, b.length );
		Err.ifNull( zahl );
		for(int i = 0; i < b.length; i++)
			b[i] ^= zahl;
		return b;
	}

	/**
	 * The same neighbour chaining as plusRechts, but with XOR. Decoding must run right to left
	 * because each step needs the right neighbour already restored.
	 */
	public static byte[] xorRechts( final byte[] b, final boolean ent ) {
		Err.ifTooSmall( 1, b.length );
		if(ent)
			for(int i = b.length - 2; i >= 0; i--)
				b[i] ^= b[i + 1];
		else
			for(int i = 0; i < b.length - 1; i++)
				b[i] ^= b[i + 1];
		return b;
	}


	// ***
	// *** Dienstfunktionen
	// ***

	private static byte[] ikopie( final byte[] b, final int difflaenge ) {

		// The new array grows or shrinks by difflaenge. When it shrinks, only the first
		// length+difflaenge bytes are copied; when it grows, the extra tail stays zero.
		final byte[] k = new byte[b.length + difflaenge];
		System.arraycopy( b, 0, k, 0, difflaenge < 0 ? b.length + difflaenge : b.length );
		return k;
	}

}
