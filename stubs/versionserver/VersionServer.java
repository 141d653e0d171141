package versionserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

/**
 * Stand-in for the version server that VersionsTest asks: answers
 * "GET /software-version.php?name=NAME" with "aktuell:N;wichtig:M" from a file holding a name and
 * its two numbers a line, and with 404 for a name it does not know. It listens on the loopback
 * address; the JVM settings http.proxyHost=127.0.0.1 and http.proxyPort=PORT point the request here.
 *
 * Start: java -cp target/classes versionserver.VersionServer PORT FILE
 */
public class VersionServer {

	public static void main( final String[] args ) throws IOException {
		final HttpServer server = VersionServer.start( Integer.parseInt( args[0] ), Path.of( args[1] ) );
		System.out.println( "Version server on 127.0.0.1:" + server.getAddress().getPort() );
	}

	/**
	 * @param port 0 takes a free one
	 */
	public static HttpServer start( final int port, final Path file ) throws IOException {
		final HashMap<String, String> versions = new HashMap<>();
		for( final String line : Files.readAllLines( file, StandardCharsets.UTF_8 ) ) {
			final String[] parts = line.trim().split( "\\s+" );
			if( parts.length == 3 )
				versions.put( parts[0].toLowerCase(), "aktuell:" + parts[1] + ";wichtig:" + parts[2] );
		}
		final HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), port ), 0 );
		server.createContext( "/software-version.php", exchange -> {
			final String query = exchange.getRequestURI().getQuery();
			final String answer = query != null && query.startsWith( "name=" ) ? versions.get( query.substring( 5 ).toLowerCase() ) : null;
			final byte[] body = (answer == null ? "unknown" : answer).getBytes( StandardCharsets.UTF_8 );
			exchange.sendResponseHeaders( answer == null ? 404 : 200, body.length );
			try( OutputStream os = exchange.getResponseBody() ) {
				os.write( body );
			}
		} );
		server.start();
		return server;
	}

}
