package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Stroke;

public class Intersection {
	
	/**
	 * Each crossing is reported once from each pass, so the positions are halved.
	 */
	public static int SelfIntersect(Stroke stroke) {
		return stroke.getSelfIntersections().length / 2;
	}
	
	/**
	 * Crossings with a pass in the first or last tenth of the stroke.
	 */
	public static int EndPtIntersect(Stroke stroke) {
		int last = stroke.getPacketCount() - 1;
		int ends = 0;
		for (float position : stroke.getSelfIntersections()) {
			// Positions are fractional point indices, so a tenth of the stroke is a tenth of the
			// last index.
			if (position < 0.1 * last || position > 0.9 * last) {
				ends++;
			}
		}
		// One or two end passes both count as one crossing, since (1 + 1) / 2 = 1. The cap keeps
		// MidPtIntersect from going below zero.
		return Math.min((ends + 1) / 2, SelfIntersect(stroke));
	}
	
	public static int MidPtIntersect(Stroke stroke) {
		return SelfIntersect(stroke) - EndPtIntersect(stroke);
	}
}
