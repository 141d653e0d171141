package de.mn77.spec.net.mono;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.error.Err;
import de.mn77.base.event.A_EnumEventHandler;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.Sys;
import de.mn77.base.thread.A_AutoDaemon;
import de.mn77.lib.tcp.TCP_Connection;
import de.mn77.lib.tcp.TCP_Server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.function.Consumer;

/**
 * Single-instance guard. The first instance listens on loopback port 62354; later instances send
 * their arguments there instead of starting.
 */
public class MonoInstance extends A_EnumEventHandler {

	private enum EVENTS {
		INCOMMING
	}


	public static void main(final String[] args) {
		final MonoInstance mi = new MonoInstance();
		mi.eIncomming(s -> MOut.print(s));
		final boolean b = mi.check(new String[] {
			"file1.txt", "file2.txt", "file3.txt"
		});
		MOut.print(b);
		if(b)
			Sys.sleepSeconds(20);
	}


	/**
	 * @return true = Start the application, because it's the first instance of the app.
	 */
	public boolean check(final String[] args) {
		try {
			// Arguments are joined with ';', so an argument that itself contains ';' cannot be
			// told apart on the receiving side.
			final String s = ConvertArray.toString(";", args);
			final byte[] bs = new byte[4];
			bs[0] = 127;
			bs[3] = 1;
			final InetAddress ia = InetAddress.getByAddress(bs);
			final Socket socket = new Socket(ia, 62354);
			final TCP_Connection connection = new TCP_Connection(socket, false);
			connection.send(s);
			connection.close();
		}
		catch(final UnknownHostException e) {
			Err.exit(e);
		}
		catch(final IOException e) {
			// No TCP-Server at 127.0.0.1:62354
			this.startServer();
			// With no listener, this instance becomes the server and is told to start.
			return true;
		}
		return false;
	}

	public void eIncomming(final Consumer<String> c) {
		this.eventAdd(EVENTS.INCOMMING, c);
	}

	private void startServer() {
		// The server stays open while the daemon runs, so no later instance finds the port closed.
		// Each cycle accepts one connection and closes it before firing the event.
		final TCP_Server server;
		try {
			server = new TCP_Server(62354);
		}
		catch(final IOException e) {
			Err.show(e);
			return;
		}
		new A_AutoDaemon() {

			@Override
			protected void cycle() {
				try {
					final TCP_Connection connection = server.waitForConnection();
					// A null connection ends this cycle without an event.
					if(connection == null) {
						return;
					}
					final String s = connection.recieveString();
					connection.close();
					MonoInstance.this.eventStart(EVENTS.INCOMMING, s);
				}
				catch(final IOException e) {
					Err.show(e);
					// After an I/O error the daemon stops, so later instances are no longer
					// received.
					this.finish();
				}
			}
		};
	}
}
