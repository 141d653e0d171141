package de.mn77.base.data.struct;

import de.mn77.base.data.struct.sort.I_Sortable;

/**
 * Stand-in for the outside library's interface of this name.
 */
public interface I_List<T> extends I_Iterable<T>, I_Sortable<T> {

	boolean add( T item );

	@SuppressWarnings( "unchecked" )
	void addMore( T... items );

	boolean isEmpty();

	/**
	 * Sorts in natural order.
	 */
	void sort();

}
