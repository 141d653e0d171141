package de.mn77.spec.test.speed.block;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.spec.test.speed.TestCounter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class TestSB_Manager {

	public TestSB_Manager() {

	}


	/**
	 * Executes performance tests on block implementations. This method prepares
	 * all implemented blocks, runs each of them for the given number of cycles and
	 * generates performance comparison results. The results of the blocks are
	 * validated for correctness before performance measurement begins.
	 *
	 * @param min_duration Number of measuring cycles
	 * @param S            Test specification containing the implemented blocks to
	 *                     compare
	 * @return Results of all blocks, sorted by their fastest duration
	 */

	public List<TestSB_Result> test( final double min_duration, final A_TestSB S ) {
		Err.ifNull(S);
		final SimpleList<TestSB_Result> result = new SimpleList<TestSB_Result>();
		final A_TestSB_Block[] blocks = S.tests();
		// HashMap iteration order decides which block runs first within each round.
		final Map<A_TestSB_Block, TestCounter> tab = new HashMap<A_TestSB_Block, TestCounter>();

		MOut.print("Test wird vorbereitet");
		// Each block runs once untimed, with init and cleanUp, and its result must pass S.check
		// before any timing starts.
		for(final A_TestSB_Block m:blocks) {
			tab.put(m, new TestCounter());
			if(m instanceof A_TestSB_Block_Init)
				((A_TestSB_Block_Init)m).init();
			final String s = m.run();
			if(m instanceof A_TestSB_Block_InitClean)
				((A_TestSB_Block_InitClean)m).cleanUp();
			if(!S.check(s))
				Err.invalid("Ergebnis ist falsch", "BLOCK: " + m.name(), "ERGEBNIS: " + s);
		}

		MOut.print("Starte Test");
		// Spins until the busy loop stops getting faster, so that timed rounds start at full
		// processor speed.
		this.iCpuPush();
		// min_duration is used as a round count: 3.5 gives rounds 1 to 3, and zero or less runs no
		// timed round.
		for(int i = 1; i <= min_duration; i++)
			for(final Entry<A_TestSB_Block, TestCounter> e:tab.entrySet()) {
				final A_TestSB_Block m = e.getKey();
				if(m instanceof A_TestSB_Block_Init)
					((A_TestSB_Block_Init)m).init();
				// Only run() lies between the two timestamps; init and cleanUp are not measured.
				final long t1 = System.nanoTime();
				m.run();
				final long t2 = System.nanoTime();
				if(m instanceof A_TestSB_Block_InitClean)
					((A_TestSB_Block_InitClean)m).cleanUp();
				e.getValue().add(t2 - t1);
			}

		for(final Entry<A_TestSB_Block, TestCounter> e:tab.entrySet())
			result.add(new TestSB_Result(S.getClass(), S.name(), e.getKey().getClass(), e.getKey().name(), e.getValue().getValue(), e.getValue().getCycles()));

		// Sorted ascending by minimum duration, so the fastest block comes first.
		result.sort();
		return result;
	}


	/*
	 * Lässt den Prozessor hochdrehen, bis die Zählschleife pro 75 ms
	 * nicht mehr schneller wird.
	 */
	private void iCpuPush() {
		long index_new = 0;
		long index_old = 0;
		// Stops at the first 75 ms window that counts fewer iterations than the window before it.
		while(index_old <= index_new) {
			index_old = index_new;
			index_new = 0;
			final long ts = System.currentTimeMillis();
			while(System.currentTimeMillis() - ts < 75)
				index_new++;
		}
	}

}
