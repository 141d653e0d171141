package de.mn77.lib.tcp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Stand-in for the outside library's class of this name: one connection that sends and receives
 * texts, each as modified UTF-8 with its length in front.
 */
public class TCP_Connection {

	private final Socket socket;


	/**
	 * @param server whether this is the server's side; both sides talk alike
	 */
	public TCP_Connection( final Socket socket, final boolean server ) {
		this.socket = socket;
	}

	public void close() throws IOException {
		this.socket.close();
	}

	public String recieveString() throws IOException {
		return new DataInputStream( this.socket.getInputStream() ).readUTF();
	}

	public void send( final String text ) throws IOException {
		final DataOutputStream dos = new DataOutputStream( this.socket.getOutputStream() );
		dos.writeUTF( text );
		dos.flush();
	}

}
