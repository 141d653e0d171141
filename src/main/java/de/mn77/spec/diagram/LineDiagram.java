/*
 * Renders a line chart of a table of doubles into an image, which can also be saved as a PNG file.
 * The setters only pass their values on to five element objects. Drawing paints these in fixed
 * layers: background, horizontal grid, day markers, data lines, then the min/max box on top. The
 * value range is found once over every table cell and handed to the grid, lines and text, so they
 * share one vertical scale. A data table and a time line must both be set before drawing.
 */
package de.mn77.spec.diagram;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_File;
import de.mn77.spec.diagram.element.DE_Gitter_H;
import de.mn77.spec.diagram.element.DE_Hintergrund;
import de.mn77.spec.diagram.element.DE_Linien;
import de.mn77.spec.diagram.element.DE_Text;
import de.mn77.spec.diagram.element.DE_Zeit;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Liniendiagramme
 * 
 */

public class LineDiagram {
	
	// Module
	private       I_Table<Double> linien;
	private final DE_Gitter_H     k_gitter     = new DE_Gitter_H();
	private final DE_Hintergrund  k_hintergrund= new DE_Hintergrund();
	private final DE_Linien       k_linien     = new DE_Linien();
	private final DE_Zeit         k_zeit       = new DE_Zeit();
	private final DE_Text         k_text       = new DE_Text();
	
	
	public DE_Text gText() {
		return this.k_text;
	}
	

	public void sFarben ( final I_List<Color> c) {
		this.k_linien.sFarben(c);
	}
	
	
	public void sFarbenHG ( final I_List<Color> hg) {
		this.k_hintergrund.sFarbenHG(hg);
	}
	
	
	public void sGitterfarbe(final Color c) {
		this.k_gitter.sGitterfarbe(c);
	}
	
	
	public void sHintergrund ( final I_List<Integer> hg) {
		this.k_hintergrund.sHintergrund(hg);
	}
	
	
	/**
	 * The table is also kept here because the drawing method scans it for the shared value range.
	 */
	public void sLinien ( final I_Table<Double> linien) {
		this.linien=linien;
		this.k_linien.sLinien(linien);
	}
	
	public void sZeitFarbe(final Color c) {
		this.k_zeit.sFarbe(c);
	}
	
	
	public void sZeitleiste ( final I_Iterable<I_DateTime> zeitleiste) {
		this.k_zeit.sZeitleiste(zeitleiste);
	}
	
	
	/**
	 * Bild in eine Datei malen
	 */
	public void zeichne(final I_File datei, final int breite, final int hoehe) throws Err_FileSys {
		final BufferedImage bi = this.zeichne(breite, hoehe);
		try {
			// The file is written as PNG whatever its extension is.
			ImageIO.write(bi, "png", datei.getFile() );
		}
		catch(final IOException e) {
			Err.wrap(e, datei);
		}
	}
	
	
	/**
	 * Bild malen
	 */
	public BufferedImage zeichne(final int breite, final int hoehe) {
		// Sizes outside 100 to 5000 pixels are rejected before any image is allocated.
		Err.ifOutOfBounds(100, 5000, breite, hoehe);
		Err.ifNull( this.linien );
		
		final BufferedImage bi = new BufferedImage(breite, hoehe, BufferedImage.TYPE_INT_RGB );
		final Graphics2D g2d = bi.createGraphics();
		
		this.k_hintergrund.zeichne(g2d, breite, hoehe);
		
		double min = -1;
		double max = -1;
		// The flag lets the first cell set both min and max; if the table has no cells, both stay
		// at -1.
		boolean leer = true;
		for(final Double[] oa : this.linien)
			for(final double wert : oa) {
				if(leer || wert < min)
					min = wert;
				if(leer || wert > max)
					max = wert;
				leer = false;
			}
		
		// DE_Linien erwartet die Grenzen vertauscht, dadurch wird die y-Achse gespiegelt
		this.k_gitter.zeichne(g2d, breite, hoehe, min, max);
		this.k_zeit.zeichne(g2d, breite, hoehe);
		this.k_linien.zeichne(g2d, breite, hoehe, min, max);
		this.k_text.zeichne(g2d, breite, hoehe, min, max);
		
		// Releases the graphics context; the returned image can still be used.
		g2d.dispose();
		return bi;
	}
	


}
