/*
 * Computes spatial-context features for one stroke by comparing it with every other stroke in a
 * collection. It returns counts, averages or one neighbour's measure, and holds no state. Most
 * methods share one loop: walk every position, skip the stroke whose id equals the current one,
 * test the pair with a Helper predicate, then count the hit or add the neighbour's curvature,
 * density or length. The averaging methods return 0 when no neighbour passes the test. The
 * intersection methods use the stroke's own findIntersections instead of Helper.
 */
package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Rectangle;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.ink.Strokes;

public class SpatialContext {
    
	public static int CloseEndPointStrokes(Stroke current, Strokes strokes)
	{
		int counter = 0;
		
		for(int i = 0; i < strokes.getCount(); i++)
		{
			Stroke s = strokes.getStrokeByPosition(i);
		
			// The id check keeps the stroke from matching itself when it is in the collection. Any
			// other stroke with the same id is skipped as well.
			if(current.getId()!=s.getId() && Helper.closeEndPoints(current, s))
			{
				counter++;
			}
		}
		
		return counter;
	
	}

	public static double CloseEndPointStrokesAvgCurvature(Stroke current, Strokes strokes)
	{
		double avg_curvature = 0;
		int count = 0;
		for(int i =0; i< strokes.getCount(); i++)
		{
			Stroke s = strokes.getStrokeByPosition(i);
			if(current.getId() != s.getId())
			{
				if(Helper.closeEndPoints(current, s))
				{
					avg_curvature= avg_curvature+ Curvature.TotalAngle(s);
					count++;
				}
			}
		}
		// Without a match, 0 is returned instead of computing 0/0, which would be NaN. Example:
		// two close neighbours with total angles 3.0 and 1.0 give 4.0/2 = 2.0.
		if(count>0)
		{
			return avg_curvature/count;
		}else
		{
			return 0;
		}
	
	}

	public static double CloseEndPointStrokesAvgDensity(Stroke current, Strokes strokes)
	{
		double avgdensity = 0;
		int count = 0;
		for(int i =0; i< strokes.getCount(); i++)
		{
			Stroke s = strokes.getStrokeByPosition(i);
			if(current.getId() != s.getId())
			{
				if(Helper.closeEndPoints(current, s))
				{
					avgdensity = avgdensity + Density.GestureLengthBboxSize(s);
					count ++;
				}
			}
		}
		if(count>0)
		{
			return avgdensity/count;
		}else
		{
			return 0;
		}
	}

	public static double CloseEndPointStrokesAvgLength(Stroke current, Strokes strokes)
	{
		double avglength = 0;
		int count = 0;
		for(int i =0; i< strokes.getCount(); i++)
		{
			Stroke s = strokes.getStrokeByPosition(i);
			if(current.getId() != s.getId())
			{
				if(Helper.closeEndPoints(current, s))
				{
					avglength = avglength + Sizes.StrokeLength(s);
					count++;
				}
			}
		}
		// Dividing only when count is positive keeps a lone stroke at 0 rather than NaN.
		if(count >0)
		{
			return avglength/count;
		}else
		{
			return 0;
		}
	}

	public static int CloseStrokes(Stroke current, Strokes strokes)
	{
		int counter = 0;
		for(int i = 0; i < strokes.getCount(); i++)
		{
			Stroke s = strokes.getStrokeByPosition(i);
			if(current.getId() != s.getId())
			{
				// Uses Helper.closeStroke, not closeEndPoints, so this group tests the whole
				// stroke's nearness rather than only its end points.
				if(Helper.closeStroke(current, s))
				{
					counter++;
				}
			}
		}
		return counter;
	}

	public static double CloseStrokesAvgCurvature(Stroke current, Strokes strokes)
	{
		double avg_curvature = 0;
		int count = 0;
		for(int i =0; i< strokes.getCount(); i++)
		{
			Stroke s = strokes.getStrokeByPosition(i);
			if(current.getId() != s.getId())
			{
				if(Helper.closeStroke(current, s))
				 {
					 avg_curvature = avg_curvature + Curvature.TotalAngle(s);
					 count++;
				 }
			}
		}
		if(count>0)
		{
			return avg_curvature/count;
		}else
		{
			return 0;
		}
	}

	public static double CloseStrokesAvgDensity(Stroke current, Strokes strokes)
	{
		double avgdensity = 0;
		int count = 0;
		for(int i =0; i< strokes.getCount(); i++)
		{
			Stroke s = strokes.getStrokeByPosition(i);
			if(current.getId() != s.getId())
			{
				if(Helper.closeStroke(current, s))
				 {
					avgdensity = avgdensity + Density.GestureLengthBboxSize(s);
					count ++;
				 }
			}
		}
		if(count>0)
		{
			return avgdensity/count;
		}else
		{
			return 0;
		}
	}

