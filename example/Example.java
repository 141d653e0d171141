import de.mn77.base.data.datetime.MDate;
import de.mn77.spec.crypt.statisch.HashMD5;
import de.mn77.spec.maya.datentyp.TzolkinTag;
import de.mn77.spec.umbruch.Umbruch2;

/**
 * A short use of the library: run with "java -cp target/classes example/Example.java" after the build.
 */
public class Example {

	public static void main( final String[] args ) {
		final TzolkinTag tag = new TzolkinTag( TzolkinTag.ANKER.DREAMSPELL, new MDate( 2001, 9, 22 ) );
		System.out.println( "Kin " + tag.kin() + ", Siegel " + tag.siegel() + ", Ton " + tag.ton() );
		System.out.println( "MD5 of Hello: " + HashMD5.hashString( "Hello" ) );
		for( final String zeile : new Umbruch2().umbrechen( "Kurze Zeilen, bitte: dieser Satz wird umgebrochen.", 20 ) )
			System.out.println( "|" + zeile + "|" );
	}

}
