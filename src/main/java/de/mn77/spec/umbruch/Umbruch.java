package de.mn77.spec.umbruch;

import de.mn77.base.data.filter.CutString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;

/**
 * Breaks text into lines by giving every character position a weight and cutting at the best one.
 */
public class Umbruch {

	private int						max_zeilen;
	private int						max_textlaenge;
	private String				text;
	private I_List<String>		ergebnis;
	private int						zeilen_benoetigt;
	/**
	 * Each entry is {index in text, weight}.
	 */
	private I_List<int[]>	punkte;


	public Umbruch() {
		this.iSaeubern();
	}


	/**
	 * UMBRUCH.umbrechen Liefert die umgebrochenen Strings in der Reihenfolge zurück, in der sie bearbeitet wurden.
	 */
	public I_Iterable<String> umbrechen(final String Text, final int max_breite, final int max_zeilen, final boolean ueberhang_abschneiden) {
		Err.ifTooSmall(5, max_breite);
		Err.ifTooSmall(1, max_zeilen);
		this.iSaeubern();
		this.max_textlaenge = max_breite;
		this.max_zeilen = max_zeilen;
		this.text = Text;
		if(this.max_textlaenge > 0 && max_zeilen > 0) {
			// Cuts one line per pass while the text is too long and at least two lines are still
			// allowed, keeping the last allowed line for the remainder.
			while(this.text.length() > this.max_textlaenge && max_zeilen - this.zeilen_benoetigt > 1) {
				this.iFindeUmbruchpunkte();
				this.iPruefe_aussehen();
				this.iSchneiden();
			}
			// Overhang: without cutting, the whole remainder is added as one over-long line; with
			// cutting, one more cut is made and the part after it is dropped.
			if(this.text.length() > this.max_textlaenge) {
				if(!ueberhang_abschneiden) {
					this.ergebnis.add(this.text.trim());
					this.zeilen_benoetigt++;
				}
				if(ueberhang_abschneiden) {
					this.iFindeUmbruchpunkte();
					this.iPruefe_aussehen();
					this.iSchneiden();
				}
			}
			else if(!this.text.isEmpty()) {
				this.ergebnis.add(this.text.trim());
				this.zeilen_benoetigt++;
			}
		}
		return this.ergebnis;
	}


	/**
	 * Finde_Umbruchstellen Merkt sich alle Stellen an denen Umbrüche ! sinnvoll ! erscheinen.
	 */
	// TODO: Bilde eine einheitliche Wertung für sinnvolle Trennstellen!
	private void iFindeUmbruchpunkte() {
		this.punkte = new SimpleList<>();
		for(int i = 0; i < this.text.length(); i++) {
			final char z = this.text.charAt(i);
			// Every position starts at 2; a space scores 12, '-' or '+' 10, '&' or '.' 8.
			int w = 2;
			if(z == ' ')
				w = w + 10;
			if(z == '-')
				w = w + 8;
			if(z == '+')
				w = w + 8;
			if(z == '&')
				w = w + 6;
			if(z == '.')
				w = w + 6;
			this.punkte.add(new int[]{i, w});
		}
	}


