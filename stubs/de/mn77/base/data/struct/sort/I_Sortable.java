package de.mn77.base.data.struct.sort;

/**
 * Stand-in for the outside library's interface of this name.
 */
public interface I_Sortable<T> {

	T get( int index );

	int size();

	/**
	 * Afterwards place i holds what stood at order[i].
	 */
	void sortLike( int[] order );

}
