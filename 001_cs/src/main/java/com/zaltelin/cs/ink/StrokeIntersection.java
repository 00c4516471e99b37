/*
 * Holds one span of a stroke as a pair of float indexes, where the integer part is a point index
 * and the fraction is the distance along the next segment; Stroke.getRectangleIntersections fills
 * these and uses -1 for an open start or end.
 */
package com.zaltelin.cs.ink;

/*
 * Class representing a stroke intersection (float index begin and end).
 */
public class StrokeIntersection{

	public float beginIndex;
	public float endIndex; 
	public StrokeIntersection(){
		
	}
	
	public StrokeIntersection(float beginIndex, float endIndex){
		this.beginIndex=beginIndex;
		this.endIndex=endIndex;
	}
	
	public float getBeginIndex() {
		return beginIndex;
	}
	
	public void setBeginIndex(float beginIndex) {
		this.beginIndex = beginIndex;
	}
	
	public float getEndIndex() {
		return endIndex;
	}
	
	public void setEndIndex(float endIndex) {
		this.endIndex = endIndex;
	}

}
