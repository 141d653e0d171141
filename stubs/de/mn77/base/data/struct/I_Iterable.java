package de.mn77.base.data.struct;

/**
 * Stand-in for the outside library's interface of this name.
 */
public interface I_Iterable<T> extends Iterable<T> {

	T get( int index );

	int size();

}
