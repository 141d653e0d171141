/*
 * Builds JNLP descriptors and RSS feeds into byte buffers, parses the output with the JDK DOM
 * parser and checks it through XPath. The tests thus see the XML as a client would, with escaping
 * undone. The JNLP tests cover a full application descriptor, a library descriptor and the
 * configurations that generation must reject. The RSS tests cover versions 0.91 and 2.0 with
 * channel fields, items and dates.
 */
package de.mn77.spec.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.datetime.MWorldTime;
import de.mn77.base.error.Err_Runtime;
import de.mn77.spec.net.jnlp.JNLP;
import de.mn77.spec.net.jnlp.JNLP_OS;
import de.mn77.spec.net.jnlp.constant.JNLP_TYP;
import de.mn77.spec.net.jnlp.constant.JNLP_VERSION;
import de.mn77.spec.net.jnlp.container.JNLP_Info;
import de.mn77.spec.net.jnlp.container.source.JNLP_Sources;
import de.mn77.spec.net.rss.RSSGen_091;
import de.mn77.spec.net.rss.RSSGen_20;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class JnlpRssTest {

	private static Document parse( final ByteArrayOutputStream out ) throws Exception {
		// Parses the complete buffer; malformed output makes the test fail with a parser
		// exception.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( new ByteArrayInputStream( out.toByteArray() ) );
	}

	private static String xpath( final Document doc, final String path ) throws Exception {
		// evaluate returns the string value of the expression. Counts come back as text such as
		// "1", and a missing node as an empty string.
		return XPathFactory.newInstance().newXPath().evaluate( path, doc );
	}

	private static JNLP jnlp( final JNLP_VERSION version, final JNLP_TYP typ, final String main ) throws Exception {
		// Every descriptor shares the same codebase and file name; only version, type and main
		// class vary.
		return JNLP.neu( version, new URL( "http://localhost/app" ), "start.jnlp", typ, main );
	}

	/**
	 * Writes into a throwaway buffer, for checks that only care whether generation throws.
	 */
	private static void generate( final JNLP j ) {
		j.generieren( new ByteArrayOutputStream() );
	}

	@Test
	void jnlpDescriptor() throws Exception {
		final JNLP j = jnlp( JNLP_VERSION.V10, JNLP_TYP.START, "de.example.Main" );
		// The first information block has no locale. Each of its optional fields gets a distinct
		// word, so each one can be found in the output.
		final JNLP_Info info = j.plusInfo( "Title" );
		info.FIRMA.set( "Vendor" );
		info.HOMEPAGE.set( new URL( "http://localhost/home" ) );
		info.DETAIL.set( "long" );
		info.DETAIL_KURZ.set( "short" );
		info.DETAIL_EINZEILIG.set( "line" );
		info.DETAIL_TIP.set( "tip" );
		info.ICON_LINK.set( "icon.png" );
		// A second, localised block with language and country.
		j.plusInfo( "Titel", "de", "DE" );
		final JNLP_Sources quellen = j.plusQuellen();
		quellen.plusJar( "app.jar" ).MAIN.set( true );
		quellen.plusBibliothek( "lib.jnlp" ).LAZYLOAD.set( true );
		j.plusQuellen( JNLP_OS.LINUX ).plusNativJar( "native.jar" );
		j.SECURITY_ALL_RIGHTS.set( true );
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		j.generieren( out );

		final Document doc = parse( out );
		// Version V10 is written as the spec attribute 1.0+.
		assertEquals( "1.0+", xpath( doc, "/jnlp/@spec" ) );
		assertEquals( "http://localhost/app", xpath( doc, "/jnlp/@codebase" ) );
		// One concatenated expression checks all fields in one assertion. The plain description
		// has no kind attribute, while the others use short, one-line and tooltip. Exactly one
		// offline-allowed element is expected, though no such flag was set.
		assertEquals( "Title|Vendor|http://localhost/home|long|short|line|tip|icon.png|1", xpath( doc, "concat(/jnlp/information[1]/title, '|', /jnlp/information[1]/vendor, '|', /jnlp/information[1]/homepage/@href, '|', /jnlp/information[1]/description[1], '|', /jnlp/information[1]/description[@kind='short'], '|', /jnlp/information[1]/description[@kind='one-line'], '|', /jnlp/information[1]/description[@kind='tooltip'], '|', /jnlp/information[1]/icon/@href, '|', count(/jnlp/information[1]/offline-allowed))" ) );
		// Language and country are joined with an underscore into the locale attribute.
		assertEquals( "de_DE", xpath( doc, "/jnlp/information[2]/@locale" ) );
		assertEquals( "Titel", xpath( doc, "/jnlp/information[2]/title" ) );
		assertEquals( "1", xpath( doc, "count(/jnlp/security/all-permissions)" ) );
		// The first resources block carries a j2se element with version 1.5+, though none was
		// given.
		assertEquals( "1.5+", xpath( doc, "/jnlp/resources[1]/j2se/@version" ) );
		assertEquals( "app.jar|true|lib.jnlp|lazy", xpath( doc, "concat(/jnlp/resources[1]/jar/@href, '|', /jnlp/resources[1]/jar/@main, '|', /jnlp/resources[1]/extension/@href, '|', /jnlp/resources[1]/extension/@download)" ) );
		// The OS-specific resources become a second block with os Linux and a nativelib entry.
		assertEquals( "Linux|native.jar", xpath( doc, "concat(/jnlp/resources[2]/@os, '|', /jnlp/resources[2]/nativelib/@href)" ) );
		assertEquals( "de.example.Main", xpath( doc, "/jnlp/application-desc/@main-class" ) );
	}

	@Test
	void jnlpBibliothek() throws Exception {
		// A library descriptor needs no main class.
		final JNLP j = jnlp( JNLP_VERSION.V10, JNLP_TYP.BIBLIOTHEK, null );
		j.plusInfo( "Lib" );
		j.plusQuellen().plusJar( "lib.jar" );
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		j.generieren( out );
		final Document doc = parse( out );
		// The library type writes component-desc and no application-desc.
		assertEquals( "1", xpath( doc, "count(/jnlp/component-desc)" ) );
		assertEquals( "0", xpath( doc, "count(/jnlp/application-desc)" ) );
	}

	@Test
	void jnlpChecks() throws Exception {
		// The minimal setup used below, but with version V15, is rejected at generation.
		final JNLP v15 = jnlp( JNLP_VERSION.V15, JNLP_TYP.START, "M" );
		v15.plusInfo( "T" );
		v15.plusQuellen();
		assertThrows( Err_Runtime.class, () -> generate( v15 ) );

		final JNLP ohneInfo = jnlp( JNLP_VERSION.V10, JNLP_TYP.START, "M" );
		// A localised information block alone, with no default one, is rejected.
		ohneInfo.plusInfo( "T", "de", "DE" );
		ohneInfo.plusQuellen();
		assertThrows( Err_Runtime.class, () -> generate( ohneInfo ) );

		final JNLP zweiInfos = jnlp( JNLP_VERSION.V10, JNLP_TYP.START, "M" );
		zweiInfos.plusInfo( "T" );
		// Two information blocks without a locale are rejected.
		zweiInfos.plusInfo( "U" );
		zweiInfos.plusQuellen();
		assertThrows( Err_Runtime.class, () -> generate( zweiInfos ) );

		final JNLP ohneQuellen = jnlp( JNLP_VERSION.V10, JNLP_TYP.START, "M" );
		ohneQuellen.plusInfo( "T" );
		// Without a resources block, generation fails.
		assertThrows( Err_Runtime.class, () -> generate( ohneQuellen ) );

		// A start descriptor with a null main class fails.
		final JNLP ohneMain = jnlp( JNLP_VERSION.V10, JNLP_TYP.START, null );
		ohneMain.plusInfo( "T" );
		ohneMain.plusQuellen();
		assertThrows( Err_Runtime.class, () -> generate( ohneMain ) );

		// The installation type fails with this minimal setup.
		final JNLP installation = jnlp( JNLP_VERSION.V10, JNLP_TYP.INSTALLATION, null );
		installation.plusInfo( "T" );
		installation.plusQuellen();
		assertThrows( Err_Runtime.class, () -> generate( installation ) );

		// A null country is rejected at once by plusInfo, before any generation.
		assertThrows( Err_Runtime.class, () -> installation.plusInfo( "T", "de", null ) );
	}

	@Test
	void rss091() throws Exception {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The title holds & and <, so escaping in the writer is exercised.
		final RSSGen_091 rss = new RSSGen_091( out, "News & <more>", "Beschreibung", "http://localhost/", "(c) me", "de" );
		rss.add( "Eins", "a < b & c", "http://localhost/1" );
		rss.add( "Zwei", "zwei", "http://localhost/2" );
		// The buffer is parsed only after schliessen.
		rss.schliessen();

		final Document doc = parse( out );
		assertEquals( "0.91", xpath( doc, "/rss/@version" ) );
		assertEquals( "News & <more>|http://localhost/|Beschreibung|de|(c) me", xpath( doc, "concat(/rss/channel/title, '|', /rss/channel/link, '|', /rss/channel/description, '|', /rss/channel/language, '|', /rss/channel/copyright)" ) );
		// pubDate must match an RFC 822 style date: weekday, two-digit day, month name, four-digit
		// year, time and a numeric zone offset.
		assertTrue( xpath( doc, "/rss/channel/pubDate" ).matches( "[A-Z][a-z]{2}, \\d{2} [A-Z][a-z]{2} \\d{4} \\d{2}:\\d{2}:\\d{2} [+-]\\d{4}" ) );
		assertEquals( "Eins|a < b & c|http://localhost/1|Zwei", xpath( doc, "concat(/rss/channel/item[1]/title, '|', /rss/channel/item[1]/description, '|', /rss/channel/item[1]/link, '|', /rss/channel/item[2]/title)" ) );
		// In the raw text the item description appears as entities, while the parsed value above
		// is the original text.
		assertTrue( out.toString( "UTF-8" ).contains( "a &lt; b &amp; c" ) );
	}

	@Test
	void rss20() throws Exception {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final RSSGen_20 rss = new RSSGen_20( out, "Feed", "Beschreibung", "http://localhost/", "(c) me", "de" );
		// The two-argument add leaves out the description, as the count of 0 below shows.
		rss.add( "Eins", "http://localhost/1" );
		rss.add( "Zwei", "zwei", "http://localhost/2" );
		// Only the four-argument add gives the item a pubDate.
		rss.add( "Drei", "drei", "http://localhost/3", new MWorldTime() );
		rss.schliessen();

		final Document doc = parse( out );
		assertEquals( "2.0", xpath( doc, "/rss/@version" ) );
		assertEquals( "3", xpath( doc, "count(/rss/channel/item)" ) );
		assertEquals( "Eins|0|Zwei|zwei|Drei|drei|http://localhost/3", xpath( doc, "concat(/rss/channel/item[1]/title, '|', count(/rss/channel/item[1]/description), '|', /rss/channel/item[2]/title, '|', /rss/channel/item[2]/description, '|', /rss/channel/item[3]/title, '|', /rss/channel/item[3]/description, '|', /rss/channel/item[3]/link)" ) );
		assertTrue( xpath( doc, "/rss/channel/item[3]/pubDate" ).matches( "[A-Z][a-z]{2}, \\d{2} [A-Z][a-z]{2} \\d{4} \\d{2}:\\d{2}:\\d{2} [+-]\\d{4}" ) );
	}

}
