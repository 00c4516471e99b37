package com.zaltelin.cs.recognizer.utilities;

import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.recognizer.feature.Helper;
import com.zaltelin.cs.recognizer.feature.Sizes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a stroke into fragments at its corners, found by the straw method on the resampled stroke.
 */
public class StrokeFragmenter {
	
	/**
	 * The resampling spacing is about the bounding-box diagonal over this.
	 */
	private static final int SPACING_DIVISOR = 40;
	/**
	 * A straw spans this many resampled points on either side.
	 */
	private static final int STRAW_WINDOW = 3;
	/**
	 * Straws below the median times this lie on a corner.
	 */
	private static final double STRAW_THRESHOLD = 0.95;
	
	/**
	 * The points at equal path spacing, first and last point kept; the points unchanged when the
	 * spacing is 0. The spacing is the nearest to the bounding-box diagonal / 40 that divides the
	 * stroke length evenly, so no short last step is left over.
	 */
	public static List<Point> resampling(Stroke stroke) {
		Point[] points = stroke.getPoints();
		double target = Sizes.BboxDiagonal(stroke) / SPACING_DIVISOR;
		// The diagonal is 0 only when all points coincide. The early return avoids dividing by
		// zero below.
		if (target == 0) {
			// The copy can be changed without touching the stroke's array.
			return new ArrayList<Point>(Arrays.asList(points));
		}
		double length = Sizes.StrokeLength(stroke);
		// With at least one step, a stroke shorter than half the target still ends at its last
		// point. For example, length 1000 and target 30 give 33 steps of 30.30.
		double spacing = length / Math.max(1, Math.round(length / target));
		
		List<Point> resampled = new ArrayList<Point>();
		resampled.add(points[0]);
		double x = points[0].x;
		double y = points[0].y;
		double walked = 0;
		for (int i = 1; i < points.length; i++) {
			double d = Math.hypot(points[i].x - x, points[i].y - y);
			// A segment longer than the spacing yields several points, each measured on from the
			// last one placed.
			while (walked + d >= spacing) {
				double t = (spacing - walked) / d;
				x += t * (points[i].x - x);
				y += t * (points[i].y - y);
				resampled.add(new Point((int) Math.round(x), (int) Math.round(y)));
				// The distance left to points[i] is measured from the new point.
				d = Math.hypot(points[i].x - x, points[i].y - y);
				walked = 0;
			}
			// What is left of this segment carries into the next.
			walked += d;
			x = points[i].x;
			y = points[i].y;
		}
		Point last = points[points.length - 1];
		Point end = resampled.get(resampled.size() - 1);
		// Rounding to int can leave the last placed point off the stroke's end, so the end is
		// added unless it matches exactly.
		if (end.x != last.x || end.y != last.y) {
			resampled.add(last);
		}
		return resampled;
	}
	
	/**
	 * Corner indices into the resampled points, 0 first and the last index last: in each run of
	 * straws below the threshold, the smallest one.
	 */
	public static List<Integer> fragment(Stroke stroke) {
		List<Point> points = resampling(stroke);
		int n = points.size();
		List<Integer> corners = new ArrayList<Integer>();
		if (n == 0) {
			return corners;
		}
		corners.add(0);
		
		List<Double> straws = new ArrayList<Double>();
		// Straw i belongs to point i + STRAW_WINDOW, so there are no straws for the first and last
		// three points.
		for (int i = STRAW_WINDOW; i < n - STRAW_WINDOW; i++) {
			straws.add(Helper.Distance(points.get(i - STRAW_WINDOW), points.get(i + STRAW_WINDOW)));
		}
		// A short straw means the points three before and three after are close together, which
		// happens at a sharp turn.
		double threshold = Helper.median(straws) * STRAW_THRESHOLD;
		
		int corner = -1;
		for (int i = 0; i < straws.size(); i++) {
			if (straws.get(i) < threshold) {
				// Subtracting STRAW_WINDOW turns the best point index back into its straw index.
				if (corner == -1 || straws.get(i) < straws.get(corner - STRAW_WINDOW)) {
					corner = i + STRAW_WINDOW;
				}
			} else if (corner != -1) {
				corners.add(corner);
				corner = -1;
			}
		}
		// A run that reaches the last straw is closed here.
		if (corner != -1) {
			corners.add(corner);
		}
		
		// A single point gives only [0], not 0 twice.
		if (n > 1) {
			corners.add(n - 1);
		}
		return corners;
	}
}
