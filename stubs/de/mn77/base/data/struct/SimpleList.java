package de.mn77.base.data.struct;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the outside library's class of this name: a java.util.List that is an I_List.
 */
public class SimpleList<T> extends ArrayList<T> implements I_List<T> {

	private static final long serialVersionUID = 1L;


	@SafeVarargs
	public final void addMore( final T... items ) {
		Collections.addAll( this, items );
	}

	public void sort() {
		this.sort( null );
	}

	public void sortLike( final int[] order ) {
		final ArrayList<T> old = new ArrayList<>( this );
		for( int i = 0; i < order.length; i++ )
			this.set( i, old.get( order[i] ) );
	}

}
