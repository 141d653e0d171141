package de.mn77.base.data.container;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.error.Err;

/**
 * Stand-in for the outside library's class of this name: holds one value. With READ_ONLY it may be
 * set once.
 */
public class Box<T> {

	private final ACCESS access;
	private boolean      set = false;
	private T            value;


	public Box() {
		this( ACCESS.FULL );
	}

	public Box( final ACCESS access ) {
		this.access = access;
	}

	public T get() {
		return this.value;
	}

	public void set( final T value ) {
		if( this.access == ACCESS.READ_ONLY && this.set )
			Err.forbidden( "Read only, already set", this.value );
		this.value = value;
		this.set = true;
	}

}
