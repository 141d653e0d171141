/*
 * Maps a date, or a date and time, to a position 1 to 260 in a 260-day cycle counted from an
 * anchor date, and derives seal, tone, wave and portal values from it via TzolkinRechner. The date
 * path counts days from the anchor and, except with TRADICIONAL, removes the 29 Februaries in
 * between. The date-time path instead shifts by the time of day relative to a fixed 03:00
 * change-over and scales the count. Both paths end in setzeKin, which fills every derived field at
 * once.
 */
package de.mn77.spec.maya.datentyp;

import de.mn77.base.data.datetime.I_Date;
import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.datetime.I_Time;
import de.mn77.base.data.datetime.Lib_DateTime;
import de.mn77.base.data.datetime.MDate;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.datetime.MTime;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.spec.maya.statisch.TzolkinRechner;

public class TzolkinTag {

	/**
	 * In setzeDatum, each anchor's date maps to kin 1, because a day difference of 0 gives 0 % 260
	 * + 1.
	 */
	public enum ANKER {
		MN("MN", "2001-09-20"), DREAMSPELL("Dreamspell", "2001-09-21"), MAYA_AT("Dreamspell",
			"2001-09-21"), TRADICIONAL("Tradicional", "2011-10-29");

		public final I_Date datum;
		public final String name;

		ANKER(final String name, final String anker) {
			this.name = name;
			this.datum = new MDate(anker);
		}
	}

	/**
	 * On the anchor date itself, times up to this moment still fall on the previous kin in
	 * setzeZeit.
	 */
	private final static I_Time ANKER_MAYA_AT_ZEIT = new MTime(3, 0, 0);

	/**
	 * In setzeZeit, the fractional day count is multiplied by 365 and divided by this value.
	 */
	private final static double SONNENJAHR = 365.242190520;

	public static void main(final String[] args) {
		MOut.print(test("2001-09-22", "12:00").kin);
		MOut.print(test("2001-09-21", "12:00").kin);
		MOut.print(test("2001-09-20", "12:00").kin);
		MOut.print(test("2001-09-19", "12:00").kin);
	}

	private static TzolkinTag test(final String datum, final String zeit) {
		return new TzolkinTag(ANKER.MAYA_AT, new MDateTime(new MDate(datum), new MTime(zeit)));
	}

	private int siegel = 1;
	private int ton = 1;
	private int welle = 1;

	private int wellennr = 1;
	private int kin = 1;

	private boolean portal = true;

	private I_Date datum;

	/**
	 * Der Tzolkin-Tag des heutigen Datums.
	 */
	public TzolkinTag(final ANKER anker) {
		this.setzeDatum(anker, new MDate());
	}

	/**
	 * Der Tzolkin-Tag zu einem Datum.
	 */
	public TzolkinTag(final ANKER anker, final I_Date datum) {
		this.setzeDatum(anker, datum);
	}

	/**
	 * Berechnet das Tzolkin-Datum zu dem Zieldatum,
	 * anhand des Geburtstags und des Tzolkin-Datums zum Geburtstag.
	 */
	public TzolkinTag(final ANKER anker, final I_Date geburtstag, final I_Date ziel) {
		Err.ifNull(ziel);
		// setzeDatum's null check validates geburtstag before diffYears and getYear use it. Its
		// result is then overwritten by the next call.
		this.setzeDatum(anker, geburtstag);
		final int diff = geburtstag.diffYears(ziel);
		// Only the birthday moved by diff years decides the result.
		this.setzeDatum(anker, geburtstag.getSetYear(geburtstag.getYear() + diff));
	}

	public TzolkinTag(final ANKER anker, final I_DateTime zeit) {
		this.setzeZeit(anker, zeit);
	}

	public I_Date gDatum() {
		return this.datum;
	}

	/**
	 * Liefert die Kin-Nummer des Datums.
	 *
	 * @return 1 - 260
	 */
	public int kin() {
		return this.kin;
	}

