package de.mn77.base.data.struct.sort;

/**
 * Stand-in for the outside library's interface of this name: a table sortable by rows.
 */
public interface I_TableSort<T> {

	T get( int column, int row );

	/**
	 * @return the number of rows
	 */
	int size();

	/**
	 * Afterwards row i holds what stood in row order[i].
	 */
	void sortLike( int[] order );

}
