/*
 * Keeps one list of JNLP sources. Each plus method checks its path with Err.ifNull, wraps it in
 * the matching source type, adds it to the list and returns it so the caller can set its flags.
 * get returns the list field itself, not a copy.
 */
package de.mn77.spec.net.jnlp.container.source;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;

public class JNLP_Sources {

	private final I_List<I_JNLP_Source> quellen = new SimpleList<>();


	public I_List<I_JNLP_Source> get() {
		return this.quellen;
	}

	public Lib_JNLP_Source plusBibliothek(final String pfad) {
		Err.ifNull(pfad);
		final Lib_JNLP_Source q = new Lib_JNLP_Source(pfad);
		this.quellen.add(q);
		return q;
	}

	public JNLP_Source_Jar plusJar(final String jarpfad) {
		Err.ifNull(jarpfad);
		final JNLP_Source_Jar q = new JNLP_Source_Jar(jarpfad);
		this.quellen.add(q);
		return q;
	}

	public JNLP_Source_NativJar plusNativJar(final String pfad) {
		Err.ifNull(pfad);
		final JNLP_Source_NativJar q = new JNLP_Source_NativJar(pfad);
		this.quellen.add(q);
		return q;
	}
}
