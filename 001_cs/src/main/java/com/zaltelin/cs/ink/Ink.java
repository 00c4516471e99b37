package com.zaltelin.cs.ink;

import java.util.ArrayList;
import java.util.List;

/*
 * Electronic ink: owns its strokes in the order they were added.
 */
public class Ink{
	private List<Stroke> strokes = new ArrayList<Stroke>();
	
	/*
	 * Called by every Stroke constructor.
	 */
	public void addStroke(Stroke stroke){
		// There is no duplicate check, so adding the same stroke twice lists it twice.
		strokes.add(stroke);
	}
	
	/*
	 * A new collection holding all strokes of this ink.
	 */
	public Strokes createStrokes(){
		Strokes result = new Strokes(this);
		for(Stroke s : strokes){
			result.add(s);
		}
		return result;
	}
	
	/*
	 * A new collection holding the strokes with the given ids, in the order given.
	 * Ids of no stroke of this ink are skipped.
	 */
	public Strokes createStrokes(int[] ids){
		// Ids are resolved through a full collection of this ink, so the result follows the order
		// of ids and not the order of strokes.
		Strokes all = createStrokes();
		Strokes result = new Strokes(this);
		for(int id : ids){
			Stroke s = all.getItem(id);
			if(s != null){
				result.add(s);
			}
		}
		return result;
	}
}
