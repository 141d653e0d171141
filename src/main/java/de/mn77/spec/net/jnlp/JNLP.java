/*
 * Holds the data for one JNLP descriptor and hands it to JNLP_Generator for output. The
 * constructor fills in the fixed header values and two defaults: Java 1.5 and no full permissions.
 * Callers then add information blocks with plusInfo and resource groups with plusQuellen, fill
 * each returned object, and finally call generieren. gInfos and gQuellen return the live maps held
 * here, and the generator reads its data through them.
 */
package de.mn77.spec.net.jnlp;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.data.container.Box;
import de.mn77.base.data.struct.SimpleMap;
import de.mn77.base.error.Err;
import de.mn77.spec.net.jnlp.constant.JAVA_VERSION;
import de.mn77.spec.net.jnlp.constant.JNLP_TYP;
import de.mn77.spec.net.jnlp.constant.JNLP_VERSION;
import de.mn77.spec.net.jnlp.container.JNLP_Info;
import de.mn77.spec.net.jnlp.container.source.JNLP_Sources;

import java.io.OutputStream;
import java.net.URL;

public class JNLP {

	public Box<JNLP_VERSION>	VERSION	= new Box<>( ACCESS.READ_ONLY );
	public Box<URL>				BASIS	= new Box<>( ACCESS.READ_ONLY );		// Verzeichnis relativ zur Jnlp
	public Box<String>			DATEINAME	= new Box<>( ACCESS.READ_ONLY );
	public Box<JNLP_TYP>		TYP		= new Box<>( ACCESS.READ_ONLY );
	public Box<String>			MAIN_KLASSE	= new Box<>( ACCESS.READ_ONLY );

	public Box<Boolean>			SECURITY_ALL_RIGHTS	= new Box<>( ACCESS.FULL );

	// VIELLEICHT das ganze Java-Paket spezifizieren, u.a. mit dem Setzen einer speziellen VM?
	public Box<JAVA_VERSION>	JAVAVERSION	= new Box<>( ACCESS.FULL ); // <j2se/>
	public Box<Integer>			SPEICHERBEDARF_MB	= new Box<>( ACCESS.FULL );

	/**
	 * Maps each information block to its locale string, such as de_DE; null marks the single
	 * default block the generator demands.
	 */
	private final SimpleMap<JNLP_Info, String>		infos;
	/**
	 * Maps each resource group to the operating system it is limited to, or to null for all
	 * systems.
	 */
	private final SimpleMap<JNLP_Sources, JNLP_OS>	quellen;


	/**
	 * @param dateiname Dateiname z.B. start.jnlp
	 */
	public static JNLP neu( final JNLP_VERSION version, final URL basis, final String dateiname, final JNLP_TYP typ ) {
		return new JNLP( version, basis, dateiname, typ, null );
	}

	/**
	 * Nur für JNLP_TYP.START
	 * @param dateiname Dateiname z.B. start.jnlp
	 */
	public static JNLP neu( final JNLP_VERSION version, final URL basis, final String dateiname, final JNLP_TYP typ, final String main_klasse ) {
		return new JNLP( version, basis, dateiname, typ, main_klasse );
	}


	public JNLP( final JNLP_VERSION version, final URL basis, final String dateiname, final JNLP_TYP typ, final String main_klasse ) {
		// MAIN_KLASSE is left out of the null check because only START descriptors need it, and
		// the generator checks it there.
		Err.ifNull( version, basis, dateiname, typ );
		this.VERSION.set( version );
		this.BASIS.set( basis );
		this.DATEINAME.set( dateiname );
		this.TYP.set( typ );
		this.MAIN_KLASSE.set( main_klasse );

		// With these defaults the generator writes j2se version="1.5+" and leaves out the security
		// block.
		this.JAVAVERSION.set( JAVA_VERSION.V15 );
		this.SECURITY_ALL_RIGHTS.set( false );

		this.infos = new SimpleMap<>();
		this.quellen = new SimpleMap<>();
	}


	public void generieren( final OutputStream os ) {
		// The generator closes os after the closing tag, so the stream cannot be written to
		// afterwards.
		JNLP_Generator.get( this, os );
	}

	public SimpleMap<JNLP_Info, String> gInfos() {
		return this.infos;
	}

	public SimpleMap<JNLP_Sources, JNLP_OS> gQuellen() {
		return this.quellen;
	}


	public JNLP_Info plusInfo( final String titel ) {
		return this.plusInfo( titel, null, null, null );
	}

	public JNLP_Info plusInfo( final String titel, final String sprache, final String land ) {
		return this.plusInfo( titel, sprache, land, null );
	}

	public JNLP_Info plusInfo( final String titel, final String sprache, final String land, final String dialekt ) {
		final JNLP_Info erg = new JNLP_Info( titel );
		// sp stays null when no language is given, which marks the default information block.
		String sp = null;
		if( sprache != null ) {
			// A language without a country is reported through Err.direct.
			if( land == null ) Err.direct( "Kein Land gesetzt!" );
			// For example, sprache "de", land "DE" and dialekt "x" give "de_DE_x".
			sp = sprache + "_" + land;
			if( dialekt != null ) sp += "_" + dialekt;
		}
		this.infos.add( erg, sp );
		return erg;
	}


	public JNLP_Sources plusQuellen() {
		return this.plusQuellen( null );
	}

	public JNLP_Sources plusQuellen( final JNLP_OS sys ) {
		final JNLP_Sources erg = new JNLP_Sources();
		// Each call adds a new group, so several groups may share the same system or have none.
		this.quellen.add( erg, sys );
		return erg;
	}

}
