/*
 * Computes features that relate a stroke to the stroke before or after it in the collection's
 * order. These are a SHAPE/TEXT label from Divider, the gap between end and start points, the time
 * gap and speed, log time differences, and start offsets scaled by the median stroke length. Every
 * method is static, and none keeps state.
 */
package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Point;
import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.ink.Strokes;
import com.zaltelin.cs.recognizer.DataStructures.MyLibrary;
import com.zaltelin.cs.recognizer.utilities.Converters;
import com.zaltelin.cs.recognizer.utilities.Divider;

public class TemporalContext {
	

	public static String DividerResultNext(Stroke next, Stroke current, Strokes strokes)
	{
		int result = 0;
		int nextIndex = strokes.indexOf(next);
		
		// When next is not last, the stroke after it is passed as extra context. Otherwise -1 is
		// passed in its place.
		if(nextIndex < strokes.getCount()-1)
     	{
				Stroke after_next = strokes.getStrokeByPosition(nextIndex + 1);	
			    result = Divider.Divide(next, current, after_next);
     	}else
     	{
     		result = Divider.Divide(next, current, -1);
     	}
		
		// Any result other than SHAPE means "TEXT".
		if(result == Divider.SHAPE)
    	{
    		return "SHAPE";
    	}else
    	{
    		return "TEXT";
    	}
	}

	public static String DividerResultPrevious(Stroke previous, Stroke current, Strokes strokes)
	{
		int result = 0;
		int previousIndex =  strokes.indexOf(previous);
		// A stroke before previous exists only when previousIndex is above 0. Otherwise 1 is
		// passed to Divider.
		if(previousIndex > 0)
		{
			Stroke before_previous = strokes.getStrokeByPosition(previousIndex - 1);
			result = Divider.Divide(previous, before_previous, current);
		}else
		{
			result = Divider.Divide(previous, current, 1);
		}
		if(result == Divider.SHAPE)
		{
			return "SHAPE";
		}else
		{
			return "TEXT";
		}
	}

	public static double GetDistanceBetweenStrokes(Stroke currentS, Stroke prevS)
	{
		 Point p1 = currentS.getPoint(0);
	     // Measures from the first point of currentS to the last point of prevS, and indexes both,
	     // so each stroke needs at least one point.
	     Point p2 = prevS.getPoint(prevS.getPoints().length - 1);
		
	     return Helper.Distance(p1, p2);
	}

	public static double GetSpeedBetweenStrokes(Stroke prevS, Stroke currentS)
	{
		// prevS is passed as the first argument, so the distance runs from prevS's first point to
		// currentS's last point.
		double distance = GetDistanceBetweenStrokes(prevS,currentS);
		double time = GetTimeToNext(prevS,currentS);
		// With double division, a zero time gives Infinity or NaN rather than an exception.
		return distance/time;
	
	}

	public static double GetTimeToNext(Stroke next, Stroke curr)
	{
		 double endTime = 0;
		    long endFileTime = 0;
			// The end time comes from a file-time extended property, converted to a time of day in
			// milliseconds. If it is missing or the conversion throws, endTime stays 0 and the
			// result is simply next's start time.
			if (curr.getExtendedProperty( MyLibrary.TIMEGUID ) != null ) 
		    {
			    endFileTime = (Long)curr.getExtendedProperty( MyLibrary.TIMEGUID);
			    try 
			    {
					endTime = Converters.TimeOfDayInMillis( Converters.winTimetoMillis(endFileTime) );
			    } catch (Exception e) {e.toString();} 
		    }

	    return Helper.startTime(next)- endTime;
	}

	public static double LogStartTimeDifference(Stroke next, Stroke curr)
	{
	    // Math.log10 gives -Infinity for a zero difference and NaN for a negative one.
	    return Math.log10(Helper.startTime(next) - Helper.startTime(curr));
	}

	public static double LogTimeDifference(Stroke curr, Stroke next)
	{
		 return Math.log10(GetTimeToNext(curr, next));
	}
		
		
	public static double XYDifferenceBetweenStrokes(Stroke curr, Stroke next, Strokes strokes, boolean isX) 
	{

	    if(isX)
		{
			 // The offset is divided by the median stroke length of the collection, so the feature
			 // does not depend on the ink's scale.
			 return (next.getPoint(0).x - curr.getPoint(curr.getPoints().length - 1).x) / Helper.medianStrokeLength(strokes);
		}else
		{
			return (next.getPoint(0).y - curr.getPoint(curr.getPoints().length - 1).y) / Helper.medianStrokeLength(strokes);
		}
    }

	public static double XYDifferenceStartPoint(Stroke curr, Stroke next, Strokes strokes, boolean isX)
	{
	    if(isX)
		{
			return (next.getPoint(0).x - curr.getPoint(0).x) / Helper.medianStrokeLength(strokes);
		}else
		{
			return (next.getPoint(0).y - curr.getPoint(0).y) / Helper.medianStrokeLength(strokes);
		}
	}
	}
