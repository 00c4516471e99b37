/*
 * Ordered collection of Stroke objects tied to one Ink, with lookup by stroke id or by list
 * position. indexOf and contains match strokes by id, while remove and deleteStroke remove the
 * given object through List.remove.
 */
package com.zaltelin.cs.ink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Strokes  collection.
 */
public class Strokes{
	private List<Stroke> strokes = new ArrayList<Stroke>();
	private Ink ink;
	
	public Strokes(Ink ink) {
		this.ink = ink;
	}

	/**
	 * Returns the live backing list, so changes made through it change this collection.
	 */
	public List<Stroke> getStrokes() {
		return strokes;
	}

	public void setStrokes(List<Stroke> strokes) {
		this.strokes = strokes;
	}

	public int getCount(){
		return this.strokes.size();
	}

	/*
	 * Get a specific stroke by id.
	 * If no stroke has the id, null is returned.
	 */
	public Stroke getItem(int id)
	{
		for (int i = 0; i < strokes.size(); i++)
		{
			if (strokes.get(i).getId() == id)
			{
				return strokes.get(i);
			}
		}
		return null;
	}
	
	/*
	 * Get a specific stroke by position.
	 */
	public Stroke getStrokeByPosition(int index){
		return strokes.get(index);
	}
	
	/*
	 * Delete Stroke
	 */
	public void deleteStroke(Stroke stroke){
		strokes.remove(stroke);
	}
	
	public void add(Stroke s) {
		strokes.add(s);
	}
	
	public void remove(Stroke s) {
		strokes.remove(s);
	}
	
	public void removeAt(int index) {
		strokes.remove(index);
	}
	
	public void clear() {
		strokes.clear();
	}
	
	/**
	 * The new list holds the same Stroke objects, so changes to a stroke show in both collections;
	 * only adding to or removing from a list is independent.
	 */
	public Strokes clone()
	{
		try
		{
			Strokes copy = new Strokes(ink);
			copy.strokes = new ArrayList<Stroke>(strokes);
		    Collections.copy(copy.strokes, strokes);
			return copy;
		}
		catch (Exception e)
		{
			throw new Error("Strokes: This should not occur since we implement Cloneable");
		}
	}
	
	/**
	 * Compares ids rather than references, so a different Stroke object with an equal id counts as
	 * found.
	 */
	public int indexOf(Stroke stroke){
		for(int i=0;i<strokes.size();i++){
			if(strokes.get(i).getId()==stroke.getId()) return i;
		}
		return -1;
	}
	
	public Ink getInk() {
		return ink;
	}

	public boolean contains(Stroke stroke){
		return indexOf(stroke)!=-1;
	}
}
