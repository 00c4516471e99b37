package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Rectangle;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.ink.Strokes;
import com.zaltelin.cs.recognizer.DataStructures.MyLibrary;
import com.zaltelin.cs.recognizer.utilities.Converters;
import com.zaltelin.cs.recognizer.utilities.StrokeFragmenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Measures shared by the feature classes.
 */
public class Helper {
	
	/**
	 * Strokes or end points nearer than this (5 mm) are close.
	 */
	public static final double CLOSE = 500;
	
	public static double Distance(Point p1, Point p2) {
		double dx = p2.x - p1.x;
		double dy = p2.y - p1.y;
		return Math.sqrt(dx * dx + dy * dy);
	}
	
	/**
	 * numerator / denominator, or 0 when the denominator is 0.
	 */
	static double divide(double numerator, double denominator) {
		// Only an exact 0 is caught; a very small denominator still gives a very large ratio.
		return denominator == 0 ? 0 : numerator / denominator;
	}
	
	/**
	 * Median of the values, 0 when there are none.
	 */
	public static double median(List<Double> values) {
		if (values.isEmpty()) {
			return 0;
		}
		// Sorting works on a copy, so the caller's list keeps its order.
		List<Double> sorted = new ArrayList<Double>(values);
		Collections.sort(sorted);
		int middle = sorted.size() / 2;
		// An even count averages the two middle values; for example, 1, 3, 4, 8 gives 3.5.
		return sorted.size() % 2 == 1 ? sorted.get(middle) : (sorted.get(middle - 1) + sorted.get(middle)) / 2;
	}
	
	public static double getMinX(Stroke stroke) {
		return extreme(stroke, true, false);
	}
	
	public static double getMinY(Stroke stroke) {
		return extreme(stroke, false, false);
	}
	
	public static double getMaxX(Stroke stroke) {
		return extreme(stroke, true, true);
	}
	
	public static double getMaxY(Stroke stroke) {
		return extreme(stroke, false, true);
	}
	
	/**
	 * Smallest or largest x or y of the points, 0 for no points.
	 */
	private static double extreme(Stroke stroke, boolean isX, boolean isMax) {
		Point[] points = stroke.getPoints();
		if (points.length == 0) {
			return 0;
		}
		// Seeding from the first point rather than from 0 keeps the result right when all
		// coordinates are of one sign.
		double value = isX ? points[0].x : points[0].y;
		for (Point p : points) {
			double v = isX ? p.x : p.y;
			value = isMax ? Math.max(value, v) : Math.min(value, v);
		}
		return value;
	}
	
