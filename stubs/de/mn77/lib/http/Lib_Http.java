package de.mn77.lib.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside library's class of this name. The request follows the JVM's settings
 * http.proxyHost and http.proxyPort.
 */
public class Lib_Http {

	/**
	 * @return the body of a GET request
	 */
	public static String fetch( final String url, final int timeoutMs ) throws IOException {
		final HttpURLConnection connection = (HttpURLConnection)new URL( url ).openConnection();
		connection.setConnectTimeout( timeoutMs );
		connection.setReadTimeout( timeoutMs );
		try( InputStream is = connection.getInputStream() ) {
			return new String( is.readAllBytes(), StandardCharsets.UTF_8 );
		}
		finally {
			connection.disconnect();
		}
	}

}
