/*
 * Sorts a list or one table column by building a permutation of row indices and handing it to
 * sortLike once at the end. Text is sorted one character position per pass, walking from the last
 * position to the first. Each pass puts the current index order into buckets by the character at
 * that position. Because each bucket keeps the previous order, the final result is ordered
 * character by character. The number variants right-align each value against the longest one, so
 * shorter values are padded with zero digits and compare by magnitude.
 */
package de.mn77.spec.sort;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.sort.I_Sortable;
import de.mn77.base.data.struct.sort.I_TableSort;
import de.mn77.base.data.util.Lib_Math;
import de.mn77.base.error.Err;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Sortiert Text zeichenweise, Zahlen werden dabei nicht als solche erkannt.
 * Ohne Gross-/Kleinschreibung werden Kleinbuchstaben und Umlaute wie Grossbuchstaben sortiert.
 */
public class Radix {

	// ###   Einfache Liste   ###

	@SuppressWarnings("unchecked")
	public static void sort(final I_Sortable<?> tab, final boolean absteigend, final boolean case_sensitive, final Integer max_sort_tiefe) {
		Err.ifNull(tab);

		// Holds original row indices. The source is read through them on every pass and is only
		// reordered by sortLike after the last pass.
		final int[] sortiert = new int[tab.size()]; // Index-Buffer
		int laengster = Radix.initBuffer(tab, sortiert);
		// A positive limit compares only the first positions. With a limit of 2, abz and aby tie
		// and keep their input order. Null or zero means no limit.
		if(max_sort_tiefe != null && max_sort_tiefe > 0)
			laengster = Lib_Math.min(max_sort_tiefe, laengster);

		// Buckets 0 to 255 take character codes. Bucket 256 takes null values, positions past a
		// string's end, and codes from 256 up.
		final SimpleList<Integer>[] bucket = new SimpleList[257]; // Sortier-Eimer (Buckets)

		// Shorter strings fall into bucket 256 at their missing positions, so ascending order puts
		// abc before ab: the pass at position 3 places abc first, and the later passes keep that
		// order.
		for(int sl = laengster; sl >= 1; sl--) {
			for(int i = 0; i < bucket.length; i++) bucket[i] = new SimpleList<>();

			// Sortier Schritt
			for(final int element : sortiert) {
				final String s = (String)tab.get(element);
				if(s == null || s.length() < sl)
					bucket[256].add(element);
				else {
					char c = s.charAt(sl-1);
					// Case folding maps a to z onto A to Z and code 223 onto S, and shifts codes
					// 224 to 254 down by 32 onto 192 to 222.
					if(!case_sensitive) {
						if(c >= 'a' && c <= 'z') c -= 32;
						if(c == 223) c = 'S';
						if(c >= 224 && c <= 254) c -= 32;
					}
					if(c > 256) c = 256; // Quick & Dirty: Zeichen > 256 werden als letztes sortiert
					bucket[c].add(element);
				}
			}
			int sortpos = 0;
			// Descending walks only buckets 255 down to 0. Bucket 256 is appended afterwards, so
			// its entries end up last in both directions.
			if(absteigend)
				for(int i = bucket.length - 2; i >= 0; i--)
					for(final Integer integer : bucket[i]) {
						sortiert[sortpos] = integer;
						sortpos++;
					}
			else
				for(int i = 0; i < bucket.length - 1; i++)
					for(final Integer integer : bucket[i]) {
						sortiert[sortpos] = integer;
						sortpos++;
					}
			for(final Integer integer : bucket[256]) {
				sortiert[sortpos] = integer;
				sortpos++;
			}
		}
		tab.sortLike(sortiert);
	}


	// ###   Tabelle   ###

	/**
	 * Info: Gibt es keinen gleichmaessigen Wert, wird einfach jedes Zeichen verwendet und keine Warnung ausgegeben!
	 */
	public static void sort(final I_TableSort<?> tab, final int column, final boolean decrement, final boolean caseSensitive) {
		// Delegates with no depth limit, so every character position takes part.
		Radix.sort(tab, column, decrement, caseSensitive, null);
	}

	/**
	 * Info: Gibt es keinen gleichmaessigen Wert, wird einfach jedes Zeichen verwendet und keine Warnung ausgegeben!
	 */
	@SuppressWarnings("unchecked")
	public static void sort(final I_TableSort<?> tab, final int column, final boolean decrement, final boolean caseSensitive, final Integer maxSortDepth) {
		Err.ifNull(tab);
		final int[] sortiert = new int[tab.size()]; // Index-Buffer
		int laengster = Radix.initBuffer(tab, column, sortiert);
		if(maxSortDepth != null && maxSortDepth > 0)
			laengster = Lib_Math.min(maxSortDepth, laengster);

		final Vector<Integer>[] bucket = new Vector[257]; // Sortier-Eimer (Buckets)

		// Uses the same passes as the list version, but reads each value from the given column of
		// the row.
		for(int sl = laengster; sl >= 1; sl--) {
			for(int i = 0; i < bucket.length; i++) bucket[i] = new Vector<>();

			// Sortier Schritt
			for(final int element : sortiert) {
				final String s = (String)tab.get(column, element);
				if(s == null || s.length() < sl)
					bucket[256].add(element);
				else {
					char c = s.charAt(sl-1);
					if(!caseSensitive) {
						if(c >= 'a' && c <= 'z') c -= 32;
						if(c == 223) c = 'S'; // Umlaut
						if(c >= 224 && c <= 254) c -= 32; // Umlaut
					}
					if(c > 256) c = 256; // Quick & Dirty: Zeichen > 256 werden als letztes sortiert
					bucket[c].add(element);
				}
			}
			int sortpos = 0;
			if(decrement)
				for(int i = bucket.length - 2; i >= 0; i--)
					for(final Integer integer : bucket[i]) {
						sortiert[sortpos] = integer;
						sortpos++;
					}
			else
				for(int i = 0; i < bucket.length - 1; i++)
					for(final Integer integer : bucket[i]) {
						sortiert[sortpos] = integer;
						sortpos++;
					}
			for(final Integer integer : bucket[256]) {
				sortiert[sortpos] = integer;
				sortpos++;
			}
		}
		tab.sortLike(sortiert);
	}


