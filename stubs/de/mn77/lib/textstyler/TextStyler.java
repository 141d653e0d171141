package de.mn77.lib.textstyler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside library's class of this name: lays out lines of cells in columns as wide
 * as their widest cell. The last cell of a line with fewer cells spans the columns left.
 */
public class TextStyler {

	/**
	 * One line of cells. l, r and c add text at the left, the right and the middle of the current
	 * cell; rtl adds text aligned with the other cells of its column at the character ch.
	 */
	public static class Line {

		private final List<Cell> cells = new ArrayList<>( List.of( new Cell() ) );


		public Line c( final String text ) {
			this.iCell().centre += text;
			return this;
		}

		public Line l( final String text ) {
			this.iCell().left += text;
			return this;
		}

		public Line r( final String text ) {
			this.iCell().right += text;
			return this;
		}

		public Line rtl( final String text, final char ch ) {
			this.iCell().aligned = text;
			this.iCell().ch = ch;
			return this;
		}

		/**
		 * Starts the next cell.
		 */
		public Line t() {
			this.cells.add( new Cell() );
			return this;
		}

		/**
		 * Fills the current cell with ch.
		 */
		public Line tc( final char ch ) {
			this.iCell().fill = ch;
			return this;
		}

		private Cell iCell() {
			return this.cells.get( this.cells.size() - 1 );
		}

	}

	private static class Cell {

		private String    left    = "";
		private String    right   = "";
		private String    centre  = "";
		private String    aligned = null;
		private char      ch;
		private Character fill    = null;


		/**
		 * @return the characters before the alignment point
		 */
		private int iBefore() {
			final int pos = this.aligned.indexOf( this.ch );
			return this.left.length() + (pos < 0 ? this.aligned.length() : pos);
		}

		/**
		 * @return the characters from the alignment point on
		 */
		private int iAfter() {
			return this.left.length() + this.aligned.length() - this.iBefore();
		}

		private int iWidth( final int before, final int after ) {
			int width = this.aligned == null ? this.left.length() : before + after;
			for( final String s : new String[]{ this.centre, this.right } )
				if( s.length() > 0 )
					width += (width > 0 ? 1 : 0) + s.length();
			return width;
		}

		private String iRender( final int width, final int before ) {
			if( this.fill != null )
				return ("" + this.fill).repeat( width );
			final StringBuilder sb = new StringBuilder( " ".repeat( width ) );
			sb.replace( 0, this.left.length(), this.left );
			if( this.aligned != null ) {
				final int start = before - (this.iBefore() - this.left.length());
				sb.replace( start, start + this.aligned.length(), this.aligned );
			}
			final int middle = (width - this.centre.length()) / 2;
			sb.replace( middle, middle + this.centre.length(), this.centre );
			sb.replace( width - this.right.length(), width, this.right );
			return sb.substring( 0, width );
		}

	}


	private static final String SEPARATOR = " | ";

	private final List<Line> lines  = new ArrayList<>();
	private boolean          border = false;


	public void addBorder() {
		this.border = true;
	}

	public String compute() {
		int columns = 0;
		for( final Line line : this.lines )
			columns = Math.max( columns, line.cells.size() );
		final int[] before = new int[columns];
		final int[] after = new int[columns];
		final int[] widths = new int[columns];
		for( final Line line : this.lines )
			for( int i = 0; i < line.cells.size(); i++ )
				if( line.cells.get( i ).aligned != null && !this.iSpans( line, i, columns ) ) {
					final Cell cell = line.cells.get( i );
					before[i] = Math.max( before[i], cell.iBefore() );
					after[i] = Math.max( after[i], cell.iAfter() );
				}
		for( final Line line : this.lines )
			for( int i = 0; i < line.cells.size(); i++ )
				if( !this.iSpans( line, i, columns ) )
					widths[i] = Math.max( widths[i], line.cells.get( i ).iWidth( before[i], after[i] ) );
		for( final Line line : this.lines ) {
			final int last = line.cells.size() - 1;
			if( this.iSpans( line, last, columns ) ) {
				final Cell cell = line.cells.get( last );
				final int need = cell.aligned == null ? cell.iWidth( 0, 0 ) : cell.iWidth( cell.iBefore(), cell.iAfter() );
				widths[columns - 1] += Math.max( 0, need - this.iSpanWidth( widths, last ) );
			}
		}

		final int total = this.iSpanWidth( widths, 0 );
		final StringBuilder sb = new StringBuilder();
		final String frame = "+" + "-".repeat( total + 2 ) + "+\n";
		if( this.border )
			sb.append( frame );
		for( final Line line : this.lines ) {
			sb.append( this.border ? "| " : "" );
			for( int i = 0; i < line.cells.size(); i++ ) {
				final Cell cell = line.cells.get( i );
				final boolean spans = this.iSpans( line, i, columns );
				final int width = spans ? this.iSpanWidth( widths, i ) : widths[i];
				sb.append( i == 0 ? "" : TextStyler.SEPARATOR );
				sb.append( cell.iRender( width, spans && cell.aligned != null ? cell.iBefore() : before[i] ) );
			}
			sb.append( this.border ? " |\n" : "\n" );
		}
		if( this.border )
			sb.append( frame );
		return sb.toString();
	}

	public Line newLine() {
		final Line line = new Line();
		this.lines.add( line );
		return line;
	}

	private boolean iSpans( final Line line, final int cell, final int columns ) {
		return cell == line.cells.size() - 1 && line.cells.size() < columns;
	}

	/**
	 * @return the width of the columns from the first one on, with their separators
	 */
	private int iSpanWidth( final int[] widths, final int first ) {
		int width = 0;
		for( int i = first; i < widths.length; i++ )
			width += widths[i] + (i > first ? TextStyler.SEPARATOR.length() : 0);
		return width;
	}

}
