/*
 * Summarises pen pressure for one stroke, read as the packet values that GetPacketValuesByProperty
 * returns for 4L when Helper.hasPressure reports them. Each method rebuilds its own list from the
 * stroke. Each returns 0 when the stroke has no pressure data.
 */
package com.zaltelin.cs.recognizer.feature;

import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.recognizer.utilities.Converters;

import java.util.ArrayList;
import java.util.List;

public class Pressure {
	
	public static double AvgPressure(Stroke s) {
    	double avgPressure = 0;    	
    	List<Integer> tempPressure = new ArrayList<Integer>();
    	
    	if(Helper.hasPressure(s))
    		tempPressure.addAll(Converters.intArrayToList(s.GetPacketValuesByProperty(4L)));
    	
    	if (tempPressure.size() > 0) {
            for (int i : tempPressure) {
    			avgPressure += i;
    		}
    		// The sum is accumulated in a double, so pressures 1 and 2 average to 1.5 rather than
    		// 1.
    		avgPressure /= tempPressure.size();
    	}
    	
        return avgPressure;
    }
    
    public static int MaxPressure(Stroke s) {
    	
    	List<Integer> tempPressure = new ArrayList<Integer>();
    	int maxPressure = 0;
    	if(Helper.hasPressure(s))
    		tempPressure.addAll(Converters.intArrayToList(s.GetPacketValuesByProperty(4L)));
    	
    	if (tempPressure.size() > 0) {
    		// Seeding from the first value rather than 0 keeps the result right when every value
    		// is negative.
    		maxPressure = tempPressure.get(0);
            for (int i : tempPressure) {
            	if(i > maxPressure)
            		maxPressure = i;
    		}
    	}
        return maxPressure;
    }
    
    public static int MinPressure(Stroke s) {
    	
    	int minPressure = 0;
    	List<Integer> tempPressure = new ArrayList<Integer>();
    	if(Helper.hasPressure(s))
    		tempPressure.addAll(Converters.intArrayToList(s.GetPacketValuesByProperty(4L)));

    	if (tempPressure.size() > 0) {
    		// Seeding from the first value rather than the initial 0 lets a positive minimum come
    		// through.
    		minPressure = tempPressure.get(0);
            for (int i : tempPressure) {
            	if(i < minPressure)
            		minPressure = i;
    		}
    	}
        return minPressure;
    }
    
    public static int PressureVariation(Stroke s) {
    	
    	int pressureCount = 0;
 
    	List<Integer> tempPressure = new ArrayList<Integer>();   	
    	if(Helper.hasPressure(s))
    		tempPressure.addAll(Converters.intArrayToList(s.GetPacketValuesByProperty(4L)));
    	
    	boolean minFound = false;
    	// Counts valleys: a drop arms minFound, and the next rise counts one and disarms it, while
    	// equal neighbours change nothing; e.g. 5,3,3,6,4,7 counts 2, and fewer than two values
    	// give 0.
    	for(int i=1; i<tempPressure.size(); i++) {
    		if(tempPressure.get(i) - tempPressure.get(i-1) < 0)
    			minFound = true;
    		else if(tempPressure.get(i) - tempPressure.get(i-1) > 0 && minFound) {
    			pressureCount++;
    			minFound = false;
    		}
    	}
    	return pressureCount;
    }
}