	/**
	 *     Prüft die Umbruchstellen und wertet sie ab, wenn sie logisch falsch formatieren 
	 */
	private void iPruefe_aussehen() {
		for(int c = 0; c < this.punkte.size(); c++) {
			int zeile = this.punkte.get(c)[0];
			int rest = this.text.length() - this.punkte.get(c)[0];
			// A position past max_textlaenge would leave a line that is too long, so its weight is
			// set to 0.
			if(zeile > this.max_textlaenge)
				this.punkte.get(c)[1] = 0; // Unmöglich!

			// Penalizes a short remainder: with zeile 40, rest below 30 costs 1, below 20 another
			// 1, below 10 another 2.
			if(rest < zeile / 4 * 3) // Die wollen wir nicht!
				this.punkte.get(c)[1] = this.punkte.get(c)[1] - 1;
			if(rest < zeile / 2) // Die wollen wir nicht!
				this.punkte.get(c)[1] = this.punkte.get(c)[1] - 1;
			if(rest < zeile / 4) // Die wollen wir nicht!
				this.punkte.get(c)[1] = this.punkte.get(c)[1] - 2;

			// If the remainder fits on one line, a line much shorter than the remainder is
			// penalized the same way.
			if(rest <= this.max_textlaenge) {
				if(zeile < rest / 4 * 3)
					this.punkte.get(c)[1] = this.punkte.get(c)[1] - 1;
				if(zeile < rest / 2)
					this.punkte.get(c)[1] = this.punkte.get(c)[1] - 1;
				if(zeile < rest / 4)
					this.punkte.get(c)[1] = this.punkte.get(c)[1] - 2;
			}
			else {
				// Lines still needed, rounded up: rest 45 with width 20 gives 3.
				int zeilen_noetig = rest / this.max_textlaenge;
				if(rest % this.max_textlaenge > 0)
					zeilen_noetig++;
				if(this.punkte.size() + 1 < zeilen_noetig)
					zeilen_noetig = this.punkte.size() + 1;
				// Needing more lines than are still allowed costs 4.
				if(zeilen_noetig > this.max_zeilen - this.zeilen_benoetigt)
					this.punkte.get(c)[1] = this.punkte.get(c)[1] - 4; // Nein!!
				else if(c < this.punkte.size()) {
					if(this.punkte.get(c + 1)[0] - this.punkte.get(c)[0] < zeile / 4 * 3) // Die wollen wir nicht!
						this.punkte.get(c)[1] = this.punkte.get(c)[1] - 1;
					if(this.punkte.get(c + 1)[0] - this.punkte.get(c)[0] < zeile / 2)
						this.punkte.get(c)[1] = this.punkte.get(c)[1] - 1;
					if(this.punkte.get(c + 1)[0] - this.punkte.get(c)[0] < zeile / 4)
						this.punkte.get(c)[1] = this.punkte.get(c)[1] - 2;

					if(this.punkte.get(c + 1)[0] - this.punkte.get(c)[0] < zeile / 4 * 3)
						this.punkte.get(c)[1] = this.punkte.get(c)[1] - 1;
					if(this.punkte.get(c + 1)[0] - this.punkte.get(c)[0] < zeile / 2)
						this.punkte.get(c)[1] = this.punkte.get(c)[1] - 1;
					if(this.punkte.get(c + 1)[0] - this.punkte.get(c)[0] < zeile / 4)
						this.punkte.get(c)[1] = this.punkte.get(c)[1] - 2;
				}
			}
			// Weights never go below 0.
			if(this.punkte.get(c)[1] < 0)
				this.punkte.get(c)[1] = 0;
		}
	}


	/**
	 * UMBRUCH.saeubern Alle temporären UMBRUCH Variablen für den Neustart säubern.
	 */
	private void iSaeubern() {
		this.punkte = new SimpleList<>();
		this.ergebnis = new SimpleList<>();
		this.zeilen_benoetigt = 0;
	}


	/**
	 * UMBRUCH.schneiden schneidet den String an der besten vorhandenen Stelle. Dabei wird der linke Teil als Ergebnis gesichert.
	 */
	private void iSchneiden() {
		int q = 0;
		int p = 0;
		int Max = -1;
		// Position 0 is never a cut: it would add an empty line and leave the text as it was.
		for(int c = 1; c < this.punkte.size(); c++) {
			// Because of '>=', the last position with the highest weight wins.
			if(this.punkte.get(c)[1] >= q) {
				q = this.punkte.get(c)[1];
				p = this.punkte.get(c)[0];
			}
			if(this.punkte.get(c)[0] <= this.max_textlaenge)
				Max = c;
		}
		// When every weight is 0, the cut falls at the last position within max_textlaenge.
		if(q == 0)
			if(Max > -1)
				p = this.punkte.get(Max)[0];
			else
				p = this.punkte.get(1)[0];

		// The left part becomes a line; the trimmed right part becomes the new text.
		this.ergebnis.add(CutString.cut(this.text, p, true));
		this.text = CutString.cut(this.text, p, false).trim();
		this.zeilen_benoetigt++;
	}

}
