/*
 * Stores each added array itself as a row. getColumn copies one column into a new list, and
 * sortLike reorders rows by index.
 */
package de.mn77.base.data.struct.table;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.sort.I_TableSort;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Stand-in for the outside library's class of this name: a table of rows, each kept as the array
 * it was added with.
 */
public class ArrayTable<T> implements I_Table<T>, I_TableSort<T> {

	private final SimpleList<T[]> rows = new SimpleList<>();
	private final int             width;


	public ArrayTable( final int width ) {
		this.width = width;
	}

	@SafeVarargs
	public final void addRow( final T... row ) {
		this.rows.add( row );
	}

	public T get( final int column, final int row ) {
		return this.rows.get( row )[column];
	}

	public I_Iterable<T> getColumn( final int column ) {
		final SimpleList<T> result = new SimpleList<>();
		for( final T[] row : this.rows )
			result.add( row[column] );
		return result;
	}

	public Iterator<T[]> iterator() {
		return this.rows.iterator();
	}

	public int size() {
		return this.rows.size();
	}

	public void sortLike( final int[] order ) {
		this.rows.sortLike( order );
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for( final T[] row : this.rows )
			sb.append( sb.length() == 0 ? "" : "\n" ).append( Arrays.toString( row ) );
		return sb.toString();
	}

	public int width() {
		return this.width;
	}

}
