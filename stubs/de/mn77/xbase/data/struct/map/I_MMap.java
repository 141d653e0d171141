package de.mn77.xbase.data.struct.map;

import de.mn77.base.data.struct.I_List;

/**
 * Stand-in for the outside library's interface of this name: keys and objects in pairs, the pair
 * sharing one place.
 */
public interface I_MMap<K, V> {

	I_List<K> getKeys();

	I_List<V> getObjects();

}
