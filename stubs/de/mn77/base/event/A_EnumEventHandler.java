package de.mn77.base.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the outside library's class of this name: handlers for the constants of an enum.
 */
public abstract class A_EnumEventHandler {

	private final HashMap<Enum<?>, List<Consumer<Object>>> handlers = new HashMap<>();


	@SuppressWarnings( "unchecked" )
	protected <T> void eventAdd( final Enum<?> event, final Consumer<T> handler ) {
		synchronized( this.handlers ) {
			this.handlers.computeIfAbsent( event, e -> new ArrayList<>() ).add( (Consumer<Object>)handler );
		}
	}

	/**
	 * Calls each handler added for the event with the data.
	 */
	protected void eventStart( final Enum<?> event, final Object data ) {
		final List<Consumer<Object>> list;
		synchronized( this.handlers ) {
			list = new ArrayList<>( this.handlers.getOrDefault( event, new ArrayList<>() ) );
		}
		for( final Consumer<Object> handler : list )
			handler.accept( data );
	}

}
