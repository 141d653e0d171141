/*
 * Paints the chart background. It first fills the whole area with the first colour. If a
 * per-sample index list is set, it then paints one vertical band per sample, coloured by that
 * index into the colour list.
 */
package de.mn77.spec.diagram.element;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.Lib_Math;
import de.mn77.base.error.Err;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Hintergrundfarben
 * 
 */
public class DE_Hintergrund {
	
	private I_List<Integer> daten = null;
	private I_List<Color>   farben_hg = new SimpleList<>();
	
	
	public DE_Hintergrund() {
		this.farben_hg.add( Color.WHITE );
	}
	
	
	public void sFarbenHG(final I_List<Color> hg) {
		// At least one colour is required because the plain fill always uses entry 0.
		Err.ifTooSmall(1, hg.size() );
		this.farben_hg = hg;
	}
	
	
	public void sHintergrund(final I_List<Integer> hg) {
		this.daten = hg;
	}
	
	
	public void zeichne(final Graphics2D g2d, final int breite, final int hoehe) {
		this.einfarbig(g2d, breite, hoehe);
		if(this.daten != null)
			this.multi(g2d, breite, hoehe);
	}
	
	
	private void einfarbig(final Graphics2D g2d, final int breite, final int hoehe) {
		g2d.setColor(this.farben_hg.get(0));
		g2d.fillRect(0, 0, breite, hoehe);
	}
	
	
	private void multi(final Graphics2D g2d, final int breite, final int hoehe) {
		final double spaltenbreite = (double)breite / (this.daten.size()-1);
		// Bands are centred on the sample positions; width 400 with 5 samples gives bands 100 wide
		// centred at x 0, 100, 200, 300 and 400, so the outer bands are half clipped.
		double spaltenpos = -spaltenbreite / 2;
		
		for(final Integer value : this.daten) {
			g2d.setColor(this.farben_hg.get(value));
			// The extra pixel on the rounded-up width closes gaps that rounding leaves between
			// bands.
			g2d.fillRect( Lib_Math.roundDown(spaltenpos), 0, Lib_Math.roundUp(spaltenbreite)+1, hoehe );
			spaltenpos += spaltenbreite;
		}
	}
}
