package com.zaltelin.cs.ink;

import java.util.HashMap;
import java.util.Map;

/*
 * One sample of the pen: packet property id to its int value.
 * The ids 1 to 17 follow the alphabetical order of the tablet packet property names:
 * 4 is the pressure, 10 the timer tick, 12 the x and 14 the y coordinate.
 */
public class Packet{
	private Map<Long, Integer> values = new HashMap<Long, Integer>();
	
	/**
	 * A second set under the same id overwrites the first value.
	 */
	public void set(long id, int value){
		values.put(id, value);
	}
	
	/*
	 * Returns -2 when the packet does not hold the property.
	 */
	public int get(long id){
		Integer value = values.get(id);
		// A stored value of -2 cannot be told apart from a missing property.
		return value == null ? -2 : value;
	}
}
