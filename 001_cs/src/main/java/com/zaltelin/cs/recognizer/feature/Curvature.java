/*
 * Computes shape features of a single stroke from its raw points, its resampled points or its
 * largest fragment. Most features are built on Helper.turningAngles or Helper.directions of those
 * points, or on the first-to-last chord. Others take corners from StrokeFragmenter, or cusp arrays
 * from the stroke. Each ratio goes through Helper.divide, so a zero denominator (an empty stroke,
 * or a chord or length of 0) yields 0 instead of NaN or infinity. Every method is static and keeps
 * no state.
 */
package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.recognizer.utilities.StrokeFragmenter;

import java.util.ArrayList;
import java.util.List;

public class Curvature {
	
	/**
	 * Turning angles below this (19 degrees) count towards Curviness.
	 */
	private static final double CURVINESS_LIMIT = Math.toRadians(19);
	
	/**
	 * Share of the stroke length that the first-to-last distance must reach for a straight line.
	 */
	private static final double STRAIGHT_LINE_RATIO = 0.95;
	
	/**
	 * The x step over the distance, so from (0,0) to (3,4) gives 3/5 = 0.6; coinciding points give
	 * 0 through Helper.divide.
	 */
	private static double cosine(Point from, Point to) {
		return Helper.divide(to.x - from.x, Helper.Distance(from, to));
	}
	
	private static double sine(Point from, Point to) {
		return Helper.divide(to.y - from.y, Helper.Distance(from, to));
	}
	
	/**
	 * When absolute is set, each value counts as its magnitude, which turns signed turning into
	 * total turning.
	 */
	private static double sum(List<Double> values, boolean absolute) {
		double sum = 0;
		for (double v : values) {
			sum += absolute ? Math.abs(v) : v;
		}
		return sum;
	}
	
	/**
	 * Sign changes between the non-zero values.
	 */
	private static int signChanges(List<Double> values) {
		// Zeros are skipped without resetting last, so [1, 0, -2] counts one change. Because last
		// starts at 0, the first non-zero value can never count as a change.
		int changes = 0;
		double last = 0;
		for (double v : values) {
			if (v != 0) {
				if (last != 0 && Math.signum(v) != Math.signum(last)) {
					changes++;
				}
				last = v;
			}
		}
		return changes;
	}
	
	/**
	 * From the first to the third point, or to the last when there are fewer.
	 */
	public static double CosInitialAngle(Stroke stroke) {
		Point[] points = stroke.getPoints();
		// Math.min picks the last point for a two-point stroke; for a single point, from and to
		// coincide and the result is 0.
		return points.length == 0 ? 0 : cosine(points[0], points[Math.min(2, points.length - 1)]);
	}
	
	public static double SinInitialAngle(Stroke stroke) {
		Point[] points = stroke.getPoints();
		return points.length == 0 ? 0 : sine(points[0], points[Math.min(2, points.length - 1)]);
	}
	
	public static double BboxAngle(Stroke stroke) {
		// Box height over width, so the angle lies in [0, pi/2]; an empty stroke has all extremes
		// 0 and gives atan2(0,0) = 0.
		return Math.atan2(Helper.getMaxY(stroke) - Helper.getMinY(stroke), Helper.getMaxX(stroke) - Helper.getMinX(stroke));
	}
	
	public static double DistanceFirstLast(Stroke stroke) {
		Point[] points = stroke.getPoints();
		return points.length == 0 ? 0 : Helper.Distance(points[0], points[points.length - 1]);
	}
	
	public static double CosFirstLast(Stroke stroke) {
		Point[] points = stroke.getPoints();
		return points.length == 0 ? 0 : cosine(points[0], points[points.length - 1]);
	}
	
	public static double SinFirstLast(Stroke stroke) {
		Point[] points = stroke.getPoints();
		return points.length == 0 ? 0 : sine(points[0], points[points.length - 1]);
	}
	
	public static double TotalAngle(Stroke stroke) {
		// Left and right turns cancel, so a loop traced once sums to about plus or minus 2 pi.
		return sum(Helper.turningAngles(stroke.getPoints()), false);
	}
	
	public static double AngleAbs(Stroke stroke) {
		return sum(Helper.turningAngles(stroke.getPoints()), true);
	}
	
	public static double AngleSquared(Stroke stroke) {
		double sum = 0;
		for (double a : Helper.turningAngles(stroke.getPoints())) {
			sum += a * a;
		}
		return sum;
	}
	
	public static double AvgCurvature(Stroke stroke) {
		List<Double> angles = Helper.turningAngles(stroke.getPoints());
		// The mean absolute turn per interior point; a stroke with no turning angles gives 0.
		return Helper.divide(sum(angles, true), angles.size());
	}
	
	public static double MaxCurvature(Stroke stroke) {
		double max = 0;
		for (double a : Helper.turningAngles(stroke.getPoints())) {
			max = Math.max(max, Math.abs(a));
		}
		return max;
	}
	
