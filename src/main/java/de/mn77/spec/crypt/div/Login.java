/*
 * Pairs a user name with a Password, each held in its own Box; the static neu factory only calls
 * the constructor.
 */
package de.mn77.spec.crypt.div;

import de.mn77.base.data.container.Box;
import de.mn77.spec.crypt.password.Password;

public class Login {

	public final Box<String>   USER = new Box<>();
	public final Box<Password> PASS = new Box<>();


	public static Login neu( final String user, final Password pass ) {
		return new Login( user, pass );
	}

	public Login( final String user, final Password pass ) {
		this.USER.set( user );
		this.PASS.set( pass );
	}
}
