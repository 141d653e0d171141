/*
 * Runs VersionsTest against a local VersionServer that serves a version file. The http proxy
 * properties point at that server's port, so requests go there. VersionsTest fills its result in
 * the background, so the tests wait before reading it. ohneServer points the proxy at a port with
 * nothing listening and expects every getter to report no update.
 */
package de.mn77.spec.versionstest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import versionserver.VersionServer;

class VersionsTestTest {

	@TempDir
	Path dir;

	/**
	 * Clears the proxy settings so they don't carry over into other tests in the same JVM.
	 */
	@AfterEach
	void ohneProxy() {
		System.clearProperty( "http.proxyHost" );
		System.clearProperty( "http.proxyPort" );
	}

	private static void proxy( final int port ) {
		System.setProperty( "http.proxyHost", "127.0.0.1" );
		System.setProperty( "http.proxyPort", "" + port );
	}

	/**
	 * Polls up to 50 × 100 ms = 5 s. It returns even if the value is still null, so the caller's
	 * assertion reports the failure.
	 */
	private static VersionsTest warte( final VersionsTest v ) throws InterruptedException {
		for( int i = 0; i < 50 && v.gAktuell() == null; i++ )
			Thread.sleep( 100 );
		return v;
	}

	@Test
	void updatePruefen() throws Exception {
		final Path datei = Files.writeString( this.dir.resolve( "versionen.txt" ), "meinprog 12 10\nanderes 3 1\n" );
		final HttpServer server = VersionServer.start( 0, datei );
		try {
			proxy( server.getAddress().getPort() );
			// "MeinProg" must match the file's "meinprog" line, so names are expected to match
			// regardless of case.
			final VersionsTest update = warte( new VersionsTest( "MeinProg", 11 ) );
			assertEquals( 12, update.gAktuell() );
			assertTrue( update.gUpdateMoeglich() );
			assertFalse( update.gUpdateWichtig() );

			// From the line "meinprog 12 10", 11 is a possible update but not an important one, 9
			// is important, and 12 is neither.
			final VersionsTest wichtig = warte( new VersionsTest( "meinprog", 9 ) );
			assertTrue( wichtig.gUpdateMoeglich() );
			assertTrue( wichtig.gUpdateWichtig() );

			final VersionsTest aktuell = warte( new VersionsTest( "meinprog", 12 ) );
			assertEquals( 12, aktuell.gAktuell() );
			assertFalse( aktuell.gUpdateMoeglich() );
			assertFalse( aktuell.gUpdateWichtig() );

			// An unknown name never sets gAktuell, so a fixed wait replaces warte.
			final VersionsTest unbekannt = new VersionsTest( "fremd", 1 );
			Thread.sleep( 1000 );
			assertNull( unbekannt.gAktuell() );
			assertFalse( unbekannt.gUpdateMoeglich() );
		}
		finally {
			server.stop( 0 );
		}
	}

	@Test
	void ohneServer() throws Exception {
		final int frei;
		// Port 0 picks a free port, and closing the socket leaves nothing listening there.
		try( ServerSocket s = new ServerSocket( 0 ) ) {
			frei = s.getLocalPort();
		}
		proxy( frei );
		final VersionsTest v = new VersionsTest( "meinprog", 1 );
		Thread.sleep( 1500 );
		assertNull( v.gAktuell() );
		assertFalse( v.gUpdateMoeglich() );
		assertFalse( v.gUpdateWichtig() );
	}

}