	public int personHarmonisch() {
		return TzolkinRechner.siegelHarmonisch(this.siegel);
	}

	public int personHerausfordernd() {
		return TzolkinRechner.siegelHerausfordernd(this.siegel);
	}

	public int personVerborgen() {
		return TzolkinRechner.siegelVerborgen(this.siegel);
	}

	public int personVerstaerkend() {
		return TzolkinRechner.siegelVerstaerkend(this.siegel, this.ton);
	}

	/**
	 * Gibt an, ob der Tag ein Portal-Tag ist.
	 */
	public boolean portal() {
		return this.portal;
	}

	/**
	 * Liefert die Siegel-Nummer des Datums.
	 *
	 * @return 1 - 20
	 */
	public int siegel() {
		return this.siegel;
	}

	/**
	 * Liefert die Ton-Nummer des Datums.
	 *
	 * @return 1 - 13
	 */
	public int ton() {
		return this.ton;
	}

	public int welle() {
		return this.welle;
	}

	public int wellenNr() {
		return this.wellennr;
	}

	/**
	 * Berechnet, wie viele 29. Feb eines Schaltjahres der Zeitraum von klein bis gross beinhaltet.
	 * klein darf nicht nach gross liegen.
	 */
	private int schalttage(final I_Date klein, final I_Date gross) {
		// A reversed range is rejected; equal dates contain no leap day.
		if(klein.isGreater(gross)) Err.invalid();
		if(klein.isEqual(gross)) return 0;
		int schalttage = 0;
		// Counts every leap year from klein's year to gross's year inclusive. The end years whose
		// 29 February lies outside the range are then removed again.
		for(int jahr = klein.getYear(); jahr <= gross.getYear(); jahr++)
			if(Lib_DateTime.isLeapYear(jahr)) schalttage++;
		// From March on, the start year's leap day lies before klein.
		if(Lib_DateTime.isLeapYear(klein.getYear()) && klein.getMonth() >= 3) schalttage--;
		// Before March the end year's leap day lies after gross, unless gross is that day, e.g.
		// gross 2004-02-10 drops 2004.
		if(Lib_DateTime.isLeapYear(gross.getYear()) && gross.getMonth() < 3)
			if(!(gross.getMonth() == 2 && gross.getDay() == 29)) schalttage--;

		System.out.println(klein + " - " + gross + " = " + schalttage);

		return schalttage;
	}

	/**
	 * Berechnet das Kin zum Datum, ausgehend vom Ankerdatum.
	 * Außer beim Anker TRADICIONAL werden Schalttage nicht mitgezählt.
	 */
	private void setzeDatum(final ANKER anker, final I_Date datum) {
		Err.ifNull(datum);
		MOut.print(anker, datum);
		long d = anker.datum.diffDays(datum);
		MOut.print(d);

		int kin = 0;

		// TRADICIONAL keeps the raw day difference, leap days included.
		if(anker == ANKER.TRADICIONAL) {
		}
		else// Dreamspell, Maya-AT
		if(datum.isGreater(anker.datum)) {
			d -= this.schalttage(anker.datum, datum);
		}
		else {
			d += this.schalttage(datum, anker.datum);

			// Undoes the one day that schalttage counted for datum's own 29 February.
			if(Lib_DateTime.isLeapYear(datum.getYear()) && datum.getMonth() == 2 && datum.getDay() == 29) {
				d -= 1;
			}
		}

		MOut.print(d);

		// Tagesdifferenz auf 1..260 abbilden, auch für Tage vor dem Anker
		MOut.dev(d);
		// Maps d to 1..260: 0 gives 1 and 259 gives 260. For negatives, shifting by one first
		// makes -1 give 0 + 260 = 260 and -260 give -259 + 260 = 1.
		if(d >= 0) kin = (int)(d % 260) + 1;
		if(d < 0) {
			d += 1;
			kin = (int)(d % 260) + 260;
		}

		this.setzeKin(kin);
		MOut.print(d, kin);

		this.datum = datum;
	}

