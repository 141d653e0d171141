/*
 * Describes a library entry by its link, placed in a read-only box at construction, and a LAZYLOAD
 * flag that starts false.
 */
package de.mn77.spec.net.jnlp.container.source;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.data.container.Box;
import de.mn77.base.error.Err;

public class Lib_JNLP_Source implements I_JNLP_Source {

	public Box<String>  LINK     = new Box<>(ACCESS.READ_ONLY);
	public Box<Boolean> LAZYLOAD = new Box<>(ACCESS.FULL);


	public Lib_JNLP_Source(final String link_zu_jar) {
		Err.ifNull(link_zu_jar);
		this.LINK.set(link_zu_jar);
		this.LAZYLOAD.set(false);
	}
}
