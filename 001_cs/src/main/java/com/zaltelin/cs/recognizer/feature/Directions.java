/*
 * Derives direction features from the first-to-last angle of the stroke or of its largest
 * fragment, from the unwrapped step directions, and from the spread of the point coordinates.
 */
package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Stroke;

import java.util.List;

public class Directions {
	
	private static double direction(Point[] points) {
		// An empty stroke gives 0; a single point gives atan2(0,0), which is also 0.
		if (points.length == 0) {
			return 0;
		}
		Point last = points[points.length - 1];
		return Math.atan2(last.y - points[0].y, last.x - points[0].x);
	}
	
	/**
	 * Direction from the first to the last point.
	 */
	public static double Direction(Stroke stroke) {
		return direction(stroke.getPoints());
	}
	
	public static double LargestFragmentDirection(Stroke stroke) {
		// Uses the resampled points of the longest fragment, not the raw stroke.
		return direction(Helper.largestFragmentStrokeP(stroke));
	}
	
	/**
	 * Largest change between successive directions over their mean change.
	 */
	public static double DCR(Stroke stroke) {
		List<Double> directions = Helper.directions(stroke.getPoints());
		double largest = 0;
		double sum = 0;
		for (int i = 1; i < directions.size(); i++) {
			// Unwrapping keeps a turn across plus or minus pi from counting as a jump of nearly 2
			// pi.
			double change = Math.abs(directions.get(i) - directions.get(i - 1));
			largest = Math.max(largest, change);
			sum += change;
		}
		// Changes of 0.1, 0.1 and 0.4 have a mean of 0.2 and give 0.4 / 0.2 = 2; when no direction
		// changes, the result is 0.
		return Helper.divide(largest, Helper.divide(sum, directions.size() - 1));
	}
	
	/**
	 * Smaller over larger eigenvalue of the covariance matrix of the point coordinates.
	 */
	public static double EigenValueRatio(Stroke stroke) {
		Point[] points = stroke.getPoints();
		if (points.length == 0) {
			return 0;
		}
		double meanX = 0, meanY = 0;
		for (Point p : points) {
			meanX += p.x;
			meanY += p.y;
		}
		meanX /= points.length;
		meanY /= points.length;
		double xx = 0, yy = 0, xy = 0;
		for (Point p : points) {
			xx += (p.x - meanX) * (p.x - meanX);
			yy += (p.y - meanY) * (p.y - meanY);
			xy += (p.x - meanX) * (p.y - meanY);
		}
		// The covariance eigenvalues are half plus or minus the root of half squared less the
		// determinant. The max guards against rounding below 0. The sums are not divided by n,
		// which cancels in the ratio.
		double half = (xx + yy) / 2;
		double root = Math.sqrt(Math.max(0, half * half - (xx * yy - xy * xy)));
		// Collinear points give 0; an evenly spread point cloud gives nearly 1.
		return Helper.divide(half - root, half + root);
	}
}