	private void setzeKin(final int kin) {
		// Out-of-range input raises before any field is written, so the derived fields change
		// together.
		Err.ifOutOfBounds(1, 260, kin);
		this.siegel = TzolkinRechner.kinZuSiegel(kin);
		this.ton = TzolkinRechner.kinZuTon(kin);
		this.welle = TzolkinRechner.kinZuWelle(kin);
		this.wellennr = TzolkinRechner.kinZuWellennr(kin);
		this.kin = kin;
		this.portal = TzolkinRechner.istPortal(this.kin);
	}

	/**
	 * Berechnet das Kin zu Datum und Uhrzeit, mit Tageswechsel um ANKER_MAYA_AT_ZEIT
	 * und Umrechnung über das Sonnenjahr.
	 */
	private void setzeZeit(final ANKER anker, final I_DateTime zeit) {
		// TRADICIONAL is reported through Err.direct with a leap-day message.
		if(anker == ANKER.TRADICIONAL) Err.direct("Achtung Schalttage!", anker);
		Err.ifNull(zeit);

		double d = anker.datum.diffDays(zeit.getDate());
		// Covers dates before the anchor, and the anchor date up to 03:00, with one extra day
		// subtracted. Example: the anchor date at 02:00 gives about -1.04, then kin 260. At 12:00
		// the else branch gives about 0.375 and kin 1.
		if(!zeit.getDate().isGreater(anker.datum) && !(zeit.getDate().isEqual(anker.datum) && zeit.getTime().isGreater(ANKER_MAYA_AT_ZEIT))) {
			// Adds the offset from 03:00, e.g. 12:00 adds 0.5 - 0.125 = 0.375 days.
			d -= this.zeit2tag(ANKER_MAYA_AT_ZEIT);
			d += this.zeit2tag(zeit.getTime());
			d = d / SONNENJAHR * 365.0 - 1D;
		}
		else {
			d -= this.zeit2tag(ANKER_MAYA_AT_ZEIT);
			d += this.zeit2tag(zeit.getTime());
			d = d / SONNENJAHR * 365.0;
			MOut.print(">");
		}
		MOut.print(d);

		final I_Date datum = zeit.getDate();

		// Tagesdifferenz ohne Schalttage, nur zur Ausgabe
		long rd = anker.datum.diffDays(datum);
		if(datum.isGreater(anker.datum))
			rd -= this.schalttage(anker.datum, datum);
		else {
			rd += this.schalttage(datum, anker.datum);

			if(Lib_DateTime.isLeapYear(datum.getYear()) && datum.getMonth() == 2 && datum.getDay() == 29) {
				rd -= 1;
			}
		}

		MOut.print(this.zeit2tag(ANKER_MAYA_AT_ZEIT) + " | " + this.zeit2tag(zeit.getTime()) + " | " + (d - rd));
		// Hours difference minus the time of day, reduced only from above 24; it is printed and
		// not used further.
		double b = (d - rd) * 24;
		b -= this.zeit2tag(zeit.getTime()) * 24;
		while(b > 24) b -= 24;
		MOut.print(b + " | " + (24 - b));

		int kin = 0;
		// Same mapping as setzeDatum, applied to the fractional d, so the int cast truncates
		// toward zero.
		if(d >= 0) kin = (int)(d % 260) + 1;
		if(d < 0) {
			d += 1;
			kin = (int)(d % 260) + 260;
		}


		this.setzeKin(kin);

		this.datum = zeit.getDate();
	}

	private double zeit2tag(final I_Time zeit) {
		// Fraction of a day, e.g. 03:00 gives 0.125 and 18:30 gives about 0.771.
		return zeit.getHours() / 24D + zeit.getMinutes() / 24D / 60D + zeit.getSeconds() / 24D / 60D / 60D;
	}

}
