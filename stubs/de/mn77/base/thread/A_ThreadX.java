package de.mn77.base.thread;

import de.mn77.base.data.container.Bottleneck;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the outside library's class of this name: start() runs aufgabe on a new thread,
 * then calls the handlers given to eFertig.
 */
public abstract class A_ThreadX {

	private final Bottleneck<Boolean>        abbruch = new Bottleneck<>();
	private final List<Consumer<A_ThreadX>> fertig  = new ArrayList<>();


	public abstract void aufgabe( Bottleneck<Boolean> abbruch );

	public void eFertig( final Consumer<A_ThreadX> handler ) {
		this.fertig.add( handler );
	}

	public void start() {
		this.abbruch.set( false );
		new Thread( () -> {
			this.aufgabe( this.abbruch );
			for( final Consumer<A_ThreadX> handler : this.fertig )
				handler.accept( this );
		} ).start();
	}

}
