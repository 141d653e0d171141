/*
 * Writes an RSS 0.91 feed as UTF-8 XML to the given stream. The constructor opens rss and channel
 * and writes the channel fields, stamping pubDate with the current time in RFC 822 form. Each add
 * call then writes one item, in call order. schliessen must come last to close channel and rss and
 * finish the output.
 */
package de.mn77.spec.net.rss;

import de.mn77.base.data.datetime.MWorldTime;
import de.mn77.base.error.Err_Exception;
import de.mn77.lib.xml.XML_Output;

import java.io.OutputStream;

public class RSSGen_091 {

	private final XML_Output xml;


	// @formatter:off
	public RSSGen_091(OutputStream stream, String titel, String beschreibung, String link, String copyright, String language) throws Err_Exception {
		this.xml = new XML_Output(stream, "UTF-8");
		this.xml.open("rss");
		this.xml.attribute("version", "0.91");
		this.xml.open("channel");
			this.xml.quickText("title", titel);
			this.xml.quickText("link", link);
			this.xml.quickText("description", beschreibung);
			this.xml.quickText("language", language);
			this.xml.quickText("copyright", copyright);
			this.xml.quickText("pubDate", new MWorldTime().toStringRFC822());
	}


	public void add(String titel, String beschreibung, String link) throws Err_Exception {
		this.xml.open("item");
			this.xml.quickText("title", titel);
			this.xml.quickText("description", beschreibung);
			this.xml.quickText("link", link);
		this.xml.close();
	}

	public void schliessen() throws Err_Exception {
		this.xml.close("channel");
		this.xml.close("rss");
		this.xml.finish();
	}
}
//@formatter:on
