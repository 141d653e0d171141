package de.mn77.base.error;

/**
 * Stand-in for the outside library's class of this name: the unchecked error that Err throws.
 */
public class Err_Runtime extends RuntimeException {

	private static final long serialVersionUID = 1L;


	public Err_Runtime( final String message, final Throwable cause ) {
		super( message, cause );
	}

}
