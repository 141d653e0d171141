package de.mn77.base.error;

/**
 * Stand-in for the outside library's class of this name: a checked error.
 */
public class Err_Exception extends Exception {

	private static final long serialVersionUID = 1L;


	public Err_Exception( final String message, final Throwable cause ) {
		super( message, cause );
	}

}
