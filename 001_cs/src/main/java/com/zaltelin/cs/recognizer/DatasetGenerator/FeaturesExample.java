package com.zaltelin.cs.recognizer.DatasetGenerator;

import com.zaltelin.cs.ink.Ink;
import com.zaltelin.cs.ink.Packet;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.ink.Strokes;
import com.zaltelin.cs.recognizer.DataStructures.MyLibrary;
import com.zaltelin.cs.recognizer.delegate.IDelegate;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds a small ink, a box with three small strokes written inside it, and prints every feature
 * of every stroke as CSV, one row per stroke.
 */
public class FeaturesExample {
	
	/**
	 * 2026-01-01 09:00 UTC as a Windows file time (100 ns ticks since 1601-01-01 UTC).
	 */
	private static final long START_FILE_TIME = (1767258000000L + 11644473600000L) * 10000;
	/**
	 * Timer ticks (100 ns) between two packets: 10 ms.
	 */
	private static final int TICKS_PER_PACKET = 100000;
	/**
	 * Pause between two strokes, in file-time ticks: 300 ms.
	 */
	private static final long TICKS_BETWEEN_STROKES = 3000000;
	
	/**
	 * This is shared across calls, so strokes get increasing end times in the order they are
	 * built.
	 */
	private static long time = START_FILE_TIME;
	
	/**
	 * A stroke through the given x, y pairs, with pressure, timer ticks and its end time.
	 */
	static Stroke stroke(Ink ink, int... xy) {
		Stroke s = new Stroke(ink);
		// An odd trailing value has no partner and is ignored.
		for (int i = 0; i < xy.length / 2; i++) {
			Packet packet = new Packet();
			packet.set(12L, xy[2 * i]);
			packet.set(14L, xy[2 * i + 1]);
			// The pressure cycles through 400, 425, 450, 475 and 500.
			packet.set(4L, 400 + 25 * (i % 5));
			// Timer ticks restart at 0 for every stroke, so they count from the stroke's first
			// packet.
			packet.set(10L, i * TICKS_PER_PACKET);
			s.addPacket(packet);
		}
		// The end time moves on by the stroke's own duration of packets-1 steps; for example, the
		// nine-point box adds 8 x 100000 = 800000 ticks (80 ms).
		time += (long) (xy.length / 2 - 1) * TICKS_PER_PACKET;
		s.setExtendedProperty(MyLibrary.TIMEGUID, time);
		// The next stroke begins 300 ms after this one ends.
		time += TICKS_BETWEEN_STROKES;
		return s;
	}
	
	/**
	 * The arguments that a delegate's tag asks for, or null when it needs a neighbour that s lacks.
	 */
	static Object[] arguments(int tag, Stroke previous, Stroke s, Stroke next, Strokes all) {
		switch (tag) {
		case 1: return new Object[]{s};
		case 2: return next == null ? null : new Object[]{next, s};
		case 3: return previous == null ? null : new Object[]{s, previous};
		case 4: return new Object[]{s, all};
		case 5: return previous == null ? null : new Object[]{previous};
		case 6: return next == null ? null : new Object[]{next};
		case 7: return next == null ? null : new Object[]{s, next, all, true};
		case 8: return next == null ? null : new Object[]{s, next, all, false};
		case 9: return new Object[]{previous, s, next};
		case 10: return previous == null ? null : new Object[]{previous, s, all};
		case 11: return next == null ? null : new Object[]{next, s, all};
		default: throw new IllegalArgumentException("Unknown tag " + tag);
		}
	}
	
	public static void main(String[] args) {
		Ink ink = new Ink();
		// The box is 6000 by 3000 and closes on its starting point; the other three strokes lie
		// inside it.
		stroke(ink, 3000, 0, 6000, 0, 6000, 1500, 6000, 3000, 3000, 3000, 0, 3000, 0, 1500, 0, 0, 3000, 0);
		stroke(ink, 1000, 1000, 1100, 1300, 1200, 1600, 1300, 1300, 1400, 1000);
		stroke(ink, 1600, 1000, 1600, 1300, 1600, 1600, 1700, 1600, 1900, 1600);
		stroke(ink, 2100, 1300, 2200, 1000, 2400, 1100, 2300, 1400, 2100, 1300);
		
		// Labels are ordered by the number before their first dot. A label without a dot throws,
		// and two labels with the same number count as one key, so the later putAll replaces the
		// earlier.
		Map<String, IDelegate> features = new TreeMap<String, IDelegate>(new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return Integer.compare(Integer.parseInt(a.substring(0, a.indexOf('.'))), Integer.parseInt(b.substring(0, b.indexOf('.'))));
			}
		});
		features.putAll(Features.curvatureDictionary());
		features.putAll(Features.densityDictionary());
		features.putAll(Features.directionDictionary());
		features.putAll(Features.dividerResultsDictionary());
		features.putAll(Features.intersectionsDictionary());
		features.putAll(Features.pressureDictionary());
		features.putAll(Features.sizeDictionary());
		features.putAll(Features.timeSpeedDictionary());
		features.putAll(Features.spatialContextDictionary());
		features.putAll(Features.temporalContextDictionary());
		features.putAll(Features.PairedFeaturesDictionary());
		
		StringBuilder header = new StringBuilder("stroke");
		for (String label : features.keySet()) {
			header.append(',').append(label);
		}
		System.out.println(header);
		
		Strokes strokes = ink.createStrokes();
		for (int i = 0; i < strokes.getCount(); i++) {
			Stroke previous = i > 0 ? strokes.getStrokeByPosition(i - 1) : null;
			Stroke s = strokes.getStrokeByPosition(i);
			Stroke next = i + 1 < strokes.getCount() ? strokes.getStrokeByPosition(i + 1) : null;
			StringBuilder row = new StringBuilder(Integer.toString(s.getId()));
			for (IDelegate feature : features.values()) {
				Object[] arguments = arguments(feature.getTag(), previous, s, next, strokes);
				// A feature whose neighbour is missing leaves an empty cell, so every row keeps
				// the header's column count.
				row.append(',').append(arguments == null ? "" : feature.invoke(arguments));
			}
			System.out.println(row);
		}
	}
}