	public static void sortieren(final I_TableSort<?> tab, final int column, final boolean decrement) {
		// Always case-insensitive and without a depth limit.
		Radix.sort(tab, column, decrement, false, null);
	}


	// ###   Zahlen   ###

	@SuppressWarnings("unchecked")
	public static void sortNumbers(final I_Sortable<?> list, final boolean decrement) {
		final int[] sorted = new int[list.size()]; // Index-Buffer
		// maxLen counts only String elements, and the cast below requires every non-null element
		// to be a String.
		final int maxLen = Radix.initBuffer(list, sorted);

		final SimpleList<Integer>[] bucket = new SimpleList[11];

		for(int sl = maxLen; sl >= 1; sl--) {
			for(int i = 0; i < bucket.length; i++)
				bucket[i] = new SimpleList<>();

			// Sortier Schritt
			for(final int element : sorted) {
				final Object o = list.get(element);
				if(o == null)
					bucket[10].add(element);
				else {
					final String s = (String)o;
					// After right-aligning to maxLen, a position left of the string's start counts
					// as digit 0. For example, with maxLen 2 and values 7 and 12, pass 2 compares
					// 7 with 2 and pass 1 compares the padding 0 with 1, giving 7 then 12.
					if(sl < ((maxLen - s.length()) + 1))
						bucket[0].add(element);
					else {
						final char c = s.charAt((sl-1) - (maxLen - s.length()));
						// Any non-digit character, such as a minus sign or a decimal point, goes
						// to bucket 10, which is emitted after all digits in both directions.
						if(c <= '9' && c >= '0')
							bucket[c - 48].add(element);
						else
							bucket[10].add(element);
					}
				}
			}
			int sortIndex = 0;
			if(decrement)
				for(int i = bucket.length - 2; i >= 0; i--)
					for(final Integer integer : bucket[i]) {
						sorted[sortIndex] = integer;
						sortIndex++;
					}
			else
				for(int i = 0; i < bucket.length - 1; i++)
					for(final Integer integer : bucket[i]) {
						sorted[sortIndex] = integer;
						sortIndex++;
					}
			for(final Integer integer : bucket[10]) {
				sorted[sortIndex] = integer;
				sortIndex++;
			}
		}
		list.sortLike(sorted);
	}

	@SuppressWarnings("unchecked")
	public static void sortNumbers(final I_TableSort<?> tab, final int column, final boolean decrement) {
		final int[] sorted = new int[tab.size()]; // Index-Buffer
		final int maxLen = Radix.initBuffer(tab, column, sorted);
		final ArrayList<Integer>[] bucket = new ArrayList[11]; // 0 - 9 ; 10 = no Integer --> sort last

		for(int sl = maxLen; sl >= 1; sl--) {
			for(int i = 0; i < bucket.length; i++)
				bucket[i] = new ArrayList<Integer>();

			// Sortier Schritt
			for(final int element : sorted) {
				final Object o = tab.get(column, element);
				if(o == null) {
					// null values are sorted last
					bucket[10].add(element);
					continue;
				}

				// Converting by string concatenation accepts any object and matches initBuffer,
				// which measures the toString length of every non-null cell.
				final String s = "" + o;
				if(sl < ((maxLen - s.length()) + 1))
					bucket[0].add(element);
				else {
					final char c = s.charAt((sl-1) - (maxLen - s.length()));
					if(c <= '9' && c >= '0')
						bucket[c - 48].add(element);
					else
						bucket[10].add(element);
				}
			}
			int sortpos = 0;
			if(decrement)
				for(int i = bucket.length - 2; i >= 0; i--)
					for(final Integer integer : bucket[i]) {
						sorted[sortpos] = integer;
						sortpos++;
					}
			else
				for(int i = 0; i < bucket.length - 1; i++)
					for(final Integer integer : bucket[i]) {
						sorted[sortpos] = integer;
						sortpos++;
					}
			for(final Integer integer : bucket[10]) {
				sorted[sortpos] = integer;
				sortpos++;
			}
		}
		tab.sortLike(sorted);
	}


	private static int initBuffer(final I_Sortable<?> tab, final int[] buffer) {
		int maxLen = 0;
		int spos = 0;
		for(int zeile = 0; zeile < tab.size(); zeile++) {
			final Object o = tab.get(zeile);
			if(o instanceof final String s && s.length() > maxLen) maxLen = s.length();
			// The array index is read before spos++ runs, so each slot receives its own position
			// and the buffer starts as 0, 1, 2 and so on.
			buffer[spos] = spos++;
		}
		return maxLen;
	}

	// Ermittelt die laengste Zeichenkette und legt densen in der Gesamtzeichettiefe ab,
	// initialisiert zugleich das Index-Array
	private static int initBuffer(final I_TableSort<?> tab, final int column, final int[] buffer) {
		int maxLen = 0;
		int spos = 0;
		int curLen = 0;
		Object o;
		for(int row = 0; row < tab.size(); row++) {
			o = tab.get(column, row);
			if(o != null) {
				// Unlike the list version, every non-null cell counts here, by the length of its
				// toString text.
				curLen = o.toString().length();
				if(curLen > maxLen) maxLen = curLen;
			}
			buffer[spos] = spos++;
		}
		return maxLen;
	}

}
