package com.zaltelin.cs.recognizer.utilities;

import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.recognizer.feature.Sizes;
import com.zaltelin.cs.recognizer.feature.TemporalContext;

/**
 * Divides strokes into text and shapes: 0 means SHAPE, anything else TEXT.
 */
public class Divider {
	
	public static final int SHAPE = 0;
	public static final int TEXT = 1;
	
	/**
	 * A stroke whose bounding-box diagonal is at least this (1 cm) is a shape.
	 */
	public static final double SHAPE_DIAGONAL = 1000;
	/**
	 * A smaller stroke is text when a neighbour lies within this distance (5 mm).
	 */
	public static final double TEXT_GAP = 500;
	
	/**
	 * Either neighbour may be null; a small stroke with neither is text.
	 */
	public static int Divide(Stroke s, Stroke previous, Stroke next) {
		// The size rule comes first, so a large stroke is a shape whatever its neighbours.
		if (Sizes.BboxDiagonal(s) >= SHAPE_DIAGONAL) {
			return SHAPE;
		}
		// No neighbour at all gives TEXT, but neighbours that are all too far give SHAPE.
		if (previous == null && next == null) {
			return TEXT;
		}
		// One close neighbour is enough.
		if (previous != null && TemporalContext.GetDistanceBetweenStrokes(s, previous) <= TEXT_GAP) {
			return TEXT;
		}
		if (next != null && TemporalContext.GetDistanceBetweenStrokes(next, s) <= TEXT_GAP) {
			return TEXT;
		}
		return SHAPE;
	}
	
	/**
	 * side < 0: neighbour is the previous stroke and there is no next; side > 0: it is the next
	 * stroke and there is no previous.
	 */
	public static int Divide(Stroke s, Stroke neighbour, int side) {
		// side == 0 is taken as the next stroke.
		return side < 0 ? Divide(s, neighbour, null) : Divide(s, null, neighbour);
	}
}
