package com.zaltelin.cs.recognizer.utilities;

import com.vividsolutions.jts.algorithm.ConvexHull;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.zaltelin.cs.ink.Point;

/**
 * Convex hull of a point set.
 */
public class MyConvexHulls {
	
	private final Geometry hull;
	
	public MyConvexHulls(Point[] points) {
		Coordinate[] coordinates = new Coordinate[points.length];
		for (int i = 0; i < points.length; i++) {
			coordinates[i] = new Coordinate(points[i].x, points[i].y);
		}
		// JTS gives a polygon here, a line for collinear points, a point for one point, and an
		// empty geometry for none.
		hull = new ConvexHull(coordinates, new GeometryFactory()).getConvexHull();
	}
	
	public double GetConvexArea() {
		return hull.getArea();
	}
	
	/**
	 * Length of the closed hull boundary: a hull of collinear points is walked there and back, and a
	 * single point has none.
	 */
	public double GetConvexPerimeter() {
		// For a dimension-1 line hull, getLength counts the segment once. For example, points 0,
		// 50, 100 on a line give a perimeter of 200.
		return hull.getDimension() == 1 ? 2 * hull.getLength() : hull.getLength();
	}
	
	/**
	 * The smallest-area rectangle holding the hull, with one side along a hull edge.
	 */
	public RotatableRectangle GetEnclosingRectangle() {
		Coordinate[] c = hull.getCoordinates();
		RotatableRectangle best = null;
		
		// A polygon ring repeats its first coordinate at the end, so the pairs (i, i + 1) cover
		// every edge.
		for (int i = 0; i < c.length - 1; i++) {
			double length = c[i].distance(c[i + 1]);
			if (length == 0) {
				continue;
			}
			// u runs along the edge, v at right angles to it
			double ux = (c[i + 1].x - c[i].x) / length;
			double uy = (c[i + 1].y - c[i].y) / length;
			// The ranges can start at 0 because c[i] itself projects to (0, 0).
			double minU = 0, maxU = 0, minV = 0, maxV = 0;
			for (Coordinate p : c) {
				double u = (p.x - c[i].x) * ux + (p.y - c[i].y) * uy;
				// v is the projection on (-uy, ux), the edge direction turned a quarter.
				double v = (p.y - c[i].y) * ux - (p.x - c[i].x) * uy;
				minU = Math.min(minU, u);
				maxU = Math.max(maxU, u);
				minV = Math.min(minV, v);
				maxV = Math.max(maxV, v);
			}
			// The corner is the point (minU, minV) taken back to x, y along u and (-uy, ux).
			RotatableRectangle r = new RotatableRectangle(c[i].x + minU * ux - minV * uy, c[i].y + minU * uy + minV * ux,
					maxU - minU, maxV - minV);
			// With a strict <, the first of equally small rectangles is kept.
			if (best == null || r.area() < best.area()) {
				best = r;
			}
		}
		if (best == null) {
			// no edge: a single point, or none
			return c.length == 0 ? new RotatableRectangle(0, 0, 0, 0) : new RotatableRectangle(c[0].x, c[0].y, 0, 0);
		}
		return best;
	}
}