	public static double CloseStrokesAvgLength(Stroke current, Strokes strokes)
	{
		double avglength = 0;
		int count =0;
		for(int i = 0; i< strokes.getCount(); i++)
		{
			Stroke s = strokes.getStrokeByPosition(i);
			if(current.getId() != s.getId())
			{
				if(Helper.closeStroke(current, s))
				{
					avglength = avglength + Sizes.StrokeLength(s);
					count++;
				}
			}
		}	
		if(count >0)
		{
			return avglength/count;
		}else
		{
			return 0;
		}
	}

	public static double DistanceClosestStrokeEndPointfromEnd(Stroke stroke, Strokes allstrokes)
	{
		 // An empty stroke has no last point to index, so a very large distance is returned
		 // instead.
		 if(stroke.getPoints().length == 0)
		 {
			 return 1000000000;
		 }
		
		 return Helper.smallestDistance(stroke.getPoint(stroke.getPoints().length-1), stroke, allstrokes);
	}

	public static double DistanceClosestStrokeEndPointfromStart(Stroke stroke, Strokes allstrokes)
	{
		if(stroke.getPoints().length == 0)
		 {
			 return 1000000000;
		 }
		// Same as the end-point variant, but measured from the first point.
		return Helper.smallestDistance(stroke.getPoint(0), stroke, allstrokes);
	}

	public static String DividerResultClosestStroke(Stroke current, Strokes allstrokes)
	{
		// With fewer than two strokes there is no neighbour to classify, so the result is the
		// empty string.
		if (allstrokes.getCount() < 2) {return "";}
		
	    // The returned value is used as a position in allstrokes, so it must be a valid index
	    // there.
	    int closest = Helper.closestStroke(current, allstrokes);
	    Stroke previous = null; 
	    Stroke next = null; 

		// The neighbours of the closest stroke stay null at either end of the collection. Example:
		// if closest is 0, previous stays null and only next is set.
		if((closest - 1) < allstrokes.getCount() && (closest - 1) >= 0)
		{
			previous = allstrokes.getStrokeByPosition(closest - 1);
		}
		if((closest + 1) < allstrokes.getCount())
		{
			next = allstrokes.getStrokeByPosition(closest + 1);
		}

		return DividerResults.DividerResult(previous, allstrokes.getStrokeByPosition(closest), next);
	}

	/**
	 * Returns 1 at the first other stroke for which ContainsKrys(other, stroke) is 1, and 0 if
	 * none is found. The argument order is the reverse of NumberOfStrokesContained.
	 */
	public static int IsContained(Stroke stroke, Strokes allstrokes)
	{
		for(int i = 0; i < allstrokes.getCount(); i ++)
		{
			if(allstrokes.getStrokeByPosition(i).getId() != stroke.getId())
			{
				if(Helper.ContainsKrys(allstrokes.getStrokeByPosition(i), stroke) == 1)
				{
					return 1;
				}
			}
		}
						
		return 0;
	}

	public static double LengthofClosestStroke(Stroke stroke, Strokes allstrokes)
	{
			
		// With fewer than two strokes there is nothing to compare, so the result is 0.
		if(allstrokes.getCount() < 2){return 0;}
		
		// Neighbours are ranked by the distance between bounding-box centres, starting from a very
		// large bound. closest starts at position 0 and is only a fallback when no other stroke
		// beats that bound.
		double distance = 1000000000000.0;
		
		Rectangle rectangle = stroke.getBoundingBox();
		Point midPoint = new Point((rectangle.left() + rectangle.right()) / 2, (rectangle.top() + rectangle.bottom()) / 2);
		Stroke closest = allstrokes.getStrokeByPosition(0);
		
		for(int i = 0; i < allstrokes.getCount(); i++)
		{
			Stroke s = allstrokes.getStrokeByPosition(i);				
			if(s.getId() != stroke.getId())
			{
				Rectangle r = s.getBoundingBox();
				Point p = new Point((r.left() + r.right()) / 2, (r.top() + r.bottom()) / 2);
				double temp = Helper.Distance(midPoint, p);
				if(temp < distance)
				{
					distance = temp;
					closest = s;
				}
					
			}
		}
		
		return Sizes.StrokeLength(closest);
	}
		
	public static int NumberOfStrokesCloseHorizontally(Stroke stroke, Strokes strokes)
	{
		// The 0.6 threshold and the max-height flag go straight to Helper. Changing them changes
		// what counts as horizontally close.
		double horizontalDistanceRelativeToHeightThreshold = 0.6;
        boolean horizontalDistanceUseMaxHeight = true;
		int counter = 0;
		for (int i=0; i < strokes.getCount(); i++) 
		{
		    Stroke s = strokes.getStrokeByPosition(i);
		    if (stroke.getId() != s.getId())
		    {
		        // Adds Helper's integer result rather than testing a boolean, so the total is the
		        // sum of those values over all other strokes.
		        counter+= Helper.AreShapesCloseHorizontallyKrys(stroke, s, horizontalDistanceRelativeToHeightThreshold, horizontalDistanceUseMaxHeight);

		    }
		}
		return counter;
	}
	
