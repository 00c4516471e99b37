/*
 * Computes features that describe how two ink strokes relate: the overlap of their ranges, nearest
 * and farthest point distances, endpoint distances, the distance between box centres, and ratios
 * that compare these. The distance features measure point pairs with Helper.Distance over the
 * strokes' point arrays. The ratio and closeness features reuse Dmin, DminLL and DminXL. Every
 * method is static and keeps no state.
 */
package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Rectangle;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.ink.Strokes;

public class PairedFeatures {

	/*****
	 *	Paired Features
	 */

	public static double X_Overlap(Stroke stroke1, Stroke stroke2) {

		double minx1 = Helper.getMinX(stroke1);
		double minx2 = Helper.getMinX(stroke2);
		double maxx1 = Helper.getMaxX(stroke1);
		double maxx2 = Helper.getMaxX(stroke2);

		// The overlap is the smaller right edge minus the larger left edge; e.g. ranges 0..10 and
		// 5..20 give 10-5=5, while 0..10 and 15..20 give 10-15=-5, so a negative result is the gap
		// between disjoint ranges.
		double min = Math.max(minx1, minx2);
		double max = Math.min(maxx1, maxx2);

		return max - min;
	}

	public static double Y_Overlap(Stroke stroke1, Stroke stroke2) {

		double miny1 = Helper.getMinY(stroke1);
		double miny2 = Helper.getMinY(stroke2);
		double maxy1 = Helper.getMaxY(stroke1);
		double maxy2 = Helper.getMaxY(stroke2);


		// Same rule as X_Overlap, applied to the vertical extents.
		double min = Math.max(miny1, miny2);
		double max = Math.min(maxy1, maxy2);

		return max - min;
	}

	public static double Dmin(Stroke stroke1, Stroke stroke2) {

		// Checks every point pair, so the cost is O(n*m); if either stroke has no points, the
		// large starting value is returned unchanged.
		double dmin = 1000000000000000.0;
		Point[] p1 = stroke1.getPoints();
		Point p2[] = stroke2.getPoints();
		double temp = 0;
		for(Point ip1 : p1) {

			for(Point ip2 : p2) {
				temp = Helper.Distance(ip1, ip2);
				if(temp < dmin) {
					dmin = temp;
				}
			}
		}
		return dmin;
	}

	public static Point[] minDistancePoints(Stroke s1, Stroke s2) {

		Point[] p1 = s1.getPoints();
		Point p2[] = s2.getPoints();
		Point[] min = new Point[2];
		double temp = 0;
		double d = 1000000000000000.0;
		for(Point ip1:p1) {

			for(Point ip2:p2) {
				temp = Helper.Distance(ip1, ip2);
				// Strict comparison keeps the first pair found among equal distances; both entries
				// stay null when either stroke is empty.
				if(temp < d) {
					d = temp;
					min[0] = ip1;
					min[1] = ip2;
				}
			}
		}

		return min;
	}

	public static double Dmax(Stroke stroke1, Stroke stroke2) {

		double dmax = 0;

		Point[] p1 = stroke1.getPoints();
		Point[] p2 = stroke2.getPoints();
		double temp = 0;
		for(Point ip1 : p1) {

			for(Point ip2 : p2) {
				temp = Helper.Distance(ip1, ip2);
				if(temp > dmax) {
					dmax = temp;
				}
			}
		}
		return dmax;
	}

	public static double DminLL(Stroke stroke1, Stroke stroke2) {

		// Measures only the distance between the two strokes' last points.
		return Helper.Distance(stroke1.getPoint(stroke1.getPoints().length-1),
				stroke2.getPoint(stroke2.getPoints().length-1));
	}

	public static double DminXL(Stroke stroke1, Stroke stroke2) {

		Point p1 = stroke1.getPoint(stroke1.getPoints().length-1);
		double temp1 = 0;
		// Distance from stroke1's last point to the nearest point anywhere in stroke2.
		double ds = 1000000000000000.0;
		Point[] p2 = stroke2.getPoints();
		for(Point ip2 : p2) {
			temp1 = Helper.Distance(p1, ip2);
			if(temp1 < ds) {
				ds = temp1;
			}
		}
		return ds;
	}

	public static double D_Centroid(Stroke stroke1, Stroke stroke2) {

		Rectangle r1 = stroke1.getBoundingBox();
		// Uses the midpoint of the bounding box, not the mean of the points.
		Point p1 = new Point((r1.left()+r1.right())/2, (r1.top()+r1.bottom())/2);
		Rectangle r2 = stroke2.getBoundingBox();
		Point p2 = new Point((r2.left()+r2.right())/2, (r2.top()+r2.bottom())/2);

		return Helper.Distance(p1, p2);
	}

	public static double ClosenessA(Stroke stroke1, Stroke stroke2, Strokes allstrokes) {

		double dmin_min = 100000000000000.0;
		Stroke s;

		for(int i=0; i<allstrokes.getCount(); i++) {
			s = allstrokes.getStrokeByPosition(i);
			// Strokes are matched by id, so only stroke1 itself is skipped; stroke2 stays in the
			// scan when it is in allstrokes.
			if(stroke1.getId() != s.getId()) {
				double distanceA = Dmin(stroke1,s);
				if(distanceA < dmin_min) {
					dmin_min = distanceA;
				}
			}
		}

		// Nearest-neighbour distance over distance to stroke2, each plus 10 so touching strokes
		// never divide by zero; e.g. nearest 10 and stroke2 at 30 give 20/40=0.5, and the result
		// is 1 when stroke2 is the nearest.
		return (dmin_min + 10.0)/(Dmin(stroke1,stroke2)+10.0);
	}

	public static double ClosenessB(Stroke stroke1, Stroke stroke2, Strokes allstrokes) {

		double dmin_min = 100000000000000.0;
		double dmin;
		Stroke s2;

		for(int i=0;i<allstrokes.getCount();i++) {
			s2 = allstrokes.getStrokeByPosition(i);
			if(stroke2.getId() != s2.getId()) {
				dmin = Dmin(stroke2, s2);
				if(dmin < dmin_min) {
					dmin_min = dmin;
				}
			}
		}
		// Same ratio, measured from stroke2's nearest neighbour.
		return (dmin_min + 10)/(Dmin(stroke1, stroke2) + 10);
	}

	public static double RatioLL(Stroke stroke1, Stroke stroke2) {

		double dminRLL = Dmin(stroke1, stroke2);
		double dminLL = DminLL(stroke1, stroke2);

		// Dmin includes the last-point pair, so it never exceeds DminLL and the ratio is at most
		// 1; e.g. Dmin 0 and last points 30 apart give 10/40=0.25.
		return (dminRLL + 10.0)/(dminLL + 10.0);
	}

	public static double RatioXL(Stroke stroke1, Stroke stroke2) {

		return (Dmin(stroke1, stroke2) + 10)/(DminXL(stroke1, stroke2) + 10);
	}

	public static double Delay (Stroke stroke1, Stroke stroke2) {

		double delay = 0.0;

		double startTime1 = Helper.startTime(stroke1);
		double startTime2 = Helper.startTime(stroke2);

		// The later-starting stroke is passed first; equal start times take the else branch.
		if (startTime1 < startTime2) {
			delay = TemporalContext.GetTimeToNext(stroke2, stroke1);
		} else {
			delay = TemporalContext.GetTimeToNext(stroke1, stroke2);
		}

		return delay;
	}
}
