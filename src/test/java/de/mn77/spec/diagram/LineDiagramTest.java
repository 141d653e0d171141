/*
 * Renders a LineDiagram to PNG and checks the picture pixel by pixel. The three line colours must
 * be present, and background stripes must follow the per-column index. The min/max text box must
 * sit at the top right. A second test checks the size limits and that an unconfigured diagram
 * refuses to draw.
 */
package de.mn77.spec.diagram;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.datetime.MDate;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.datetime.MTime;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.MFile;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LineDiagramTest {

	/**
	 * A light yellow that no other element uses, so counting its pixels measures only the marked
	 * background columns.
	 */
	private static final Color GELB = new Color( 255, 255, 200 );

	@TempDir
	File dir;

	/**
	 * Builds 21 columns of three series: a sine curve, a falling line and a rising line. Time
	 * points are seven per day at 3-hour steps across three days. Every third column (0, 3, 6,
	 * ...) gets background index 1, which selects GELB from the background colours; the others get
	 * index 0, white.
	 */
	private static LineDiagram diagramm() {
		final ArrayTable<Double> linien = new ArrayTable<>( 3 );
		final SimpleList<I_DateTime> zeit = new SimpleList<>();
		final SimpleList<Integer> hintergrund = new SimpleList<>();
		for( int i = 0; i < 21; i++ ) {
			linien.addRow( 10 + 5 * Math.sin( i / 3.0 ), 20.0 - i * 0.5, 3.0 + i );
			zeit.add( new MDateTime( new MDate( 2026, 12, 1 + i / 7 ), new MTime( i % 7 * 3, 0, 0 ) ) );
			hintergrund.add( i % 3 == 0 ? 1 : 0 );
		}
		final LineDiagram d = new LineDiagram();
		d.sLinien( linien );
		d.sZeitleiste( zeit );
		final SimpleList<Color> farben = new SimpleList<>();
		farben.addMore( Color.RED, Color.BLUE, Color.GREEN );
		d.sFarben( farben );
		final SimpleList<Color> farbenHG = new SimpleList<>();
		farbenHG.addMore( Color.WHITE, GELB );
		d.sFarbenHG( farbenHG );
		d.sHintergrund( hintergrund );
		d.sGitterfarbe( Color.GRAY );
		d.gText().sSchreibMinMax();
		return d;
	}

	/**
	 * Counts pixels whose RGB equals the colour exactly, over columns x0 up to but not including
	 * x1, at full height.
	 */
	private static int zaehle( final BufferedImage bi, final Color c, final int x0, final int x1 ) {
		int n = 0;
		for( int x = x0; x < x1; x++ )
			for( int y = 0; y < bi.getHeight(); y++ )
				if( bi.getRGB( x, y ) == c.getRGB() )
					n++;
		return n;
	}

	@Test
	void zeichnen() throws Exception {
		final File datei = new File( this.dir, "d.png" );
		diagramm().zeichne( new MFile( datei.getPath() ), 400, 300 );
		final byte[] kopf = Files.readAllBytes( datei.toPath() );
		// Bytes 1 to 3 of a PNG file spell PNG within its signature.
		assertEquals( "PNG", new String( kopf, 1, 3, "US-ASCII" ) );
		final BufferedImage bi = ImageIO.read( datei );
		assertEquals( 400, bi.getWidth() );
		assertEquals( 300, bi.getHeight() );
		// More than 100 pixels of each line colour show that all three series were drawn.
		for( final Color c : new Color[]{ Color.RED, Color.BLUE, Color.GREEN } )
			assertTrue( zaehle( bi, c, 0, 400 ) > 100, c.toString() );
		// Column 3 of 21 lies at x 50..70 and has background 1, column 4 at x 70..90 has 0.
		assertTrue( zaehle( bi, GELB, 52, 68 ) > 1000 );
		assertEquals( 0, zaehle( bi, GELB, 72, 88 ) );
		assertTrue( zaehle( bi, Color.WHITE, 72, 88 ) > 1000 );
		// The min/max box at the top right
		assertEquals( Color.BLACK.getRGB(), bi.getRGB( 199, 10 ) );
		assertEquals( Color.WHITE.getRGB(), bi.getRGB( 395, 2 ) );
	}

	@Test
	void pruefungen() {
		final LineDiagram d = diagramm();
		// Width 99 and height 5001 are rejected, while 100 by 5000 still yields an image, so these
		// two bounds are inclusive.
		assertThrows( Err_Runtime.class, () -> d.zeichne( 99, 300 ) );
		assertThrows( Err_Runtime.class, () -> d.zeichne( 400, 5001 ) );
		assertFalse( d.zeichne( 100, 5000 ) == null );
		// A diagram with no data cannot be drawn.
		assertThrows( Err_Runtime.class, () -> new LineDiagram().zeichne( 400, 300 ) );
	}

}
