/*
 * Draws each table column as a line three pixels thick, with the samples spread evenly across the
 * width. Column s uses colour s from the palette, so the palette needs at least as many entries as
 * the table has columns. A second overload plots a short array with clamping and sample skipping.
 */
package de.mn77.spec.diagram.element;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.util.Lib_Math;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Datenlinien
 */

public class DE_Linien {
	
	private I_List<Color>    farben= null;
	private I_Table<Double> linien= null;
	
	
	public DE_Linien() {
		this.farben = new SimpleList<>();
		this.farben.addMore(new Color[] {
			Color.BLACK,
			Color.RED,
			Color.GREEN,
			Color.CYAN,
			Color.YELLOW,
			Color.MAGENTA, Color.BLUE, Color.ORANGE, Color.DARK_GRAY, Color.GRAY, Color.LIGHT_GRAY, Color.PINK
		});
	}
	
	
	public void sFarben(final I_List<Color> c) {
		this.farben = c;
	}
	
	
	public void sLinien(final I_Table<Double> linien) {
		this.linien = linien;
	}
	
	
	public void zeichne(final Graphics2D g2d, final int breite, final int hoehe, final double max, final double min) {
		for(int s = 0; s < this.linien.width(); s++)
			this.zeichneLinie(
				g2d, breite, hoehe, max, min,
				this.farben.get(s), this.linien.getColumn(s));
	}
	
	
	public void zeichneLinie(final Graphics2D g2d, final int breite, final int hoehe, final double max, final double min, final Color farbe, final I_Iterable<Double> daten) {
		double wert = daten.get( 0 );
		final double bildzeilen = max-min;
		int xalt = 0;
		// y grows with (wert - min) / (max - min), and passing max below min flips it; for
		// example, max 0, min 10 and height 100 put 10 at y 0 and 0 at y 100.
		int yalt = (int)Math.round(hoehe/bildzeilen * (wert-min));
		
		g2d.setColor(farbe);
		for(int z = 1; z < daten.size(); z++) {
			wert = daten.get( z );
			final int x = (int)Math.round(breite/( daten.size() -1.0) * z);
			final int y = (int)Math.round(hoehe/bildzeilen * (wert-min));
			// Three parallel strokes one pixel apart give the line its thickness.
			g2d.drawLine(xalt, yalt-1, x, y-1);
			g2d.drawLine(xalt, yalt, x, y);
			g2d.drawLine(xalt, yalt+1, x, y+1);
			xalt = x;
			yalt = y;
		}
	}
	
	
	public void zeichneLinie(final Graphics2D g2d, final int breite, final int hoehe, final short max, final short min, final Color farbe, final short[] daten, final int step) {
		short wert = daten[0];
		final double bildzeilen = max-min;
		int xalt = 0;
		int yalt = (int)Math.round(hoehe/bildzeilen * (wert-min));
		
		g2d.setColor(farbe);
		for(int z = 1; z < daten.length; z += step) {
			wert = daten[ z ];
			// When min is below max, values outside the range are clamped to its edges before
			// scaling.
			wert = Lib_Math.min(wert, max);
			wert = Lib_Math.max(wert, min);
			// Only every step-th sample is drawn, but x uses the sample's own index, so the line
			// still spans the full width.
			final int x = (int)Math.round(breite/( daten.length -1.0) * z);
			final int y = (int)Math.round(hoehe/bildzeilen * (wert-min));
			g2d.drawLine(xalt, yalt-1, x, y-1);
			g2d.drawLine(xalt, yalt, x, y);
			g2d.drawLine(xalt, yalt+1, x, y+1);
			xalt = x;
			yalt = y;
		}
	}
}