	public static int NumberOfStrokesContained(Stroke stroke, Strokes strokes)
	{
		int counter = 0;
		
		for (int i=0; i < strokes.getCount(); i++)
		{
		    Stroke s = strokes.getStrokeByPosition(i);								    
		    if (stroke.getId() != s.getId())
		    {
		        counter+= Helper.ContainsKrys(stroke, s);
		    }
		}
						
		return counter;
	}

	public static int NumberOfStrokesOnSameHorizontalPlane(Stroke stroke, Strokes strokes)
	{
	    // The tolerance here is 0.3, half of the 0.6 used for horizontal closeness.
	    double sameHorizontalPlaneRelativeToheightThreshold = 0.3;
        boolean sameHorizontalPlaneUseMaxHeight = true;
		int counter = 0;
	
		for (int i=0; i < strokes.getCount(); i++) 
		{
		    Stroke s = strokes.getStrokeByPosition(i);								   						      
		    if (stroke.getId() != s.getId()) 
		    {
		        counter += Helper.AreShapesOnSameHorizontalPlaneKrys(stroke, s, sameHorizontalPlaneRelativeToheightThreshold, sameHorizontalPlaneUseMaxHeight);
		    }
		}
						
		return counter;
	}

	public static int NumberOfStrokesSimilarHeight(Stroke stroke, Strokes strokes)
	{
		int counter = 0;
		
		for (int i=0; i < strokes.getCount(); i++) 
		{
		    Stroke s = strokes.getStrokeByPosition(i);
		    if (stroke.getId() != s.getId()) 
		    {
		        counter += Helper.AreShapesSimilarHeight(stroke, s,0.5);
		    }
		}
						
		return counter;
	}

	public static int NumberOfStrokesVerticallyOverlapping(Stroke stroke, Strokes strokes)
	{
		int counter = 0;
		
		for (int i=0; i < strokes.getCount(); i++)
		{
		    Stroke s = strokes.getStrokeByPosition(i);						    
		    if (stroke.getId() != s.getId())
		    {
		        counter += Helper.IsVerticallyOverlapping(stroke, s);
		    }
		}
						
		return counter;
	}

	public static int NumberVerticallyClose(Stroke current, Strokes strokes)
	{
		int counter = 0;
		
		for(int i = 0; i < strokes.getCount(); i++)
		{
			Stroke s = strokes.getStrokeByPosition(i);
			if(current.getId() != s.getId())
			{
				counter+=Helper.AreShapesCloseVerticallyKrys(current, s, 0.6,true);
			}
		}
		return counter;
	}

	public static int OtherIntersect(Stroke stroke, Strokes strokes) 
	{
			// The number of intersections with the whole collection, minus the stroke's own
			// self-intersections.
			return stroke.findIntersections(strokes).length - stroke.getSelfIntersections().length;
	}

	public static int OtherIntersectingStrokes(Stroke stroke, Strokes strokes) 
	{
			int other=0;
			for (int j = 0; j < strokes.getCount(); j++) 
			{
				// Excludes the stroke with equals, not with an id comparison as the other methods
				// do.
				if (!stroke.equals(strokes.getStrokeByPosition(j))) 
				{
					// Each other stroke is wrapped in a single-stroke collection through its ink.
					// A stroke counts once if it has any intersection, however many points there
					// are.
					if(stroke.findIntersections(strokes.getStrokeByPosition(j).getInk().createStrokes(new int[]{strokes.getStrokeByPosition(j).getId()})).length>0)
					{
						other=other+1;
					}
				}
			}
			return other;

	}

	public static int TotalIntersectingStrokes(Stroke stroke, Strokes strokes) 
	{
			int self=0;
			int other=0;
			for (int j = 0; j < strokes.getCount(); j++) 
			{
				// Both branches run the same test. self can reach 1 only when the stroke itself is
				// in the collection and findIntersections returns something for its own
				// single-stroke collection.
				if (stroke.equals(strokes.getStrokeByPosition(j))) 
				{
					if(stroke.findIntersections(strokes.getStrokeByPosition(j).getInk().createStrokes(new int[]{strokes.getStrokeByPosition(j).getId()})).length>0)
					{
						self=self+1;
					}
				}
				else 
				{
					if(stroke.findIntersections(strokes.getStrokeByPosition(j).getInk().createStrokes(new int[]{strokes.getStrokeByPosition(j).getId()})).length>0)
					{
						other=other+1;
					}
				}
			}
			return self+other;
	}

	public static int TotalIntersections(Stroke stroke, Strokes strokes) 
	{
		// Subtracts half the self-intersection count, while OtherIntersect subtracts all of it.
		return stroke.findIntersections(strokes).length - (stroke.getSelfIntersections().length/2);
	}
}
