/*
 * Checks that the first MonoInstance to call check gets true, while later ones get false and pass
 * their arguments, joined with ";", to the first one's eIncomming handler. The handler is set
 * before check. The blocking queue hands each message from the handler's thread to the test
 * thread.
 */
package de.mn77.spec.net.mono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class MonoInstanceTest {

	@Test
	void nurEineInstanz() throws Exception {
		final BlockingQueue<String> empfangen = new LinkedBlockingQueue<>();
		final MonoInstance erste = new MonoInstance();
		// A slow handler: the third instance comes while it still runs
		erste.eIncomming( s -> {
			empfangen.add( s );
			try {
				Thread.sleep( 1000 );
			}
			catch( final InterruptedException e ) {}
		} );
		assertTrue( erste.check( new String[]{ "erste.txt" } ) );

		assertFalse( new MonoInstance().check( new String[]{ "file1.txt", "file2.txt" } ) );
		// poll waits at most five seconds and gives null on timeout, so a lost message fails the
		// equality instead of hanging the test.
		assertEquals( "file1.txt;file2.txt", empfangen.poll( 5, TimeUnit.SECONDS ) );
		assertFalse( new MonoInstance().check( new String[]{ "file3.txt" } ) );
		assertEquals( "file3.txt", empfangen.poll( 5, TimeUnit.SECONDS ) );
	}

}
