/*
 * Computes size and shape features of a single stroke from its points, its bounding box, its
 * convex hull and the hull's enclosing rotated rectangle. Fragment measures use corner indices and
 * resampled points from StrokeFragmenter. Many results are ratios, so they stay comparable across
 * strokes of different scale. The Log methods take log10 of other features here, and StrokeLength
 * is shared by FeatureArea and LogLength.
 */
package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Rectangle;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.recognizer.utilities.MyConvexHulls;
import com.zaltelin.cs.recognizer.utilities.RotatableRectangle;
import com.zaltelin.cs.recognizer.utilities.StrokeFragmenter;

import java.util.List;

public class Sizes {

	public static double ArcFitRadius(Stroke stroke) {

		Point[] points= stroke.getPoints();

		// With fewer than two points there is no chord to bisect, so the radius is 0.
		if (points.length < 2) return 0;

		//endpoints of the stroke
		Point p1 = points[0];
		Point p2 = points[points.length-1];

		//obtain perpendicular bisector of the first and last point
		Point centrepoint = Helper.perpendicularBisector(p1, p2, points, stroke);

		//obtain slope of perpendicular bisector of first and last point
		double Aa = p1.y - centrepoint.y;
		double Ab = p1.x - centrepoint.x;
		// Negative reciprocal of the slope from p1 to centrepoint, giving the slope of that
		// segment's perpendicular bisector.
		double Ami = -1 * Ab/Aa;

		//obtain midpoint along the perpendicular bisector
		//between first centrepoint and perpendicular bisector
		int AmidXcoor = (p1.x + centrepoint.x)/2;
		int AmidYcoor = (p1.y + centrepoint.y)/2;

		//obtain y intercept of the perpendicular bisector via: y=mx+b
		double b1 = AmidYcoor - Ami*AmidXcoor;

		double Ba = p2.y - centrepoint.y;
		double Bb = p2.x - centrepoint.x;

		double Bmi = -1 * Bb/Ba;

		int BmidXcoor = (p2.x + centrepoint.x)/2;
		int BmidYcoor = (p2.y + centrepoint.y)/2;

		double b2 = BmidYcoor - Bmi*BmidXcoor;

		// The two bisectors meet at the point equidistant from p1, p2 and centrepoint, which is
		// the centre of the circle through all three.
		double slope_diff = Bmi - Ami;
		Point arcCentre = new Point(0,0);

		if(slope_diff != 0){
			arcCentre.x = (int) ((b1 - b2) / slope_diff);
			arcCentre.y = (int) (b1 + Ami * arcCentre.x);
		} else {
			// Parallel bisectors mean the three points lie on a line; dividing by a tiny constant
			// instead usually places the centre very far away, which gives a very large radius for
			// a near-straight stroke.
			arcCentre.x = (int) ((b1 - b2) / 0.000000000001);
			arcCentre.y = (int) (b1 + Ami * arcCentre.x);
		}

		double average_rdst = 0;

		for (Point p : points) {
			average_rdst += Helper.Distance(p, arcCentre);
		}

		// The mean distance from every point to that centre is the fitted radius.
		return average_rdst/points.length;
	}


	public static double AreaConvexHullEnclosingRect(Stroke stroke) {
		MyConvexHulls hull = new MyConvexHulls(stroke.getPoints());
		RotatableRectangle rotRect = hull.GetEnclosingRectangle();

		// Fraction of the enclosing rectangle's area that the hull covers.
		return hull.GetConvexArea()/rotRect.area();
	}
	
	public static double Aspect(Stroke current) {
    	// 0 when the box angle is exactly π/4, growing as the angle moves away in either
    	// direction.
    	return Math.abs(Curvature.BboxAngle(current) - (Math.PI/4));
	}
	
	public static int BboxArea(Stroke stroke) {
		
        return stroke.getBoundingBox().getHeight() * stroke.getBoundingBox().getWidth();
    }

	//Distance between top left corner and bottom right corner of the bounding rectangle.
	 public static double BboxDiagonal(Stroke stroke) {
		 // The bounds are truncated to int before the diagonal is measured.
		 return Helper.Distance(new Point((int) Helper.getMinX(stroke), (int) Helper.getMinY(stroke)), new Point((int) Helper.getMaxX(stroke), (int) Helper.getMaxY(stroke)));
	    }
	 

    public static int BboxHeight(Stroke stroke) {
        return stroke.getBoundingBox().getHeight();
    }

    public static int BboxMax(Stroke stroke) {
        return Math.max(stroke.getBoundingBox().getWidth(), stroke.getBoundingBox().getHeight());
    }

    public static int BboxWidth(Stroke stroke) {
    	return stroke.getBoundingBox().getWidth();
    }

    public static double FeatureArea(Stroke stroke) {
    	double f_area = 0;
    	double slen = StrokeLength(stroke);//stroke length
    	if(slen>0){
    		// Sum of the triangles between the first point and each step, over the length.
    		Point[] points = stroke.getPoints();
    		// Fans triangles out from points[0]; each term is half the absolute cross product, so
    		// overlapping loops add rather than cancel, and the double casts keep the products
    		// from int overflow. E.g. (0,0),(10,0),(10,10) give 50, which over length 20 is 2.5.
    		for(int i=1; i<points.length-1; i++) {
    			f_area += Math.abs((double)(points[i].x-points[0].x)*(points[i+1].y-points[0].y)
    					- (double)(points[i+1].x-points[0].x)*(points[i].y-points[0].y))/2;
    		}
    		f_area /= slen;
    	}
		return f_area;
	}
    
