package de.mn77.base.data.struct;

import java.util.LinkedHashMap;

/**
 * Stand-in for the outside library's class of this name: a map in the order of adding.
 */
public class SimpleMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;


	public void add( final K key, final V value ) {
		this.put( key, value );
	}

}
