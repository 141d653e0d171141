/*
 * Draws a small box in the top-right corner showing the minimum and maximum values; nothing is
 * drawn until that display is switched on.
 */
package de.mn77.spec.diagram.element;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Max- und Min-Wert ausgeben.
 */
public class DE_Text {
	
	private Color   farbe_text = Color.BLACK;
	private Color   farbe_hg   = Color.WHITE;
	private boolean was_minmax = false;
	
	
	public void sFarbeHG(final Color c) {
		this.farbe_hg = c;
	}
	
	
	public void sFarbeText(final Color c) {
		this.farbe_text = c;
	}
	
	
	public void sSchreibMinMax() {
		this.was_minmax = true;
	}
	
	
	public void zeichne(final Graphics2D g2d, final int breite, final int hoehe, final double min, final double max) {
		if( !this.was_minmax )
			return;
		
		g2d.setColor( Color.BLACK );
		final int len=201;
		// The black rectangle is one pixel wider and taller than the coloured one, which leaves a
		// border on its left and bottom edges.
		g2d.fillRect(breite-len, 0, len, 21);
		g2d.setColor(this.farbe_hg);
		g2d.fillRect(breite-(len-1), 0, len-1, 20);
		g2d.setColor(this.farbe_text);
		
		String smin = "Min: "+min;
		String smax = "Max: "+max;
		// Labels are cut to 11 characters so that both fit in the box.
		if(smin.length() > 11)
			smin=smin.substring(0, 11);
		if(smax.length() > 11)
			smax=smax.substring(0, 11);
		g2d.drawString(smin, breite-(len-1) +10, 15);
		g2d.drawString(smax, breite-(len-1) +100, 15);
	}
}
