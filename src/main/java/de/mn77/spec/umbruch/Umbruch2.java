/*
 * Splits text into lines of at most max_breite characters by scoring each break position in the
 * next window and cutting after the best one.
 */
package de.mn77.spec.umbruch;

import de.mn77.base.data.filter.CutString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.Lib_Math;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.xbase.data.struct.map.I_MMap;
import de.mn77.xbase.data.struct.map.MMap;

public class Umbruch2 {

	public I_Iterable<String> umbrechen( final String text, final int max_breite ) {
		Err.ifTooSmall(5, max_breite);

		String rest = text;

		final I_List<String> erg = new SimpleList<>();

		while(rest.length() > 0) {
			if(rest.length() <= max_breite) {
				erg.add(rest);
				return erg;
			}
			String teil = CutString.relCut(rest, max_breite, true);
			final I_MMap<Integer, Integer> liste = this.i_FindeUmbruch(teil);
			int bester_p = -1;
			int bester_w = -1;
			// Scans from the last position back with a strict comparison, so among equal scores
			// the later position wins.
			for(int i = liste.getKeys().size() - 1; i >= 0; i--)
				if(liste.getObjects().get(i) > bester_w) {
					bester_p = liste.getKeys().get(i);
					bester_w = liste.getObjects().get(i);
				}
			Err.ifTooSmall(0, bester_p);
			// Cuts one past the chosen index, so the break character, such as a space, ends the
			// line.
			teil = CutString.cut(teil, bester_p + 1, true);
			MOut.dev("TEIL: " + teil);
			MOut.dev("WERT: " + bester_w);
			erg.add(teil);
			rest = CutString.cut(rest, teil.length(), false);
			MOut.dev("REST: " + rest);
		}


		return erg;
	}


	/**
	 * Finde_Umbruchstellen Merkt sich alle Stellen an denen Umbrüche ! sinnvoll ! erscheinen.
	 */
	private I_MMap<Integer, Integer> i_FindeUmbruch( final String text ) {
		final MMap<Integer, Integer> map = new MMap<>();

		for(int p = 0; p < text.length(); p++) {
			int w = 0;
			// The window covers only p-1 and p; the character at p counts 2.5 times, truncated to
			// int.
			for(int r = Lib_Math.max(0, p - 1); r < Lib_Math.min(text.length(), p + 1); r++) {
				int rw = this.i_Wert(text.charAt(r));
				// Das Zeichen an der Stelle selbst zählt stärker
				if(r == p)
					rw = (int)(rw + rw * 1.5);
				w = w + rw;
			}

			// The bias p*5/length favors later positions; in "ab cd" the space at 2 scores 5+2=7,
			// while 'c' at 3 scores 2+3=5.
			map.add(p, w + p * 5 / text.length());
		}

		MOut.dev(map);
		return map;
	}


	private int i_Wert( final char z ) {
		if(z == '.' || z == ',' || z == '!' || z == '?')
			return 3;
		if(z == ':' || z == ';')
			return 3;
		if(z == ' ')
			return 2;
		if(z == '&' || z == ')' || z == '-' || z == '+')
			return 1;
		return 0;
	}
}
