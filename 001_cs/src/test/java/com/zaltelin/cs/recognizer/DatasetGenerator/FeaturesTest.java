/*
 * Checks one feature dictionary per test on three strokes of a shared ink by invoking every
 * delegate in the dictionary through values. For each stroke it finds the previous and next
 * strokes by position in the ink and asks FeaturesExample.arguments for the argument array that
 * each delegate's tag needs. Asserts then pick single labels out of the resulting map. Further
 * tests cover a lone dot, repeated points, a stroke with no pressure or neighbours, and the CSV
 * that FeaturesExample prints.
 */
package com.zaltelin.cs.recognizer.DatasetGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltelin.cs.ink.Ink;
import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.ink.Strokes;
import com.zaltelin.cs.recognizer.delegate.IDelegate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Each family through its dictionary, on a square with a short line inside it and a loop beside it,
 * written in that order 300 ms apart.
 */
public class FeaturesTest {
	
	private final Ink ink = new Ink();
	/**
	 * Starts midway along the top edge and returns there, so the stroke is closed; its path is 500
	 * + 1000 + 1000 + 1000 + 500 = 4000 long.
	 */
	private final Stroke square = FeaturesExample.stroke(ink, 500, 0, 1000, 0, 1000, 1000, 0, 1000, 0, 0, 500, 0);
	/**
	 * Runs 200 units along y = 400, well inside the square.
	 */
	private final Stroke line = FeaturesExample.stroke(ink, 400, 400, 500, 400, 600, 400);
	/**
	 * The same shape as the self-crossing loop in InkTest, moved 2000 to the right; its last
	 * segment crosses its first at (2050, 0).
	 */
	private final Stroke loop = FeaturesExample.stroke(ink, 2000, 0, 2100, 0, 2100, 100, 2050, 100, 2050, -50);
	
	/**
	 * Every entry of the family invoked for s with the arguments its tag asks for; null where s lacks
	 * the neighbour.
	 */
	private static Map<String, Object> values(Map<String, IDelegate> family, Stroke s) {
		Strokes all = s.getInk().createStrokes();
		int i = all.indexOf(s);
		// Neighbours follow creation order, so the square has no previous stroke and the loop has
		// no next.
		Stroke previous = i > 0 ? all.getStrokeByPosition(i - 1) : null;
		Stroke next = i + 1 < all.getCount() ? all.getStrokeByPosition(i + 1) : null;
		Map<String, Object> values = new HashMap<String, Object>();
		for (Map.Entry<String, IDelegate> entry : family.entrySet()) {
			Object[] arguments = FeaturesExample.arguments(entry.getValue().getTag(), previous, s, next, all);
			// A null argument array means the feature needs a neighbour that s lacks, so the value
			// is stored as null without invoking; the square's previous-stroke features rely on
			// this.
			values.put(entry.getKey(), arguments == null ? null : entry.getValue().invoke(arguments));
		}
		return values;
	}
	
	private static double value(Map<String, IDelegate> family, Stroke s, String label) {
		// Only for numeric labels: a null value throws a NullPointerException here, and a String
		// result such as "SHAPE" throws a ClassCastException.
		return ((Number) values(family, s).get(label)).doubleValue();
	}
	
	private static void assertAllFinite(Map<String, IDelegate> family, Stroke s) {
		for (Map.Entry<String, Object> entry : values(family, s).entrySet()) {
			// isFinite rejects both NaN and the infinities, for example from dividing by the zero
			// length of a single point.
			assertTrue(entry.getKey() + " = " + entry.getValue(), Double.isFinite(((Number) entry.getValue()).doubleValue()));
		}
	}
	
	@Test
	public void curvature() {
		Map<String, IDelegate> family = Features.curvatureDictionary();
		// Four right-angle corners add up to 2π, and the start at (500, 0) splits the top edge, so
		// four corners give five fragments.
		assertEquals(2 * Math.PI, value(family, square, "40. Total Angle"), 1e-9);
		assertEquals(0, value(family, square, "82. Openness"), 1e-9);
		assertEquals(5, value(family, square, "48. Number of Fragments"), 0);
		assertEquals(1, value(family, line, "121. Is Straight Line"), 0);
		assertEquals(1, value(family, line, "48. Number of Fragments"), 0);
	}
	
