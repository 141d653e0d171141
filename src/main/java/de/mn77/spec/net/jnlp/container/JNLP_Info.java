/*
 * Holds the descriptive values of a JNLP launch description, each in its own Box. The constructor
 * requires the title, which alone sits in a READ_ONLY box, and starts OFFLINE as true.
 */
package de.mn77.spec.net.jnlp.container;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.data.container.Box;
import de.mn77.base.error.Err;

import java.net.URL;

public class JNLP_Info {

	public Box<String>  TITEL            = new Box<>(ACCESS.READ_ONLY);
	public Box<String>  FIRMA            = new Box<>(ACCESS.FULL);
	public Box<URL>     HOMEPAGE         = new Box<>(ACCESS.FULL);
	public Box<String>  DETAIL           = new Box<>(ACCESS.FULL);
	public Box<String>  DETAIL_KURZ      = new Box<>(ACCESS.FULL);
	public Box<String>  DETAIL_EINZEILIG = new Box<>(ACCESS.FULL);
	public Box<String>  DETAIL_TIP       = new Box<>(ACCESS.FULL);
	public Box<String>  ICON_LINK        = new Box<>(ACCESS.FULL);
	public Box<Boolean> OFFLINE          = new Box<>(ACCESS.FULL);


	public JNLP_Info(final String titel) {
		Err.ifNull(titel);
		this.TITEL.set(titel);
		// Offline use stays on unless a caller later sets this FULL-access box to false.
		this.OFFLINE.set(true);
	}
}