    public static double GetPerimeterToArea(Stroke s) {
        MyConvexHulls hull = new MyConvexHulls(s.getPoints());
        
        // Returns hull area divided by hull perimeter.
        return hull.GetConvexArea()/hull.GetConvexPerimeter();
    }
    
    public static double LargestFragment(Stroke stroke) {
   	
    	List<Integer> corners = StrokeFragmenter.fragment(stroke);
    	List<Point> points = StrokeFragmenter.resampling(stroke);
    	

    	// corners holds indices into the resampled points, and startIndex+1 must also be a valid
    	// corner.
    	int startIndex = Helper.largestFragmentIndex(stroke, corners, points);
 
    	
    	double length = 0;
    	
    	if(points.size()>1) {   	
        	// Sums the resampled segment lengths from one corner to the next, then scales the
        	// total by the median fragment length.
        	for(int i=corners.get(startIndex); i<corners.get(startIndex+1); i++) {
        		length += Helper.Distance(points.get(i), points.get(i+1));
        	}
        
        return length/Helper.medianFragmentLength(corners, points);
    	}        	
    	// A resampled stroke of one point or none yields 0.
    	return 0;
    }
    
    public static double LargestFragRectSideLength(Stroke stroke) {
   
    	
    	List<Integer> corners = StrokeFragmenter.fragment(stroke);
    	List<Point> points = StrokeFragmenter.resampling(stroke);
    	
    	// corners and points serve only the median length; the fragment's points come separately
    	// from Helper.
    	Point[] fragment = Helper.largestFragmentStrokeP(stroke);
    	
    	MyConvexHulls convexHull = new MyConvexHulls(fragment);
    	RotatableRectangle rotRect = convexHull.GetEnclosingRectangle();
    	
    	// Uses the rectangle's longer side, and a tie takes the height.
    	if(rotRect.getRectangle().getWidth() > rotRect.getRectangle().getHeight()) {
    		return rotRect.getRectangle().getWidth()/Helper.medianFragmentLength(corners, points);
    	} else {    		
    		return rotRect.getRectangle().getHeight()/Helper.medianFragmentLength(corners, points);
    	}
    }

    public static double LogArea(Stroke current){
    	
    	// log10 gives -Infinity for a zero-area box.
    	return Math.log10(BboxArea(current));
    }
    
    public static double LogAspect(Stroke current){
    	
    	// Gives -Infinity when the aspect is exactly 0.
    	return Math.log10(Aspect(current));
    }
    
    public static double LogLength(Stroke current){
    
    	// Gives -Infinity for a stroke of a single point, whose length is 0.
    	return Math.log10(StrokeLength(current));
    }
    
    public static double LogRectLongestSide(Stroke s) {
    
    	Rectangle r = s.getBoundingBox();  
    	
    	if(r.getWidth() > r.getHeight()) {
    		return Math.log10(r.getWidth());
    	} else {
    		return Math.log10(r.getHeight());
    	}
 
    }
    
    public static double PerimeterEfficiency(Stroke s) {
        MyConvexHulls hull = new MyConvexHulls(s.getPoints());
        double k = 0;
    
        if(hull.GetConvexPerimeter() != 0) {
        	// 2√(πA)/P is 1 for a circle and smaller for other shapes; a 10×10 square gives
        	// 2·√314.16/40 ≈ 0.886, and a zero perimeter returns 0.
        	k = 2*Math.sqrt(Math.PI*hull.GetConvexArea())/hull.GetConvexPerimeter();
        }
        return k;
    }
    

	public static double StrokeLength(Stroke stroke) {

		Point[] points = stroke.getPoints();

		double length = 0;
		// Sums the polyline segments, so fewer than two points give 0.
		for (int i=0;i < points.length - 1;i++) {				
			length += Helper.Distance(points[i],points[i+1]);
		}

		return length;
	}

	
	public static double ThinnessRatio(Stroke s) {

        MyConvexHulls hull = new MyConvexHulls(s.getPoints());

        double perimeter = hull.GetConvexPerimeter();

        // P²/A is 4π≈12.57 for a circle and grows for thinner shapes; a 10×10 square gives
        // 1600/100=16.
        return perimeter * perimeter / hull.GetConvexArea();
    }
	
	public static double WidthHeightRatio(Stroke stroke) {
        Rectangle rect = stroke.getBoundingBox();
		
        // Division is in double, so a zero height gives Infinity, or NaN when the width is also 0.
        return (double)rect.getWidth()/(double)rect.getHeight();
    }

    
    public static double WidthHeightRatioEnclosingRect(Stroke stroke) {
  
    	MyConvexHulls convexHull = new MyConvexHulls(stroke.getPoints());
    	RotatableRectangle rotRect = convexHull.GetEnclosingRectangle();

    	// Longer side over shorter side, so the result is at least 1 whatever the rectangle's
    	// orientation.
    	if(rotRect.getRectangle().getWidth() > rotRect.getRectangle().getHeight()) {
    		return (double)rotRect.getRectangle().getWidth()/(double)rotRect.getRectangle().getHeight();
    	} else {	   
    		return (double)rotRect.getRectangle().getHeight()/(double)rotRect.getRectangle().getWidth();
    	}
    }
}
