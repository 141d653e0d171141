package de.mn77.spec.crypt.passgen;

import de.mn77.base.MN;
import de.mn77.base.data.util.Lib_Random;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

public class PassGen {

	private static final String sonderzeichen = "!§$%&/()=?{[]}+*#,.-;:_";


	public static void main(final String[] args) {
		MOut.print(new PassGen().get(9, true, true, true, true));
		MOut.print("---");
		MOut.print(new PassGen().gibOptimiert(9, true, false, false, false));
		MOut.print("---");
		MOut.print(new PassGen().gibOptimiert(9, true, true, false, false));
		MOut.print("---");
		MOut.print(new PassGen().gibOptimiert(9, true, true, true, false));
		MOut.print("---");
		MOut.print(new PassGen().gibOptimiert(9, true, true, true, true));
	}

	public String get(final int laenge, final boolean zahlen, final boolean klein, final boolean gross, final boolean sonder) {

		// teiler counts the enabled classes. It is a double so that the divisions below keep their
		// fraction before ceil rounds them up.
		double teiler = MN.sumAllTrue(zahlen, klein, gross, sonder);
		// With no class enabled there is nothing to draw from, so the call is rejected.
		if(teiler == 0) Err.forbidden("Was soll denn zurückgegeben werden?");

		final char[] buffer = new char[laenge];
		int pt = 0;

		// Each class shares the places still free with the classes after it, so none is left out.
		if(klein) for(int i = 0, part = (int)Math.ceil((laenge - pt) / teiler--); i < part; i++) {
			// Keeps every write inside the buffer while a class loop runs its share.
			if(pt < laenge) {
				buffer[pt] = (char)Lib_Random.getInt('a', 'z');
				pt++;
			}
		}
		if(zahlen) for(int i = 0, part = (int)Math.ceil((laenge - pt) / teiler--); i < part; i++) {
			if(pt < laenge) {
				buffer[pt] = (char)Lib_Random.getInt('0', '9');
				pt++;
			}
		}
		if(gross) for(int i = 0, part = (int)Math.ceil((laenge - pt) / teiler--); i < part; i++) {
			if(pt < laenge) {
				buffer[pt] = (char)Lib_Random.getInt('A', 'Z');
				pt++;
			}
		}
		if(sonder) for(int i = 0, part = (int)Math.ceil((laenge - pt) / teiler--); i < part; i++) {
			if(pt < laenge) {
				buffer[pt] = sonderzeichen.charAt(Lib_Random.getInt(0, sonderzeichen.length() - 1));
				pt++;
			}
		}

		// The classes sit in fixed blocks in the buffer, so the shuffle is what mixes them in the
		// result.
		return Lib_Random.shuffleChars(new String(buffer));
	}

	public String gibOptimiert(final int laenge, final boolean zahlen, final boolean klein, final boolean gross, final boolean sonder) {

		// MAYDU Make optimization
		String pass = "";
		// Each retry draws a whole new password. When digits are the only class, every digit must
		// also avoid 0, so several attempts may be needed.
		do
			pass = this.get(laenge, zahlen, klein, gross, sonder);
		while(pass.indexOf('O') > -1 || pass.indexOf('0') > -1 || pass.indexOf('I') > -1 || pass.indexOf('l') > -1);

		final int[] s = new int[4];
		int letzter = 0;

		// s holds the length of the current run of one character class. It is reset whenever the
		// class changes, so after the increment s[aktuell] counts c as well.
		for(int i = 0; i < laenge; i++) {
			final char c = pass.charAt(i);
			int aktuell = 0;
			// A character that matches no pattern keeps the default class 0.
			if(("" + c).matches("[a-z]")) aktuell = 0;
			if(("" + c).matches("[A-Z]")) aktuell = 1;
			if(("" + c).matches("[0-9]")) aktuell = 2;
			if(("" + c).matches("[\\!\\§\\$\\%\\&\\/\\(\\)\\=\\?\\{\\[\\]\\}\\+\\*\\#\\,\\.\\-\\;\\:\\_]")) aktuell = 3;

			if(letzter != aktuell) {
				s[0] = 0;
				s[1] = 0;
				s[2] = 0;
				s[3] = 0;
				letzter = aktuell;
			}

			s[aktuell]++;
			if(s[aktuell] > 2) {}
		}

		return pass;
	}

}
