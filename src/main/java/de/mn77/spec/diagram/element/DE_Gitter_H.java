/*
 * Draws labelled horizontal grid lines over the value range, spaced at about one fifteenth of the
 * range and at least one unit apart.
 */
package de.mn77.spec.diagram.element;

import de.mn77.base.data.util.Lib_Math;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Horizontale Gitterstreifen
 * 
 */
public class DE_Gitter_H {
	
	private Color farbe_gitter= Color.LIGHT_GRAY;
	
	
	public void sGitterfarbe(final Color c) {
		this.farbe_gitter = c;
	}
	
	
	public void zeichne(final Graphics2D g2d, final int breite, final int hoehe, final double min, final double max) {
		final double bildzeilen = max-min;
		final int inc = Lib_Math.max(1, (int)Lib_Math.round(bildzeilen/15, 0) );												// Es sollen gute runde Zahlen im Raster sein!
		for(int i = (int)Math.round(min); i < Math.round(max); i += inc) {
			// The value min lands on the bottom edge; for example, min 0, max 300 and height 300
			// give inc 20, and the line for 40 sits at y 260.
			final int y = hoehe - (int)Math.round(hoehe/bildzeilen * (i-min));
			g2d.setColor(this.farbe_gitter);
			g2d.drawLine(0, y, breite, y);
			g2d.setColor(this.farbe_gitter);
			g2d.drawString(""+i, 5, y-5);
		}
	}
}
