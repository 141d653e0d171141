/*
 * Writes a JNLP descriptor from a JNLP object onto an output stream as UTF-8 XML, line by line.
 * get dispatches on the descriptor version, and only version 1.0 is generated. iGibV10 writes the
 * header, one information block per info entry, an optional security block, one resources block
 * per source group and the application or component element, then closes the stream. Inconsistent
 * data, such as no default info, no source groups or a missing main class, is reported through
 * Err.direct, in some cases after earlier lines are already on the stream. Every line passes
 * through iSchreib.
 */
package de.mn77.spec.net.jnlp;

import de.mn77.base.error.Err;
import de.mn77.spec.net.jnlp.constant.JNLP_TYP;
import de.mn77.spec.net.jnlp.constant.JNLP_VERSION;
import de.mn77.spec.net.jnlp.container.JNLP_Info;
import de.mn77.spec.net.jnlp.container.source.I_JNLP_Source;
import de.mn77.spec.net.jnlp.container.source.JNLP_Source_Jar;
import de.mn77.spec.net.jnlp.container.source.JNLP_Source_NativJar;
import de.mn77.spec.net.jnlp.container.source.JNLP_Sources;
import de.mn77.spec.net.jnlp.container.source.Lib_JNLP_Source;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class JNLP_Generator {

	public static void get( final JNLP daten, final OutputStream ausgabe ) {

		// Only V10 has a writer; V15 and any other value go to Err.direct.
		if( daten.VERSION.get() == JNLP_VERSION.V10 )
			JNLP_Generator.iGibV10( daten, ausgabe );
		else
			Err.direct( "Unbekannte JNLP-Version: " + daten.VERSION.get() );
	}


	// =============================================================================================


	private static void iGibV10( final JNLP daten, final OutputStream os ) {
		JNLP_Generator.iSchreib( os, "<?xml version=\"1.0\" encoding=\"utf-8\"?>" );
		JNLP_Generator.iSchreib( os, "<jnlp" );
		// VERSION's toString supplies the number, so V10 gives spec="1.0+".
		JNLP_Generator.iSchreib( os, "  spec=\"" + daten.VERSION.get() + "+\"" );
		JNLP_Generator.iSchreib( os, "  codebase=\"" + daten.BASIS.get().toExternalForm() + "\"" ); // codebase=\"http://localhost/jnlp\"
		JNLP_Generator.iSchreib( os, "  href=\"" + daten.DATEINAME.get() + "\">" );

		// Tracks whether the info without a locale has been seen, since exactly one such default
		// block must exist.
		boolean normalinfo = false;
		for( final JNLP_Info info : daten.gInfos().keySet() ) {
			final String sprache = daten.gInfos().get( info );
			// A second null-locale entry is reported here, after the first default block has
			// already been written.
			if( sprache == null && normalinfo ) Err.direct( "Es wurden mehrere Standard-Infos gesetzt!" );
			if( sprache == null ) normalinfo = true;

			if( sprache == null )
				JNLP_Generator.iSchreib( os, "  <information>" );
			else
				JNLP_Generator.iSchreib( os, "  <information locale=\"" + sprache + "\">" );

			JNLP_Generator.iSchreib( os, "    <title>" + info.TITEL.get() + "</title>" );
			if( info.FIRMA.get() != null ) JNLP_Generator.iSchreib( os, "    <vendor>" + info.FIRMA.get() + "</vendor>" );
			if( info.HOMEPAGE.get() != null ) JNLP_Generator.iSchreib( os, "    <homepage href=\"" + info.HOMEPAGE.get() + "\"/>" );
			if( info.DETAIL.get() != null ) JNLP_Generator.iSchreib( os, "    <description>" + info.DETAIL.get() + "</description>" );
			if( info.DETAIL_KURZ.get() != null ) JNLP_Generator.iSchreib( os, "    <description kind=\"short\">" + info.DETAIL_KURZ.get() + "</description>" );
			if( info.DETAIL_EINZEILIG.get() != null ) JNLP_Generator.iSchreib( os, "    <description kind=\"one-line\">" + info.DETAIL_EINZEILIG.get() + // Der Name passt, für Tooltip here-over ist "tooltip" oder "tipicon"
				"</description>" );
			if( info.DETAIL_TIP.get() != null ) JNLP_Generator.iSchreib( os, "    <description kind=\"tooltip\">" + info.DETAIL_TIP.get() + "</description>" );
			if( info.ICON_LINK.get() != null ) JNLP_Generator.iSchreib( os, "    <icon href=\"" + info.ICON_LINK.get() + "\"/>" );
			if( info.OFFLINE.get() ) JNLP_Generator.iSchreib( os, "    <offline-allowed/>" );
			JNLP_Generator.iSchreib( os, "  </information>" );
		}
		// This is checked only after all information blocks are written, so an empty or
		// locale-only info map still leaves partial output on the stream.
		if( !normalinfo ) Err.direct( "Es wurde keine JNLP_Info gesetzt" );
		// <security/>
		if( daten.SECURITY_ALL_RIGHTS.get() ) {
			JNLP_Generator.iSchreib( os, "  <security>" );
			JNLP_Generator.iSchreib( os, "    <all-permissions/>" );
			JNLP_Generator.iSchreib( os, "  </security>" );
		}
		// <resources/>
		if( daten.gQuellen().size() == 0 ) Err.direct( "Es wurden keine Quellen gesetzt" );
		for( final JNLP_Sources quelle : daten.gQuellen().keySet() ) {
			String res = "  <resources";
			final JNLP_OS sys = daten.gQuellen().get( quelle );
			// A null system leaves out the os attribute; JNLP_OS.LINUX, for example, gives
			// os="Linux".
			if( sys != null ) {
				res += " os=\"";
				res += sys.name;
				res += "\"";
			}
			JNLP_Generator.iSchreib( os, res + ">" );

			// Every resources block repeats the same j2se line, so the default V15 gives
			// version="1.5+" in each.
			JNLP_Generator.iSchreib( os, "    <j2se version=\"" + daten.JAVAVERSION.get() + "+\"/>" );

			// Each source is matched by its concrete class, and a type that none of the three
			// branches handle goes to Err.direct.
			for( final I_JNLP_Source q : quelle.get() ) {
				if( q instanceof JNLP_Source_Jar ) {
					final JNLP_Source_Jar jar = (JNLP_Source_Jar)q;
					// dabei: download=\"lazy\"
					String zeile = "    <jar href=\"" + jar.LINK.get() + "\"";
					// A null or false LAZYLOAD writes no download attribute, and MAIN below works
					// the same way for main="true".
					if( jar.LAZYLOAD.get() != null && jar.LAZYLOAD.get().booleanValue() ) zeile += " download=\"lazy\"";
					if( jar.MAIN.get() != null && jar.MAIN.get().booleanValue() ) zeile += " main=\"true\"";
					zeile += "/>";
					JNLP_Generator.iSchreib( os, zeile );
				}
				else if( q instanceof Lib_JNLP_Source ) {
					final Lib_JNLP_Source lib = (Lib_JNLP_Source)q;
					// dabei: download=\"lazy\"
					String zeile = "    <extension href=\"" + lib.LINK.get() + "\"";
					if( lib.LAZYLOAD.get() != null && lib.LAZYLOAD.get().booleanValue() ) zeile += " download=\"lazy\"";
					zeile += "/>";
					JNLP_Generator.iSchreib( os, zeile );
				}
				else if( q instanceof JNLP_Source_NativJar ) {
					final JNLP_Source_NativJar nativ = (JNLP_Source_NativJar)q;
					String zeile = "    <nativelib href=\"" + nativ.LINK.get() + "\"";
					if( nativ.LAZYLOAD.get() != null && nativ.LAZYLOAD.get().booleanValue() ) zeile += " download=\"lazy\"";
					zeile += "/>";
					JNLP_Generator.iSchreib( os, zeile );
				}
				else
					Err.direct( "Quelle nicht verarbeitet!" );
			}
			JNLP_Generator.iSchreib( os, "  </resources>" );
		}
		// <application-desc main-class=\"de.mn77.up.Aup\"></application-desc>
		if( daten.TYP.get() == JNLP_TYP.START ) {
			// The JNLP constructor accepts a null main class, so START descriptors are checked for
			// one here.
			if( daten.MAIN_KLASSE.get() == null ) Err.direct( "Mainklasse wurde nicht gesetzt!" );
			// START writes application-desc here; BIBLIOTHEK below gets an empty component-desc,
			// and INSTALLATION has no branch and goes to Err.direct.
			JNLP_Generator.iSchreib( os, "  <application-desc main-class=\"" + daten.MAIN_KLASSE.get() + "\"/>" );
		}
		else if( daten.TYP.get() == JNLP_TYP.BIBLIOTHEK )
			JNLP_Generator.iSchreib( os, "  <component-desc/>" );
		else
			Err.direct( "Typ nicht verarbeitet: " + daten.TYP.get() );

		JNLP_Generator.iSchreib( os, "</jnlp>" );
		try {
			// This closes the caller's stream, ending generation, so the stream cannot be reused
			// for further output.
			os.close();
		}
		catch( final IOException e ) {
			Err.wrap( e, "<Stream>" );
		}
	}


	/**
	 * A write error ends the generation, so a truncated descriptor is not taken as written.
	 */
	private static void iSchreib( final OutputStream stream, final String text ) {
		// A newline is appended, so each call produces one line of the descriptor.
		try {
			// Kodierung passend zur XML-Deklaration
			stream.write( ( text + "\n" ).getBytes( StandardCharsets.UTF_8 ) );
		}
		catch( final IOException e ) {
			throw Err.wrap( e, "<Stream>" );
		}
	}

}