	public static boolean hasPressure(Stroke stroke) {
		// Property 4 is the pressure; the stroke has it when its packet description lists that id.
		for (long id : stroke.getPacketDescription()) {
			if (id == 4L) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Timer ticks (property 10) of every packet.
	 */
	public static List<Integer> times(Stroke stroke) {
		// Property 10 is the timer tick.
		return Converters.intArrayToList(stroke.GetPacketValuesByProperty(10L));
	}
	
	/**
	 * Distances between successive points.
	 */
	public static List<Double> distances(Stroke stroke) {
		Point[] points = stroke.getPoints();
		List<Double> distances = new ArrayList<Double>();
		for (int i = 0; i < points.length - 1; i++) {
			distances.add(Distance(points[i], points[i + 1]));
		}
		return distances;
	}
	
	public static double maxDistance(Stroke stroke) {
		double max = 0;
		for (double d : distances(stroke)) {
			max = Math.max(max, d);
		}
		return max;
	}
	
	/**
	 * Each step's distance over its time in milliseconds; steps with no time difference are skipped.
	 */
	public static List<Double> speeds(Stroke stroke) {
		List<Double> distances = distances(stroke);
		List<Integer> times = times(stroke);
		List<Double> speeds = new ArrayList<Double>();
		for (int i = 0; i < distances.size(); i++) {
			// Ticks are 100 ns, so multiplying by 1e-4 gives milliseconds; for example, 100000
			// ticks is 10 ms.
			double time = (times.get(i + 1) - times.get(i)) * 1e-4;
			// Skipped steps make this list shorter than the distances, so a speed's index need not
			// match its step's index.
			if (time != 0) {
				speeds.add(distances.get(i) / time);
			}
		}
		return speeds;
	}
	
	/**
	 * Time of day in milliseconds at which the stroke began: its end time (TIMEGUID) less its
	 * duration; 0 when the stroke holds no end time.
	 */
	public static double startTime(Stroke stroke) {
		Object endTime = stroke.getExtendedProperty(MyLibrary.TIMEGUID);
		if (endTime == null) {
			return 0;
		}
		// The cast throws when the property holds something other than a Long.
		return Converters.TimeOfDayInMillis(Converters.winTimetoMillis((Long) endTime)) - TimeSpeed.TotalTime(stroke);
	}
	
	/**
	 * The point of points nearest the perpendicular bisector of p1 and p2; p1 and p2 themselves are
	 * left out when there are other points.
	 */
	public static Point perpendicularBisector(Point p1, Point p2, Point[] points, Stroke stroke) {
		Point best = null;
		boolean bestIsEnd = true;
		double bestOffset = 0;
		for (Point p : points) {
			// Ends are matched by coordinates, so any point equal to p1 or p2 counts as an end.
			boolean isEnd = (p.x == p1.x && p.y == p1.y) || (p.x == p2.x && p.y == p2.y);
			// The difference between the distances to p1 and p2 is 0 exactly on the bisector.
			double offset = Math.abs(Distance(p, p1) - Distance(p, p2));
			// A non-end point always replaces an end point; among points of the same kind the
			// smaller offset wins, and the earlier one on ties. No points give null.
			if (best == null || (bestIsEnd && !isEnd) || (bestIsEnd == isEnd && offset < bestOffset)) {
				best = p;
				bestIsEnd = isEnd;
				bestOffset = offset;
			}
		}
		return best;
	}
	
	/**
	 * Path length along points from index from to index to.
	 */
	private static double pathLength(List<Point> points, int from, int to) {
		double length = 0;
		for (int i = from; i < to; i++) {
			length += Distance(points.get(i), points.get(i + 1));
		}
		return length;
	}
	
	/**
	 * Position k in corners of the longest fragment, from corners[k] to corners[k+1]; 0 when there
	 * are fewer than two corners.
	 */
	public static int largestFragmentIndex(Stroke stroke, List<Integer> corners, List<Point> points) {
		int largest = 0;
		double largestLength = 0;
		for (int k = 0; k < corners.size() - 1; k++) {
			double length = pathLength(points, corners.get(k), corners.get(k + 1));
			// Strictly greater keeps the first of equal-length fragments; if every length is 0 the
			// result is 0.
			if (length > largestLength) {
				largest = k;
				largestLength = length;
			}
		}
		return largest;
	}
	
	public static double medianFragmentLength(List<Integer> corners, List<Point> points) {
		List<Double> lengths = new ArrayList<Double>();
		for (int k = 0; k < corners.size() - 1; k++) {
			lengths.add(pathLength(points, corners.get(k), corners.get(k + 1)));
		}
		return median(lengths);
	}
	
	/**
	 * The resampled points of the largest fragment, ends included; all of them when there is one
	 * corner.
	 */
	public static Point[] largestFragmentStrokeP(Stroke stroke) {
		List<Integer> corners = StrokeFragmenter.fragment(stroke);
		List<Point> points = StrokeFragmenter.resampling(stroke);
		if (corners.size() < 2) {
			return points.toArray(new Point[points.size()]);
		}
		int k = largestFragmentIndex(stroke, corners, points);
		// The subList end is exclusive, hence the +1 that keeps the closing corner.
		List<Point> fragment = points.subList(corners.get(k), corners.get(k + 1) + 1);
		return fragment.toArray(new Point[fragment.size()]);
	}
	
	public static double medianStrokeLength(Strokes strokes) {
		List<Double> lengths = new ArrayList<Double>();
		for (int i = 0; i < strokes.getCount(); i++) {
			lengths.add(Sizes.StrokeLength(strokes.getStrokeByPosition(i)));
		}
		return median(lengths);
	}
	
	/**
	 * Signed turning angles between successive non-zero steps, one per interior point.
	 */
	public static List<Double> turningAngles(Point[] points) {
		List<Double> angles = new ArrayList<Double>();
		double[] previous = null;
		for (int i = 0; i < points.length - 1; i++) {
			double dx = points[i + 1].x - points[i].x;
			double dy = points[i + 1].y - points[i].y;
			// A zero step is skipped without resetting previous, so a repeated point does not
			// break the angle across it.
			if (dx == 0 && dy == 0) {
				continue;
			}
			if (previous != null) {
				// atan2 of the cross and dot products gives the signed angle in (-pi, pi]; it is
				// positive for a turn from the x axis towards the y axis.
				angles.add(Math.atan2(previous[0] * dy - previous[1] * dx, previous[0] * dx + previous[1] * dy));
			}
			previous = new double[]{dx, dy};
		}
		return angles;
	}
	
	/**
	 * Directions atan2(dy, dx) of the non-zero steps, unwrapped so that successive values never jump
	 * by more than pi.
	 */
	public static List<Double> directions(Point[] points) {
		List<Double> directions = new ArrayList<Double>();
		for (int i = 0; i < points.length - 1; i++) {
			int dx = points[i + 1].x - points[i].x;
			int dy = points[i + 1].y - points[i].y;
			if (dx == 0 && dy == 0) {
				continue;
			}
			double direction = Math.atan2(dy, dx);
			if (!directions.isEmpty()) {
				double last = directions.get(directions.size() - 1);
				// This adds the multiple of 2 pi that brings the value within pi of the last; for
				// example, a last value of 3.0 and a raw value of -3.0 give about 3.28.
				direction += 2 * Math.PI * Math.round((last - direction) / (2 * Math.PI));
			}
			directions.add(direction);
		}
		return directions;
	}
	
	public static boolean closeStroke(Stroke a, Stroke b) {
		return PairedFeatures.Dmin(a, b) < CLOSE;
	}
	
	/**
	 * Some end point (first or last) of a lies within CLOSE of an end point of b.
	 */
	public static boolean closeEndPoints(Stroke a, Stroke b) {
		if (a.getPacketCount() == 0 || b.getPacketCount() == 0) {
			return false;
		}
		// A one-packet stroke gives the same point twice.
		Point[] endsA = {a.getPoint(0), a.getPoint(a.getPacketCount() - 1)};
		Point[] endsB = {b.getPoint(0), b.getPoint(b.getPacketCount() - 1)};
		for (Point pa : endsA) {
			for (Point pb : endsB) {
				if (Distance(pa, pb) < CLOSE) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Least distance from p to a point of another stroke than s; 1000000000 when there is none.
	 */
	public static double smallestDistance(Point p, Stroke s, Strokes all) {
		// When there is no other stroke, the sentinel stays and reads as far from everything.
		double smallest = 1000000000;
		for (int i = 0; i < all.getCount(); i++) {
			Stroke other = all.getStrokeByPosition(i);
			if (other.getId() != s.getId()) {
				for (Point q : other.getPoints()) {
					smallest = Math.min(smallest, Distance(p, q));
				}
			}
		}
		return smallest;
	}
	
	/**
	 * Position in all of the other stroke whose bounding-box centre is nearest s's; -1 when there is
	 * none.
	 */
	public static int closestStroke(Stroke s, Strokes all) {
		int closest = -1;
		double distance = 0;
		for (int i = 0; i < all.getCount(); i++) {
			Stroke other = all.getStrokeByPosition(i);
			if (other.getId() != s.getId()) {
				double d = PairedFeatures.D_Centroid(s, other);
				// The first other stroke seeds the search; on ties the earlier position is kept.
				if (closest == -1 || d < distance) {
					closest = i;
					distance = d;
				}
			}
		}
		return closest;
	}
	
	/**
	 * 1 when a's bounding box holds b's, else 0.
	 */
	public static int ContainsKrys(Stroke a, Stroke b) {
		Rectangle ra = a.getBoundingBox();
		Rectangle rb = b.getBoundingBox();
		// Edges may touch, so a box always contains itself.
		return ra.left() <= rb.left() && ra.top() <= rb.top() && rb.right() <= ra.right() && rb.bottom() <= ra.bottom() ? 1 : 0;
	}
	
	/**
	 * The larger bounding-box height of the two when useMaxHeight, else the smaller.
	 */
	private static int height(Rectangle ra, Rectangle rb, boolean useMaxHeight) {
		return useMaxHeight ? Math.max(ra.getHeight(), rb.getHeight()) : Math.min(ra.getHeight(), rb.getHeight());
	}
	
	/**
	 * 1 when the horizontal gap between the bounding boxes (0 when their x ranges overlap) is below
	 * threshold times the height, else 0.
	 */
	public static int AreShapesCloseHorizontallyKrys(Stroke a, Stroke b, double threshold, boolean useMaxHeight) {
		Rectangle ra = a.getBoundingBox();
		Rectangle rb = b.getBoundingBox();
		// The difference is negative when the x ranges overlap and is clamped to 0; for example,
		// boxes spanning 0 to 100 and 150 to 300 give 50.
		int gap = Math.max(0, Math.max(ra.left(), rb.left()) - Math.min(ra.right(), rb.right()));
		// With a height of 0 the test becomes gap < 0, which never holds.
		return gap < threshold * height(ra, rb, useMaxHeight) ? 1 : 0;
	}
	
	/**
	 * 1 when the vertical gap between the bounding boxes (0 when their y ranges overlap) is below
	 * threshold times the height, else 0.
	 */
	public static int AreShapesCloseVerticallyKrys(Stroke a, Stroke b, double threshold, boolean useMaxHeight) {
		Rectangle ra = a.getBoundingBox();
		Rectangle rb = b.getBoundingBox();
		int gap = Math.max(0, Math.max(ra.top(), rb.top()) - Math.min(ra.bottom(), rb.bottom()));
		return gap < threshold * height(ra, rb, useMaxHeight) ? 1 : 0;
	}
	
	/**
	 * 1 when the bounding boxes' vertical centres differ by less than threshold times the height,
	 * else 0.
	 */
	public static int AreShapesOnSameHorizontalPlaneKrys(Stroke a, Stroke b, double threshold, boolean useMaxHeight) {
		Rectangle ra = a.getBoundingBox();
		Rectangle rb = b.getBoundingBox();
		// The centres are computed in double, so an odd sum keeps its half.
		double offset = Math.abs((ra.top() + ra.bottom()) / 2.0 - (rb.top() + rb.bottom()) / 2.0);
		return offset < threshold * height(ra, rb, useMaxHeight) ? 1 : 0;
	}
	
	public static int AreShapesSimilarHeight(Stroke a, Stroke b, double threshold) {
		int ha = a.getBoundingBox().getHeight();
		int hb = b.getBoundingBox().getHeight();
		// Two heights of 0 give 0 < 0, and so 0.
		return Math.abs(ha - hb) < threshold * Math.max(ha, hb) ? 1 : 0;
	}
	
	public static int IsVerticallyOverlapping(Stroke a, Stroke b) {
		Rectangle ra = a.getBoundingBox();
		Rectangle rb = b.getBoundingBox();
		// The test is inclusive, so boxes that only touch count as overlapping.
		return ra.top() <= rb.bottom() && rb.top() <= ra.bottom() ? 1 : 0;
	}
}
