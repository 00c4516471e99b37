/*
 * Tests the recognizer utilities one by one: how Delegator binds a method by name and result type,
 * Divider's shape-or-text rule, how StrokeFragmenter finds the bend of an L, the area, perimeter
 * and enclosing rectangle that MyConvexHulls reports, and Converters' time arithmetic.
 */
package com.zaltelin.cs.recognizer.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltelin.cs.ink.Ink;
import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Rectangle;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.recognizer.delegate.Delegator;
import com.zaltelin.cs.recognizer.feature.Curvature;

import java.util.List;

import org.junit.Test;

public class UtilitiesTest {
	
	private static Point[] points(int... xy) {
		Point[] points = new Point[xy.length / 2];
		for (int i = 0; i < points.length; i++) {
			points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
		}
		return points;
	}
	
	@Test
	public void delegatorBindsByNameAndBoxedResultType() {
		Class[] oneStroke = new Class[]{Stroke.class};
		Stroke line = new Stroke(new Ink(), points(0, 0, 100, 0));
		assertEquals(100.0, new Delegator(oneStroke, Double.class).build(new Curvature(), "DistanceFirstLast", 1).invoke(line));
		// A misspelt method name must be rejected while the delegate is being built.
		assertThrows(() -> new Delegator(oneStroke, Object.class).build(new Curvature(), "DistanceFirstLst", 1));
		// A result type that does not match is rejected too, with the same exception.
		assertThrows(() -> new Delegator(oneStroke, Integer.class).build(new Curvature(), "DistanceFirstLast", 1));
	}
	
	/**
	 * Passes only on IllegalArgumentException; any other exception propagates and fails the test.
	 */
	private static void assertThrows(Runnable build) {
		try {
			build.run();
		} catch (IllegalArgumentException expected) {
			return;
		}
		throw new AssertionError("IllegalArgumentException expected");
	}
	
	@Test
	public void dividerTellsShapesFromText() {
		Ink ink = new Ink();
		Stroke large = new Stroke(ink, points(0, 0, 1000, 0));
		Stroke small = new Stroke(ink, points(2000, 0, 2100, 0));
		Stroke near = new Stroke(ink, points(2500, 0, 2600, 0));
		Stroke far = new Stroke(ink, points(5000, 0, 5100, 0));
		// The diagonal of 1000 meets Divider.SHAPE_DIAGONAL exactly, and the comparison is >=.
		assertEquals(Divider.SHAPE, Divider.Divide(large, null, null));
		assertEquals(Divider.TEXT, Divider.Divide(small, null, null));
		// far, 2900 past small's end, is no help, but near starts 400 after small ends, within
		// TEXT_GAP.
		assertEquals(Divider.TEXT, Divider.Divide(small, far, near));
		assertEquals(Divider.SHAPE, Divider.Divide(small, null, far));
		// With side -1, small is taken as near's previous stroke, 400 away, which gives TEXT.
		assertEquals(Divider.TEXT, Divider.Divide(near, small, -1));
		// With side 1, far is taken as the next stroke, 2400 away, and with no previous stroke the
		// result is SHAPE.
		assertEquals(Divider.SHAPE, Divider.Divide(near, far, 1));
	}
	
	@Test
	public void fragmenterSplitsAnLAtItsCorner() {
		// The path is 2000 long and the diagonal is about 1414, so the target spacing is 35.36.
		// round(2000 / 35.36) = 57 steps, which gives a spacing of 2000 / 57 ≈ 35.09.
		Stroke l = new Stroke(new Ink(), points(0, 0, 0, 1000, 1000, 1000));
		List<Point> resampled = StrokeFragmenter.resampling(l);
		List<Integer> corners = StrokeFragmenter.fragment(l);
		assertEquals(3, corners.size());
		assertEquals(0, (int) corners.get(0));
		assertEquals(resampled.size() - 1, (int) corners.get(2));
		Point corner = resampled.get(corners.get(1));
		// Within 40 of (0, 1000) allows the chosen corner to sit about one resampling step from
		// the true bend.
		assertTrue(corner.x + " " + corner.y, corner.x < 40 && corner.y > 960);
	}
	
	@Test
	public void hullMeasuresAreaPerimeterAndEnclosingRectangle() {
		// (50, 50) lies inside the square and does not change the hull.
		MyConvexHulls square = new MyConvexHulls(points(0, 0, 100, 0, 50, 50, 100, 100, 0, 100));
		assertEquals(10000, square.GetConvexArea(), 1e-9);
		assertEquals(400, square.GetConvexPerimeter(), 1e-9);
		
		RotatableRectangle diamond = new MyConvexHulls(points(50, 0, 100, 50, 50, 100, 0, 50)).GetEnclosingRectangle();
		// The diamond's sides are 50√2 ≈ 70.71, and a rectangle laid along one edge is the diamond
		// itself, 5000 in area.
		assertEquals(5000, diamond.area(), 1e-6);
		Rectangle r = diamond.getRectangle();
		assertEquals(71, r.getWidth());
		assertEquals(71, r.getHeight());
		
		// Collinear points give a segment 100 long, which is walked out and back.
		assertEquals(200, new MyConvexHulls(points(0, 0, 50, 0, 100, 0)).GetConvexPerimeter(), 1e-9);
		assertEquals(0, new MyConvexHulls(points(7, 7)).GetConvexPerimeter(), 0);
	}
	
	@Test
	public void fileTimeConvertsToJavaTimeAndTimeOfDay() {
		// 116444736000000000 ticks / 10000 = 11644473600000 ms, exactly the epoch offset, so the
		// result is 0.
		assertEquals(0, Converters.winTimetoMillis(116444736000000000L));
		// 864036000000000 ticks is 86403600000 ms, which is 1000 days plus 3600000 ms, so the time
		// of day is one hour.
		assertEquals(3600000, Converters.TimeOfDayInMillis(Converters.winTimetoMillis(116444736000000000L + 864036000000000L)));
	}
}