	@Test
	public void density() {
		Map<String, IDelegate> family = Features.densityDictionary();
		// 200 is the full length of the line, which lies inside the square.
		assertEquals(200, value(family, square, "27. Amount of Ink Inside"), 1e-9);
		// The square's points span 1000 by 1000, so the diagonal is √2000000 ≈ 1414 and the ratio
		// is 4000 / 1414 ≈ 2.83.
		assertEquals(4000 / Math.sqrt(2000000), value(family, square, "30. Total Length/Bounding Box Diagonal"), 1e-9);
		assertEquals(1, value(family, line, "80. Density 1"), 1e-9);
	}
	
	@Test
	public void directions() {
		Map<String, IDelegate> family = Features.directionDictionary();
		assertEquals(0, value(family, line, "46. Direction"), 0);
		assertEquals(0, value(family, line, "47. Eigen Value Ratio"), 1e-9);
		assertEquals(1, value(family, loop, "85. DCR"), 1e-9);
	}
	
	@Test
	public void dividerResults() {
		Map<String, IDelegate> family = Features.dividerResultsDictionary();
		assertEquals("SHAPE", values(family, square).get("70. Divider Result"));
		assertEquals("TEXT", values(family, line).get("70. Divider Result"));
		// These probabilities come back as boxed Double, so they are compared to 0.0 and 1.0 and
		// not to int literals.
		assertEquals(0.0, values(family, square).get("45. Tablet OS Text Probability"));
		assertEquals(1.0, values(family, line).get("45. Tablet OS Text Probability"));
	}
	
	@Test
	public void intersections() {
		Map<String, Object> loopValues = values(Features.intersectionsDictionary(), loop);
		assertEquals(1, loopValues.get("14. # Self Intersections"));
		// The counts fit Intersection's arithmetic. The loop has 5 points, so last = 4 and the end
		// zones are below 0.4 and above 3.6. Only 3.667 falls in a zone, giving ends = 1 and (1 +
		// 1) / 2 = 1, so all of the one crossing is at an end and 0 is left for other crossings.
		assertEquals(1, loopValues.get("15. # End Point Self Intersections"));
		assertEquals(0, loopValues.get("16. # Other Self Intersections"));
		assertEquals(0, values(Features.intersectionsDictionary(), square).get("14. # Self Intersections"));
	}
	
	@Test
	public void pressure() {
		Map<String, Object> lineValues = values(Features.pressureDictionary(), line);
		// The average is compared as a Double and the max and min as Integer, because assertEquals
		// on objects also checks the boxed type.
		assertEquals(425.0, lineValues.get("3. Average Pressure"));
		assertEquals(450, lineValues.get("1. Max Pressure"));
		assertEquals(400, lineValues.get("2. Min Pressure"));
	}
	
	@Test
	public void sizes() {
		Map<String, IDelegate> family = Features.sizeDictionary();
		assertEquals(4000, value(family, square, "21. Length"), 1e-9);
		assertEquals(1000000.0 / 4000, value(family, square, "108. Feature Area"), 1e-9);
		// 1053 is larger than the 1000 span of the points; the height is the stroke's own bounding
		// box.
		assertEquals(1053, value(family, square, "23. Bounding Box Height"), 0);
		assertEquals(1, value(family, line, "52. Long Side of Enclosing Rect of Largest Fragment"), 1e-9);
	}
	
	@Test
	public void timeSpeed() {
		Map<String, IDelegate> family = Features.timeSpeedDictionary();
		assertEquals(20, value(family, line, "5. Total Duration"), 1e-9);
		// Average speed is 200 units of line over 20 ms of duration, giving 10.
		assertEquals(10, value(family, line, "8. Average Speed"), 1e-9);
	}
	
	@Test
	public void spatialContext() {
		Map<String, IDelegate> family = Features.spatialContextDictionary();
		assertEquals(1, value(family, line, "112. Is Contained"), 0);
		assertEquals(0, value(family, square, "112. Is Contained"), 0);
		assertEquals(1, value(family, square, "56. # Strokes Contained"), 0);
		assertEquals(1, value(family, line, "90. # Close Strokes"), 0);
		assertEquals(0, value(family, loop, "90. # Close Strokes"), 0);
		assertEquals(0, value(family, loop, "54. # Strokes Horizontally Close"), 0);
		assertEquals(1, value(family, loop, "91. # Vertically Close"), 0);
	}
	
