package de.mn77.base.thread;

/**
 * Stand-in for the outside library's class of this name: once made, a daemon thread calls cycle()
 * again and again until finish().
 */
public abstract class A_AutoDaemon {

	private volatile boolean running = true;


	public A_AutoDaemon() {
		final Thread thread = new Thread( () -> {
			while( this.running )
				this.cycle();
		} );
		thread.setDaemon( true );
		thread.start();
	}

	protected abstract void cycle();

	protected void finish() {
		this.running = false;
	}

}
