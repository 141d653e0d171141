/*
 * Holds the settings for creating a certificate: a key size box made read-only and set to 1024, a
 * validity that defaults to 90 days, an alias, a key password and the subject person.
 */
package de.mn77.spec.crypt.schluesselbund;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.data.container.Box;

/**
 * Behaelter fuer Zertifikatdaten
 */
public class ZertifikatDaten {

	public final Box<Integer> GROESSE = new Box( ACCESS.READ_ONLY );
	public final Box<Integer> TAGE_GUELTIG = new Box( ACCESS.FULL );
	public final Box<String> ALIAS = new Box( ACCESS.FULL );
	public final Box<String> SCHLUESSEL_PASS = new Box( ACCESS.FULL );
	public final Box<ZertifikatPerson> PERSON = new Box( ACCESS.FULL );


	public ZertifikatDaten() {
		this.GROESSE.set( 1024 );
		this.TAGE_GUELTIG.set( 90 );
	}

}
