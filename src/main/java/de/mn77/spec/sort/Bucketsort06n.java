/*
 * Reorders a table's rows by one column of small integers, using eight buckets. Values 0 to 6 get
 * their own bucket and all other values go to bucket 7, which is appended last in either
 * direction. Rows inside a bucket keep their input order. The collected row indices are passed to
 * sortLike. sortString does the same for integer text and also sends empty strings to bucket 7.
 */
package de.mn77.spec.sort;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.sort.I_TableSort;
import de.mn77.base.data.struct.table.ArrayTable;

import java.util.ArrayList;

/**
 * Bucketsort fuer Werte von 0 bis 6, leere und andere Werte werden zuletzt einsortiert.
 */

public class Bucketsort06n {

	@SuppressWarnings("unchecked")
	public static void sortInteger(final I_TableSort<?> tab, final int column, final boolean descend) {
		final SimpleList<Integer>[] bucket = new SimpleList[8];
		for(int i = 0; i < bucket.length; i++)
			bucket[i] = new SimpleList<>();

		for(int index = 0; index < tab.size(); index++) {
			// The cast requires the column to hold Integer values or null; any other type throws
			// ClassCastException.
			Integer c = (Integer)tab.get(column, index);
			if(c == null)
				bucket[7].add(index);
			else {
				if(c < 0 || c > 6) c = 7;
				bucket[c].add(index);
			}
		}

		final int[] sortiert = new int[tab.size()];
		int sortIndex = 0;
		// For example, sorting descending with values 3, null, 5, 9 in rows 0 to 3 gives row 2
		// then row 0 from buckets 6 down to 0, then rows 1 and 3 from bucket 7, so the order is 2,
		// 0, 1, 3.
		if(descend)
			for(int i = bucket.length - 2; i >= 0; i--)
				for(final Integer integer : bucket[i]) {
					sortiert[sortIndex] = integer;
					sortIndex++;
				}
		else
			for(int i = 0; i < bucket.length - 1; i++)
				for(final Integer integer : bucket[i]) {
					sortiert[sortIndex] = integer;
					sortIndex++;
				}
		for(final Integer integer : bucket[7]) {
			sortiert[sortIndex] = integer;
			sortIndex++;
		}
		tab.sortLike(sortiert);
	}


	@SuppressWarnings("unchecked")
	public static void sortString(final ArrayTable<?> tab, final int spalte, final boolean absteigend) {
		final ArrayList<Integer>[] bucket = new ArrayList[8];
		for(int i = 0; i < bucket.length; i++)
			bucket[i] = new ArrayList<Integer>();

		for(int idx = 0; idx < tab.size(); idx++) {
			final String s = (String)tab.get(spalte, idx);
			if(s == null || s.length() < 1) bucket[7].add(idx);
			else {
				// Non-empty text must be a parseable integer, since Integer.parseInt throws
				// NumberFormatException otherwise.
				Integer c = Integer.parseInt(s);
				if(c < 0 || c > 6) c = 7;
				bucket[c].add(idx);
			}
		}

		final int[] sortiert = new int[tab.size()];
		int pointer = 0;
		if(absteigend)
			for(int i = bucket.length - 2; i >= 0; i--)
				for(final Integer integer : bucket[i]) {
					sortiert[pointer] = integer;
					pointer++;
				}
		else
			for(int i = 0; i < bucket.length - 1; i++)
				for(final Integer integer : bucket[i]) {
					sortiert[pointer] = integer;
					pointer++;
				}
		for(final Integer integer : bucket[7]) {
			sortiert[pointer] = integer;
			pointer++;
		}
		tab.sortLike(sortiert);
	}
}
