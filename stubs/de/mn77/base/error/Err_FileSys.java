package de.mn77.base.error;

/**
 * Stand-in for the outside library's class of this name: what a failing file operation throws.
 */
public class Err_FileSys extends Err_Exception {

	private static final long serialVersionUID = 1L;


	public Err_FileSys( final String message, final Throwable cause ) {
		super( message, cause );
	}

}
