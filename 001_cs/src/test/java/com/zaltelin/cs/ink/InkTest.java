/*
 * Exercises the ink model through small hand-built strokes: stroke ids and the Strokes collections
 * an Ink hands out, a stroke's bounding box and packet properties, its crossings with other
 * strokes, with itself and with a rectangle, and its polyline cusps. Most tests build their
 * strokes with the stroke helper below from flat coordinate lists.
 */
package com.zaltelin.cs.ink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class InkTest {
	
	/**
	 * Reads xy as alternating x, y pairs, so 0, 0, 10, 0 gives two points; an odd trailing value
	 * is dropped by the integer division.
	 */
	static Stroke stroke(Ink ink, int... xy) {
		Point[] points = new Point[xy.length / 2];
		for (int i = 0; i < points.length; i++) {
			points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
		}
		return new Stroke(ink, points);
	}
	
	@Test
	public void inkHandsOutItsStrokesAllOrByIds() {
		Ink ink = new Ink();
		Stroke a = stroke(ink, 0, 0, 10, 0);
		Stroke b = stroke(ink, 0, 5, 10, 5);
		Stroke c = stroke(ink, 0, 9, 10, 9);
		// Strokes made one after another on the same ink are expected to get consecutive ids.
		assertEquals(a.getId() + 1, b.getId());
		
		Strokes all = ink.createStrokes();
		assertEquals(3, all.getCount());
		assertEquals(2, all.indexOf(c));
		// getItem is given the stroke's id, not its position in the collection.
		assertSame(b, all.getItem(b.getId()));
		
		// The ids are passed as c then a, and the positions below check that this order is kept
		// rather than creation order.
		Strokes some = ink.createStrokes(new int[]{c.getId(), a.getId()});
		assertEquals(2, some.getCount());
		assertSame(c, some.getStrokeByPosition(0));
		assertSame(a, some.getStrokeByPosition(1));
		// A stroke left out of the collection gives -1.
		assertEquals(-1, some.indexOf(b));
	}
	
	@Test
	public void strokeGivesItsBoxAndPacketProperties() {
		Stroke s = new Stroke(new Ink());
		Packet first = new Packet();
		first.set(12L, 10);
		first.set(14L, 20);
		first.set(4L, 300);
		Packet second = new Packet();
		second.set(12L, 20);
		second.set(14L, 40);
		second.set(4L, 500);
		s.addPacket(new Packet[]{first, second});
		
		Rectangle box = s.getBoundingBox();
		assertEquals(-16, box.getX());
		assertEquals(-6, box.getY());
		assertEquals(63, box.getWidth());
		assertEquals(73, box.getHeight());
		// The properties were set in the order 12, 14, 4 but are expected back in ascending order.
		assertArrayEquals(new long[]{4, 12, 14}, s.getPacketDescription());
		assertArrayEquals(new int[]{300, 500}, s.GetPacketValuesByProperty(4L));
		// A property that no packet set is expected to give -2 for each packet.
		assertArrayEquals(new int[]{-2, -2}, s.GetPacketValuesByProperty(10L));
	}
	
	@Test
	public void crossingStrokesIntersectAtTheirFractionalPositions() {
		Ink ink = new Ink();
		Stroke h = stroke(ink, 0, 50, 100, 50);
		Stroke v = stroke(ink, 50, 0, 50, 100);
		// h runs from (0, 50) to (100, 50) and v crosses it at x = 50, halfway along h's only
		// segment, so the position is 0 + 0.5 in point-index units.
		assertArrayEquals(new Float[]{0.5f}, h.findIntersections(ink.createStrokes(new int[]{v.getId()})));
		// null stands for the whole ink, the stroke itself included
		assertArrayEquals(new Float[]{0.5f}, v.findIntersections(null));
	}
	
	@Test
	public void loopCrossesItselfOnBothPasses() {
		Stroke loop = stroke(new Ink(), 0, 0, 100, 0, 100, 100, 50, 100, 50, -50);
		Float[] passes = loop.getSelfIntersections();
		assertEquals(2, passes.length);
		assertEquals(0.5f, passes[0], 1e-4);
		// The last segment runs from (50, 100) to (50, -50) and crosses the first at (50, 0).
		// First pass: segment 0, 50 of 100 along, giving 0.5. Second pass: segment 3, 100 of its
		// 150 along, giving 3.667.
		assertEquals(3 + 100f / 150, passes[1], 1e-4);
	}
	
	@Test
	public void strokeStartingInsideRectangleOpensItsFirstIntersection() {
		Stroke s = stroke(new Ink(), 50, 50, 150, 50);
		StrokeIntersection[] inside = s.getRectangleIntersections(new Rectangle(0, 0, 100, 100));
		assertEquals(1, inside.length);
		// The stroke starts at (50, 50) inside the box, so there is no entry point and the begin
		// index is -1; it leaves at x = 100, halfway along, giving 0.5.
		assertEquals(-1f, inside[0].getBeginIndex(), 0);
		assertEquals(0.5f, inside[0].getEndIndex(), 1e-4);
	}
	
	@Test
	public void polylineCuspsOfAVAreItsEndsAndTip() {
		Stroke v = stroke(new Ink(), 0, 0, 25, 50, 50, 100, 50, 100, 100, 0);
		// Index 1 lies on the straight run from 0 to 2, so it is no cusp; the tip (50, 100) is
		// repeated at indices 2 and 3, and the later copy, 3, is the one expected.
		assertArrayEquals(new int[]{0, 3, 4}, v.getPolylineCusps());
	}
}
