package de.mn77.spec.maya.statisch;

import java.util.Arrays;

/**
 * Regeln des Tzolkin: Kin 1 - 260, Siegel 1 - 20, Ton 1 - 13.
 * Siegel werden im Kreis gezählt, 0 ist 20.
 */
public class TzolkinRechner {

	private static final int[] PORTALE = {1, 20, 22, 39, 43, 50, 51, 58, 64, 69, 72, 77, 85, 88, 93, 96, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115,
		146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 165, 168, 173, 176, 184, 189, 192, 197, 203, 210, 211, 218, 222, 239, 241, 260};


	public static boolean istPortal(final int kin) {
		return Arrays.binarySearch(TzolkinRechner.PORTALE, kin) >= 0;
	}

	public static int kinZuSiegel(final int kin) {
		return (kin - 1) % 20 + 1;
	}

	public static int kinZuTon(final int kin) {
		return (kin - 1) % 13 + 1;
	}

	/**
	 * Das Siegel des ersten Kin der Welle.
	 */
	public static int kinZuWelle(final int kin) {
		return TzolkinRechner.kinZuSiegel((TzolkinRechner.kinZuWellennr(kin) - 1) * 13 + 1);
	}

	/**
	 * @return 1 - 20, die 20 Wellen zu 13 Tagen
	 */
	public static int kinZuWellennr(final int kin) {
		return (kin - 1) / 13 + 1;
	}

	/**
	 * Der analoge Partner, zusammen 19 oder 39.
	 */
	public static int siegelHarmonisch(final int siegel) {
		return TzolkinRechner.iSiegel(19 - siegel);
	}

	/**
	 * Der Antipode, 10 Siegel weiter.
	 */
	public static int siegelHerausfordernd(final int siegel) {
		return TzolkinRechner.iSiegel(siegel + 10);
	}

	/**
	 * Der okkulte Partner, zusammen 21.
	 */
	public static int siegelVerborgen(final int siegel) {
		return TzolkinRechner.iSiegel(21 - siegel);
	}

	/**
	 * Der Führer, nach dem Ton: 1, 6, 11 das Siegel selbst; 2, 7, 12 +12; 3, 8, 13 +4; 4, 9 -4; 5, 10 +8.
	 */
	public static int siegelVerstaerkend(final int siegel, final int ton) {
		final int[] abstand = {8, 0, 12, 4, -4};
		return TzolkinRechner.iSiegel(siegel + abstand[ton % 5]);
	}

	private static int iSiegel(final int siegel) {
		final int s = Math.floorMod(siegel, 20);
		return s == 0 ? 20 : s;
	}

}
