/*
 * Describes one jar entry of a JNLP resource list by its link, placed in a read-only box at
 * construction, plus MAIN and LAZYLOAD flags that both start false.
 */
package de.mn77.spec.net.jnlp.container.source;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.data.container.Box;
import de.mn77.base.error.Err;

public class JNLP_Source_Jar implements I_JNLP_Source {

	public Box<String>  LINK     = new Box<>(ACCESS.READ_ONLY);
	public Box<Boolean> MAIN     = new Box<>(ACCESS.FULL);
	public Box<Boolean> LAZYLOAD = new Box<>(ACCESS.FULL);


	public JNLP_Source_Jar(final String link_zu_jar) {
		Err.ifNull(link_zu_jar);
		this.LINK.set(link_zu_jar);
		this.MAIN.set(false);
		this.LAZYLOAD.set(false);
	}

}
