/*
 * Marks day changes along the time axis with a vertical line and a day.month label, using the same
 * even x spacing as the data lines.
 */
package de.mn77.spec.diagram.element;

import de.mn77.base.data.datetime.I_Date;
import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.datetime.format.FORM_DATE;
import de.mn77.base.data.struct.I_Iterable;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Zeitleiste
 * 
 */
public class DE_Zeit {
	
	private I_Iterable<I_DateTime>   daten = null;
	private Color                     farbe= Color.LIGHT_GRAY;
	
	
	public void sFarbe(final Color c) {
		this.farbe = c;
	}
	
	
	public void sZeitleiste(final I_Iterable<I_DateTime> zeitleiste) {
		this.daten=zeitleiste;
	}
	
	
	public void zeichne(final Graphics2D g2d, final int breite, final int hoehe) {
		int x1 = 0;
		
		// The first sample's day gets no marker; only a change from one sample to the next is
		// drawn.
		I_Date tag     = this.daten.get(0).getDate();
		int    tag_x   = -1;
		
		for(int z = 1; z < this.daten.size(); z++) {
			x1 = (int)Math.round(breite/(this.daten.size() -1.0) * z);
			final I_Date tagneu = this.daten.get(z).getDate();
			
			if( !tag.isEqual(tagneu) )
				if(tag_x == -1 || x1-tag_x > 50) {
					g2d.setColor(this.farbe);
					g2d.drawLine(x1, 0, x1, hoehe);
					g2d.drawString(tagneu.toString(FORM_DATE.DAY, ".", FORM_DATE.MONTH, "."), x1+10, hoehe-10);
					tag_x = x1;
				}
			
			tag = tagneu;
		}
	}
}
