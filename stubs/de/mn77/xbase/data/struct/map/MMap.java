package de.mn77.xbase.data.struct.map;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;

/**
 * Stand-in for the outside library's class of this name: pairs in the order of adding.
 */
public class MMap<K, V> implements I_MMap<K, V> {

	private final SimpleList<K> keys    = new SimpleList<>();
	private final SimpleList<V> objects = new SimpleList<>();


	public void add( final K key, final V object ) {
		this.keys.add( key );
		this.objects.add( object );
	}

	public I_List<K> getKeys() {
		return this.keys;
	}

	public I_List<V> getObjects() {
		return this.objects;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for( int i = 0; i < this.keys.size(); i++ )
			sb.append( i == 0 ? "" : ", " ).append( this.keys.get( i ) ).append( '=' ).append( this.objects.get( i ) );
		return sb.toString();
	}

}
