/*
 * Pins the orders that Radix and Bucketsort06n produce on SimpleList and ArrayTable data,
 * including where null, ties and unsortable values end up. The helpers build the inputs. tabelle
 * adds a second column with each row's original index, and spalte reads a column back out, so the
 * assertions can check both the sorted values and the permutation behind them.
 */
package de.mn77.spec.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SortTest {

	private static SimpleList<String> liste( final String... werte ) {
		final SimpleList<String> result = new SimpleList<>();
		result.addAll( Arrays.asList( werte ) );
		return result;
	}

	/**
	 * Column 1 records each row's starting position, e.g. tabelle( "b", null ) gives rows [b, 0]
	 * and [null, 1], so after a sort it shows where every row came from and whether equal keys
	 * kept their order.
	 */
	private static ArrayTable<Object> tabelle( final Object... spalte0 ) {
		final ArrayTable<Object> result = new ArrayTable<>( 2 );
		for( int i = 0; i < spalte0.length; i++ )
			result.addRow( spalte0[i], i );
		return result;
	}

	private static List<Object> spalte( final ArrayTable<Object> tab, final int spalte ) {
		final List<Object> result = new ArrayList<>();
		for( final Object o : tab.getColumn( spalte ) )
			result.add( o );
		return result;
	}

	@Test
	void radixListe() {
		final SimpleList<String> l = liste( "banana", null, "Apple", "ab", "abc", "Zebra", "äpfel", "Äpfel" );
		Radix.sort( l, false, false, null );
		// Expected ascending order: a string sorts before its own prefix ("abc" before "ab"),
		// letters compare regardless of case ("Apple" between "ab" and "banana"), umlauts come
		// after Z, and null is last.
		assertEquals( Arrays.asList( "abc", "ab", "Apple", "banana", "Zebra", "äpfel", "Äpfel", null ), l );
		Radix.sort( l, true, false, null );
		// Descending reverses the strings but leaves null last, and "äpfel" stays ahead of "Äpfel"
		// as in the input.
		assertEquals( Arrays.asList( "äpfel", "Äpfel", "Zebra", "banana", "Apple", "abc", "ab", null ), l );
	}

	@Test
	void radixFaltungUndGrossKlein() {
		final SimpleList<String> l = liste( "ata", "aßa", "ara" );
		Radix.sort( l, false, false, null );
		// "ß" is expected to rank between "r" and "t".
		assertEquals( Arrays.asList( "ara", "aßa", "ata" ), l );

		final SimpleList<String> k = liste( "b", "a", "B", "A", "é", "É" );
		// With the third argument true, all capitals come before all small letters. With false,
		// each capital sits directly before its small form, and the accented pair still follows
		// "b".
		Radix.sort( k, false, true, null );
		assertEquals( Arrays.asList( "A", "B", "a", "b", "É", "é" ), k );
		Radix.sort( k, false, false, null );
		assertEquals( Arrays.asList( "A", "a", "B", "b", "É", "é" ), k );
	}

	@Test
	void radixTiefe() {
		final SimpleList<String> l = liste( "abz", "aby", "abx" );
		// With depth 2 only "ab" is compared, which all three share, so the input order stays.
		// Depth 0 compares the whole string.
		Radix.sort( l, false, false, 2 );
		assertEquals( Arrays.asList( "abz", "aby", "abx" ), l );
		Radix.sort( l, false, false, 0 );
		assertEquals( Arrays.asList( "abx", "aby", "abz" ), l );

		final ArrayTable<Object> t = tabelle( "abz", "aby", "abx" );
		Radix.sort( t, 0, false, false, 2 );
		// Column 1 staying 0, 1, 2 shows that rows tied within the depth keep their original
		// order.
		assertEquals( Arrays.asList( 0, 1, 2 ), spalte( t, 1 ) );
	}

	@Test
	void radixTabelle() {
		final ArrayTable<Object> t = tabelle( "b", null, "a", "C", "ab" );
		Radix.sortieren( t, 0, false );
		assertEquals( Arrays.asList( "ab", "a", "b", "C", null ), spalte( t, 0 ) );
		// Traced from tabelle: "ab" was row 4, "a" row 2, "b" row 0, "C" row 3 and null row 1.
		assertEquals( Arrays.asList( 4, 2, 0, 3, 1 ), spalte( t, 1 ) );
		Radix.sort( t, 0, true, true );
		// Descending with the upper-case flag puts "C" after the small letters and keeps null at
		// the end.
		assertEquals( Arrays.asList( "b", "ab", "a", "C", null ), spalte( t, 0 ) );
	}

	@Test
	void radixZahlen() {
		final SimpleList<String> l = liste( "10", "abc", "9", null, "100", "2" );
		// Strings compare by numeric value, so "9" comes before "10". The non-numeric "abc"
		// follows the numbers and null comes last, in both directions.
		Radix.sortNumbers( l, false );
		assertEquals( Arrays.asList( "2", "9", "10", "100", "abc", null ), l );
		Radix.sortNumbers( l, true );
		assertEquals( Arrays.asList( "100", "10", "9", "2", "abc", null ), l );

		final ArrayTable<Object> t = tabelle( 10, null, 9, 100, 2 );
		Radix.sortNumbers( t, 0, false );
		assertEquals( Arrays.asList( 2, 9, 10, 100, null ), spalte( t, 0 ) );
		Radix.sortNumbers( t, 0, true );
		assertEquals( Arrays.asList( 100, 10, 9, 2, null ), spalte( t, 0 ) );
	}

	@Test
	void bucketInteger() {
		final ArrayTable<Object> t = tabelle( 3, null, 0, 9, 6, -1, 3 );
		Bucketsort06n.sortInteger( t, 0, false );
		// The test expects 9, -1 and null to trail the sorted values in their input order (rows 1,
		// 3 and 5). The two 3s keep rows 0 and 6 in order.
		assertEquals( Arrays.asList( 0, 3, 3, 6, null, 9, -1 ), spalte( t, 0 ) );
		assertEquals( Arrays.asList( 2, 0, 6, 4, 1, 3, 5 ), spalte( t, 1 ) );
		Bucketsort06n.sortInteger( t, 0, true );
		assertEquals( Arrays.asList( 6, 3, 3, 0, null, 9, -1 ), spalte( t, 0 ) );
	}

	@Test
	void bucketString() {
		final ArrayTable<Object> t = tabelle( "3", "", "0", "9", null, "6" );
		Bucketsort06n.sortString( t, 0, false );
		// Here "", "9" and null trail the sorted values in input order, and descending only
		// reorders the leading part.
		assertEquals( Arrays.asList( "0", "3", "6", "", "9", null ), spalte( t, 0 ) );
		Bucketsort06n.sortString( t, 0, true );
		assertEquals( Arrays.asList( "6", "3", "0", "", "9", null ), spalte( t, 0 ) );
	}

}