	@Test
	public void temporalContext() {
		Map<String, IDelegate> family = Features.temporalContextDictionary();
		Map<String, Object> lineValues = values(family, line);
		assertEquals(300, (Double) lineValues.get("9. Time Till Next Stroke"), 1e-9);
		assertEquals(300, (Double) lineValues.get("10. Time From Last Stroke"), 1e-9);
		assertEquals(Math.log10(300), (Double) lineValues.get("59. Log Time Difference From Previous"), 1e-9);
		// The square ends at (500, 0) and the line starts at (400, 400), so the jump is hypot(100,
		// 400) covered in the 300 ms gap.
		assertEquals(Math.hypot(100, 400) / 300, (Double) lineValues.get("12. Speed From Last Stroke"), 1e-9);
		// Start to start is the square's 50 ms duration plus the 300 ms gap; the next line uses
		// the line's own 20 ms the same way.
		assertEquals(Math.log10(50 + 300), (Double) lineValues.get("61. Log Start Time From Previous"), 1e-9);
		assertEquals(Math.log10(20 + 300), (Double) lineValues.get("62. Log Start Time To Next"), 1e-9);
		// The loop's diagonal is about 180, below Divider's 1000, but the line ends near x = 600,
		// far from the loop at x = 2000, and the loop has no next stroke, so it is a shape.
		assertEquals("SHAPE", lineValues.get("72. Next Stroke Divider Result"));
		assertEquals("TEXT", values(family, loop).get("71. Previous Stroke Divider Result"));
		// The square is first in the ink, so every feature that needs a previous stroke is null
		// for it.
		assertNull(values(family, square).get("10. Time From Last Stroke"));
		assertNull(values(family, square).get("59. Log Time Difference From Previous"));
	}
	
	@Test
	public void singlePointsAndRepeatedPointsGiveFiniteValues() {
		Stroke dot = new Stroke(new Ink(), new Point[]{new Point(5, 5)});
		assertAllFinite(Features.curvatureDictionary(), dot);
		assertAllFinite(Features.densityDictionary(), dot);
		assertAllFinite(Features.directionDictionary(), dot);
		assertAllFinite(Features.intersectionsDictionary(), dot);
		
		// Each point is repeated, so some steps have zero length; the single right turn must still
		// come to exactly π/2.
		Stroke corner = new Stroke(new Ink(), new Point[]{new Point(0, 0), new Point(0, 0), new Point(100, 0), new Point(100, 0), new Point(100, 100)});
		assertEquals(Math.PI / 2, value(Features.curvatureDictionary(), corner, "40. Total Angle"), 1e-9);
	}
	
	@Test
	public void strokeWithoutPressureOrNeighbours() {
		Stroke alone = new Stroke(new Ink(), new Point[]{new Point(0, 0), new Point(100, 0)});
		for (Object pressure : values(Features.pressureDictionary(), alone).values()) {
			assertEquals(0, ((Number) pressure).doubleValue(), 0);
		}
		Map<String, Object> spatial = values(Features.spatialContextDictionary(), alone);
		assertEquals("", spatial.get("118. Divider Closest Stroke"));
		// With no other stroke in the ink, the smallest distance is expected to be this fixed 1e9.
		assertEquals(1000000000.0, spatial.get("110. Smallest Distance Between Strokes from Start Point"));
		// The stroke's diagonal is 100, under 1000, and with no neighbour at all Divider.Divide
		// returns TEXT.
		assertEquals("TEXT", values(Features.dividerResultsDictionary(), alone).get("70. Divider Result"));
	}
	
	@Test
	public void exampleWritesOneRowPerStrokeUnderEveryLabel() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what main prints; the finally block restores System.out, so later tests still
		// print normally if main throws.
		System.setOut(new PrintStream(printed));
		try {
			FeaturesExample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\n");
		// Five lines are expected: a header plus one row per stroke.
		assertEquals(5, lines.length);
		assertTrue(lines[0].startsWith("stroke,1. Max Pressure,2. Min Pressure"));
		for (String row : lines) {
			// The -1 limit keeps trailing empty fields, so a row ending in an empty value still
			// counts every column.
			assertEquals(lines[0].split(",", -1).length, row.split(",", -1).length);
		}
	}
}
