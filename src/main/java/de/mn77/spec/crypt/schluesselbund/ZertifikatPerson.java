/*
 * Collects the subject fields of a certificate and joins them into an X.500 distinguished name
 * string.
 */
package de.mn77.spec.crypt.schluesselbund;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.data.container.Box;
import de.mn77.base.error.Err;

/**
 * Container for certificate data
 */
public final class ZertifikatPerson {

	public final Box<String> NAME       = new Box( ACCESS.FULL );
	public final Box<String> ABTEILUNG  = new Box( ACCESS.FULL );
	public final Box<String> FIRMA      = new Box( ACCESS.FULL );
	public final Box<String> ORT        = new Box( ACCESS.FULL );
	public final Box<String> BUNDESLAND = new Box( ACCESS.FULL );
	public final Box<String> LAND       = new Box( ACCESS.FULL );


	public ZertifikatPerson() {
		// The country defaults to the two-letter code de, and gDName requires two letters whenever
		// a country is set.
		this.LAND.set( "de" );
	}

	/**
	 * Builds the name in the order CN, OU, O, L, ST, C and skips null fields. NAME is required, so
	 * NAME "Test" with the default country gives "CN=Test,C=de".
	 */
	public String gDName() {
		Err.ifNull( this.NAME.get() );
		if(this.LAND.get() != null) Err.ifNot( 2, this.LAND.get().length() );
		String result = "CN=" + this.NAME.get();
		if(this.ABTEILUNG.get() != null) result += ",OU=" + this.ABTEILUNG.get();
		if(this.FIRMA.get() != null) result += ",O=" + this.FIRMA.get();
		if(this.ORT.get() != null) result += ",L=" + this.ORT.get();
		if(this.BUNDESLAND.get() != null) result += ",ST=" + this.BUNDESLAND.get();
		if(this.LAND.get() != null) result += ",C=" + this.LAND.get();
		return result;
	}

}