	public static double Curviness(Stroke stroke) {
		double sum = 0;
		for (double a : Helper.turningAngles(stroke.getPoints())) {
			// Only gentle turns under the limit add up, so sharp corners leave this sum unchanged.
			if (Math.abs(a) < CURVINESS_LIMIT) {
				sum += Math.abs(a);
			}
		}
		return sum;
	}
	
	public static double TotalAngleRatio(Stroke stroke) {
		// Ranges from -1 to 1, and is 1 or -1 when every turn goes the same way.
		return Helper.divide(TotalAngle(stroke), AngleAbs(stroke));
	}
	
	public static double TotalAngle_LengthRatio(Stroke stroke) {
		return Helper.divide(TotalAngle(stroke), Sizes.StrokeLength(stroke));
	}
	
	public static double Openness(Stroke stroke) {
		return Helper.divide(DistanceFirstLast(stroke), Sizes.BboxDiagonal(stroke));
	}
	
	public static double OverTracing(Stroke stroke) {
		// Full turns traced: a total angle of 4 pi gives 2.0.
		return Math.abs(TotalAngle(stroke)) / (2 * Math.PI);
	}
	
	/**
	 * Path length between the points of highest and lowest direction, over the stroke length.
	 */
	public static double NDDE(Stroke stroke) {
		// The directions are unwrapped, so the extremes measure winding, not just atan2 values in
		// (-pi, pi].
		List<Double> directions = Helper.directions(stroke.getPoints());
		int highest = 0;
		int lowest = 0;
		for (int i = 0; i < directions.size(); i++) {
			if (directions.get(i) > directions.get(highest)) {
				highest = i;
			}
			if (directions.get(i) < directions.get(lowest)) {
				lowest = i;
			}
		}
		// the k-th direction belongs to the k-th non-zero step
		double path = 0;
		int step = 0;
		for (double d : Helper.distances(stroke)) {
			if (d > 0) {
				// Sums the half-open range of steps from the smaller to the larger index, so
				// extremes at direction indices 1 and 4 add steps 1, 2 and 3.
				if (step >= Math.min(highest, lowest) && step < Math.max(highest, lowest)) {
					path += d;
				}
				step++;
			}
		}
		return Helper.divide(path, Sizes.StrokeLength(stroke));
	}
	
	/**
	 * Sum of the squared distances of the points from the line through the first and last point
	 * (from the first point when they coincide), over the stroke length.
	 */
	public static double LinearLeastSquares(Stroke stroke) {
		Point[] points = stroke.getPoints();
		if (points.length == 0) {
			return 0;
		}
		Point first = points[0];
		Point last = points[points.length - 1];
		// A closed stroke has a chord of 0, which switches each term to the plain distance from
		// the first point.
		double chord = Helper.Distance(first, last);
		double sum = 0;
		for (Point p : points) {
			double d = chord == 0 ? Helper.Distance(first, p)
					: ((double) (last.x - first.x) * (p.y - first.y) - (double) (last.y - first.y) * (p.x - first.x)) / chord;
			sum += d * d;
		}
		return Helper.divide(sum, Sizes.StrokeLength(stroke));
	}
	
	public static int IsStraightLine(Stroke stroke) {
		// A length of 100 with a chord of 96 gives 0.96 >= 0.95, hence 1; an empty stroke divides
		// to 0, hence 0.
		return Helper.divide(DistanceFirstLast(stroke), Sizes.StrokeLength(stroke)) >= STRAIGHT_LINE_RATIO ? 1 : 0;
	}
	
	public static int NumberOfDirectionChanges(Stroke stroke) {
		// Counts switches between left and right turns.
		return signChanges(Helper.turningAngles(stroke.getPoints()));
	}
	
	/**
	 * Sign changes of the vertical steps of the resampled stroke.
	 */
	public static int NumberOfCups(Stroke stroke) {
		List<Point> points = StrokeFragmenter.resampling(stroke);
		List<Double> steps = new ArrayList<Double>();
		for (int i = 0; i < points.size() - 1; i++) {
			// Successive y differences of the resampled points; each sign change is a reversal
			// between moving down and moving up.
			steps.add((double) (points.get(i + 1).y - points.get(i).y));
		}
		return signChanges(steps);
	}
	
	public static int NumberOfFragments(Stroke stroke) {
		// n corners bound n - 1 fragments; the max keeps a result of no corners at 0.
		return Math.max(0, StrokeFragmenter.fragment(stroke).size() - 1);
	}
	
	public static int PolylineCusps(Stroke stroke) {
		return stroke.getPolylineCusps().length;
	}
	
	public static int BezierCusps(Stroke stroke) {
		int[] cusps = stroke.getBezierCusps();
		// A null cusp array counts as no cusps.
		return cusps == null ? 0 : cusps.length;
	}
	
	public static double AbsCurveFragment(Stroke stroke) {
		// Total absolute turning within the longest fragment only.
		return sum(Helper.turningAngles(Helper.largestFragmentStrokeP(stroke)), true);
	}
}
