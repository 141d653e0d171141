/*
 * Asks a version server in a background thread for the newest and the important build numbers of
 * an application and compares them with the build passed in. The constructor starts the request,
 * and only the completion handler fills aktuell and wichtig. So both stay null, and both update
 * checks answer false, until the reply has been parsed. The reply is read as key:value pairs
 * separated by semicolons.
 */
package de.mn77.spec.versionstest;

import de.mn77.base.data.container.Bottleneck;
import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.base.thread.A_ThreadX;
import de.mn77.lib.http.Lib_Http;

import java.util.HashMap;
import java.util.List;

/**
 * The version smaller is older.
 */
public class VersionsTest {
	
	private static final String URL = "http://versions.example/software-version.php";
	
	
	private final String anwendung;
	private final int build;
	private Integer aktuell;
	private Integer wichtig;
	
	
	public VersionsTest( final String anwendung, final int build ) {
		// Lowercased so the name sent in the query does not depend on the caller's casing.
		this.anwendung = anwendung.toLowerCase();
		this.build = build;
		this.iAbruf();
	}
	
	/**
	 * Null, if the current version is not known.
	 */
	public Integer gAktuell() {
		return this.aktuell;
	}
	
	public boolean gUpdateMoeglich() {
		if( this.aktuell != null && this.build < this.aktuell )
			return true;
		return false;
	}
	
	public boolean gUpdateWichtig() {
		if( this.wichtig != null && this.build < this.wichtig )
			return true;
		return false;
	}
	
	private void iAbruf() {
		final Bottleneck<String> erg = new Bottleneck<>();
		final A_ThreadX http = new A_ThreadX() {
			@Override
			public void aufgabe( final Bottleneck<Boolean> abbruch ) {
				try {
					final String url = VersionsTest.URL + "?name=" + VersionsTest.this.anwendung;
					erg.set( Lib_Http.fetch( url, 1000 ) );
				} catch( final Throwable e ) {
					Err.show( e );
				}
			}
		};
		// Registered before start so the handler is in place when the thread runs; if no reply was
		// stored, both numbers stay null.
		http.eFertig( done -> {
			final String serverinfo = erg.get();
			if( serverinfo == null )
				return;
			MOut.dev( serverinfo );
			final HashMap<String, String> info = this.iStringZuWerten( serverinfo );
			// A missing key gives 0. For example, the reply aktuell:120;wichtig:100 with build 110
			// makes an update possible but not important.
			this.aktuell = Integer.parseInt( info.getOrDefault( "aktuell", "0" ) );
			this.wichtig = Integer.parseInt( info.getOrDefault( "wichtig", "0" ) );
		} );
		http.start();
	}
	
	private HashMap<String, String> iStringZuWerten( final String s ) {
		final HashMap<String, String> result = new HashMap<>();
		final List<String> eintraege = ConvertString.toList( ";", s );
		for( final String eintrag : eintraege ) {
			final String[] sw = ConvertString.toStringArray( ":", eintrag );
			result.put( sw[0].toLowerCase(), sw[1] );
		}
		return result;
	}
	
}
