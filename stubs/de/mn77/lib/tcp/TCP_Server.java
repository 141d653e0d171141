package de.mn77.lib.tcp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Stand-in for the outside library's class of this name: listens on a port of the loopback
 * address.
 */
public class TCP_Server {

	private final ServerSocket server;


	public TCP_Server( final int port ) throws IOException {
		this.server = new ServerSocket( port, 50, InetAddress.getLoopbackAddress() );
	}

	public void close() throws IOException {
		this.server.close();
	}

	/**
	 * @return the connection of the next client
	 */
	public TCP_Connection waitForConnection() throws IOException {
		return new TCP_Connection( this.server.accept(), true );
	}

}
