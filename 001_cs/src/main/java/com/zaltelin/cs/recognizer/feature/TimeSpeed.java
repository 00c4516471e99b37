/*
 * Derives timing and speed features for a single stroke from the per-point times, speeds and
 * distances that Helper supplies. Most methods reduce one of those lists to a single number.
 */
package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Stroke;

import java.util.ArrayList;
import java.util.List;

public class TimeSpeed {


	public static double TotalTime(Stroke stroke) 
	{
		List<Integer> tempTicks = Helper.times(stroke);
		// The last tick is scaled by 1e-4, so 25000 ticks give 2.5. An empty list would make
		// get(-1) throw.
		return tempTicks.get(tempTicks.size() - 1)* 1e-4; 				
	}

	public static double MaxSpeed(Stroke stroke)
	{
		 List<Double> speed = Helper.speeds(stroke);			
		 double maxSpeed = 0;
		 
		// Seeding with the first element keeps the result correct even when every speed is
		// negative. An empty list yields 0.
		if(speed.size()>0)
		{
			maxSpeed = speed.get(0);
		}
		
		for (double d : speed) 
		{
			if(d > maxSpeed)
			{	
				maxSpeed = d;
			}
		}

			return maxSpeed;
	}

	public static double MinSpeed(Stroke stroke)
	{
		 List<Double> speed = Helper.speeds(stroke);
		 double minSpeed = 0;
			
		 if(speed.size()>0)
		 {
			minSpeed = speed.get(0);
		 }
			
		 for (double d : speed) 
		 {
			if(d < minSpeed)
			{
				minSpeed = d;
			}
		 }
			return minSpeed;
	}

	public static double AvgSpeed(Stroke stroke)
	{
		List<Double> speed = Helper.speeds(stroke);			
		double avgSpeed = 0;
			
		for (double d : speed) 
		{
			avgSpeed+=d;
		}
		if (speed.size() > 0) 
		{
			return avgSpeed / speed.size();
		}
			return 0;
	}

	public static int SpeedVariation(Stroke stroke)
	{
		int speedCount = 0;
		boolean minFound = false;
		double maxDistance = Helper.maxDistance(stroke);
		List<Double> tempDist = Helper.distances(stroke);
		        		
		List<Double> movingAvg = new ArrayList<Double>(); 
		// A centred five-point moving average, which gives n-4 values for n distances. Fewer than
		// five distances give no values, and the result is 0.
		for(int i = 2; i<tempDist.size()-2; i++)
		{
			movingAvg.add((tempDist.get(i-2)+tempDist.get(i-1)+tempDist.get(i)+tempDist.get(i+1)+tempDist.get(i+2))/5.0);
		}
		for(int i=1; i<movingAvg.size(); i++)
		{
			double current = movingAvg.get(i);
			double previous = movingAvg.get(i-1);
			// Counts each dip below 20% of the maximum distance that is followed by a rise of more
			// than 5% of it. Example: with maximum 10, a fall to 1.5 sets minFound, and a later
			// step up of more than 0.5 adds one.
			if(current - previous <0 && current / maxDistance < 0.2)
			{
				minFound = true;
			} else if(current - previous > 0.05 * maxDistance && minFound)
			{
				speedCount++;
				minFound = false;
			}
		}
		
		return speedCount;
	}	

	public static double MaxSpeedSquared(Stroke s)
	{
		double speed = MaxSpeed(s);
		return speed*speed;	
	}
}
