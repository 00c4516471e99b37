/*
 * Relates a stroke's length to its chord, box area, box diagonal, convex-hull perimeter, packet
 * count and the ink's median stroke length. Entropy histograms the stroke's turning angles.
 * GetInkInside measures how much of the ink's other strokes lies in this stroke's box. Each ratio
 * goes through Helper.divide and yields 0 for a zero denominator.
 */
package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Rectangle;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.ink.Strokes;
import com.zaltelin.cs.recognizer.utilities.MyConvexHulls;

public class Density {
	
	/**
	 * Bins of the turning-angle histogram over [0, pi] for Entropy.
	 */
	private static final int ENTROPY_BINS = 6;
	
	/**
	 * Total length of the steps of the ink's other strokes whose two points lie in the bounding box.
	 */
	public static double GetInkInside(Stroke stroke) {
		Rectangle box = stroke.getBoundingBox();
		Strokes strokes = stroke.getInk().createStrokes();
		double ink = 0;
		for (int i = 0; i < strokes.getCount(); i++) {
			Stroke other = strokes.getStrokeByPosition(i);
			// Strokes are matched by id, which leaves the stroke itself out.
			if (other.getId() != stroke.getId()) {
				Point[] points = other.getPoints();
				for (int j = 0; j < points.length - 1; j++) {
					// Both ends must be in the box, edges included, so a step that crosses the box
					// edge adds nothing.
					if (box.contains(points[j].x, points[j].y) && box.contains(points[j + 1].x, points[j + 1].y)) {
						ink += Helper.Distance(points[j], points[j + 1]);
					}
				}
			}
		}
		return ink;
	}
	
	public static double Density1(Stroke stroke) {
		// A length of 200 over a chord of 100 gives 2; a closed stroke has a chord of 0 and gives
		// 0.
		return Helper.divide(Sizes.StrokeLength(stroke), Curvature.DistanceFirstLast(stroke));
	}
	
	public static double Density2(Stroke stroke) {
		return Helper.divide(Sizes.StrokeLength(stroke), Sizes.BboxArea(stroke));
	}
	
	public static double GestureLengthBboxSize(Stroke stroke) {
		return Helper.divide(Sizes.StrokeLength(stroke), Sizes.BboxDiagonal(stroke));
	}
	
	/**
	 * Shannon entropy, in bits, of the absolute turning angles.
	 */
	public static double Entropy(Stroke stroke) {
		int[] bins = new int[ENTROPY_BINS];
		int count = 0;
		for (double a : Helper.turningAngles(stroke.getPoints())) {
			// The absolute angle maps to a bin by |a| / pi * 6, so pi/2 lands in bin 3; an angle
			// of exactly pi would index 6 and is clamped to 5.
			bins[Math.min(ENTROPY_BINS - 1, (int) (Math.abs(a) / Math.PI * ENTROPY_BINS))]++;
			count++;
		}
		double entropy = 0;
		for (int b : bins) {
			if (b > 0) {
				// count is positive whenever any bin is filled; with no angles, no bin is filled
				// and the entropy stays 0.
				double p = (double) b / count;
				// Dividing by log 2 gives bits: two angles in two different bins give 1 bit.
				entropy -= p * Math.log(p) / Math.log(2);
			}
		}
		return entropy;
	}
	
	public static double LengthPerimeterRatio(Stroke stroke) {
		return Helper.divide(Sizes.StrokeLength(stroke), new MyConvexHulls(stroke.getPoints()).GetConvexPerimeter());
	}
	
	public static double LengthRatio(Stroke stroke) {
		// The median is taken over every stroke of the ink, this stroke included.
		return Helper.divide(Sizes.StrokeLength(stroke), Helper.medianStrokeLength(stroke.getInk().createStrokes()));
	}
	
	public static double PointRatio(Stroke stroke) {
		// Packets per unit of length, a measure of how densely the pen was sampled.
		return Helper.divide(stroke.getPacketCount(), Sizes.StrokeLength(stroke));
	}
}
