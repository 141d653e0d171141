package de.mn77.base.data.container;

/**
 * Stand-in for the outside library's class of this name: one value shared between threads.
 */
public class Bottleneck<T> {

	private T value;


	public synchronized T get() {
		return this.value;
	}

	public synchronized void set( final T value ) {
		this.value = value;
	}

}
