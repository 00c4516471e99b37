package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.ink.Strokes;
import com.zaltelin.cs.recognizer.utilities.Divider;

public class DividerResults {
	
	/**
	 * Either neighbour may be null.
	 */
	public static String DividerResult(Stroke previous, Stroke stroke, Stroke next) {
		// Divider takes the stroke first, then previous, then next, unlike this method's parameter
		// order.
		return Divider.Divide(stroke, previous, next) == Divider.SHAPE ? "SHAPE" : "TEXT";
	}
	
	/**
	 * Stand-in: the tablet operating system's ink divider that this feature names is not on this
	 * platform, so this project's Divider answers instead, with the stroke's neighbours in its ink:
	 * 1.0 when it finds the stroke to be text, else 0.0.
	 */
	public static double OSProbability(Stroke stroke) {
		Strokes strokes = stroke.getInk().createStrokes();
		int i = strokes.indexOf(stroke);
		Stroke previous = i > 0 ? strokes.getStrokeByPosition(i - 1) : null;
		Stroke next = i + 1 < strokes.getCount() ? strokes.getStrokeByPosition(i + 1) : null;
		// The mapping is the inverse of DividerResult's, so SHAPE gives 0.0.
		return Divider.Divide(stroke, previous, next) == Divider.SHAPE ? 0.0 : 1.0;
	}
}
