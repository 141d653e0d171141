package de.mn77.base.data.struct.table;

import de.mn77.base.data.struct.I_Iterable;

/**
 * Stand-in for the outside library's interface of this name: iterates over the rows.
 */
public interface I_Table<T> extends Iterable<T[]> {

	I_Iterable<T> getColumn( int column );

	int width();

}
