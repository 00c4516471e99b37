package com.zaltelin.cs.ink;

import java.util.ArrayList;
import java.util.List;

/*
 * Cusps of a polyline: its first point, every interior point where it turns by more than 90 degrees,
 * and its last point.
 */
public class CuspData{
	private int[] cuspsStrokeIndicees = new int[0];
	
	/*
	 * Finds the cusps of points; start is added to every index.
	 * Zero-length steps are skipped.
	 */
	public void Analyse(List<PointF> points, int start){
		List<Integer> cusps = new ArrayList<Integer>();
		if(!points.isEmpty()){
			cusps.add(start);
		}
		Vector2d incoming = null;
		for(int i=1;i<points.size();i++){
			Vector2d outgoing = new Vector2d(points.get(i)).minus(new Vector2d(points.get(i-1)));
			if(outgoing.LengthSquared() == 0){
				continue;
			}
			outgoing.Normalize();
			// A negative dot product of two unit steps means a turn of more than 90 degrees; the
			// cusp is the point i-1 that they share.
			if(incoming != null && incoming.dot(outgoing) < 0){
				cusps.add(start+i-1);
			}
			incoming = outgoing;
		}
		// With a single point only the start is added, so that point is not listed twice as first
		// and last.
		if(points.size() > 1){
			cusps.add(start+points.size()-1);
		}
		cuspsStrokeIndicees = new int[cusps.size()];
		for(int i=0;i<cusps.size();i++){
			cuspsStrokeIndicees[i] = cusps.get(i);
		}
	}
	
	public int[] getCuspsStrokeIndicees(){
		return cuspsStrokeIndicees;
	}
}
