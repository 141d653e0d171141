/*
 * Writes an RSS 2.0 feed as XML to the given stream, with the same call order as the 0.91 writer.
 * The constructor opens rss and channel and writes the channel fields with the current time as
 * pubDate. Any number of add calls then each write one item, and schliessen closes channel and rss
 * and finishes the output. The add overloads differ only in which item fields they write.
 */
package de.mn77.spec.net.rss;

import de.mn77.base.data.datetime.I_WorldTime;
import de.mn77.base.data.datetime.MWorldTime;
import de.mn77.base.error.Err_Exception;
import de.mn77.lib.xml.XML_Output;

import java.io.OutputStream;

public class RSSGen_20 {

	private final XML_Output xml;


	// @formatter:off
	public RSSGen_20(OutputStream stream, String titel, String beschreibung, String link, String copyright, String language) throws Err_Exception {
		// No encoding argument is passed here, unlike RSSGen_091, so XML_Output's own default
		// applies.
		this.xml = new XML_Output(stream);
		this.xml.open("rss");
		this.xml.attribute("version", "2.0");
		this.xml.open("channel");
			this.xml.quickText("title", titel);
			this.xml.quickText("link", link);
			this.xml.quickText("description", beschreibung);
			this.xml.quickText("language", language);
			this.xml.quickText("copyright", copyright);
			this.xml.quickText("pubDate", new MWorldTime().toStringRFC822());
	}


	public void add(String titel, String link) throws Err_Exception {
		this.xml.open("item");
			this.xml.quickText("title", titel);
			this.xml.quickText("link", link);
		this.xml.close();
	}

	public void add(String titel, String beschreibung, String link) throws Err_Exception {
		this.xml.open("item");
			this.xml.quickText("title", titel);
			this.xml.quickText("description", beschreibung);
			this.xml.quickText("link", link);
		this.xml.close();
	}

	/**
	 * zeit must not be null, because toStringRFC822 is called on it directly to form the item's
	 * pubDate.
	 */
	public void add(String titel, String beschreibung, String link, I_WorldTime zeit) throws Err_Exception {
		this.xml.open("item");
			this.xml.quickText("title", titel);
			this.xml.quickText("description", beschreibung);
			this.xml.quickText("link", link);
			this.xml.quickText("pubDate", zeit.toStringRFC822());
		this.xml.close();
	}

	public void schliessen() throws Err_Exception {
		this.xml.close("channel");
		this.xml.close("rss");
		this.xml.finish();
	}
}
//@formatter:on
