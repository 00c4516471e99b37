package com.zaltelin.cs.recognizer.delegate;

/**
 * A feature method bound by a Delegator, with the tag that tells its caller which strokes to pass
 * for the current stroke s: 1 (s), 2 (next, s), 3 (s, previous), 4 (s, all strokes), 5 (previous),
 * 6 (next), 7 (s, next, all strokes, true), 8 (s, next, all strokes, false), 9 (previous, s, next),
 * 10 (previous, s, all strokes), 11 (next, s, all strokes).
 */
public interface IDelegate {
	
	/**
	 * Calls the method and returns its result, boxed; what the method throws is rethrown unchecked.
	 */
	public Object invoke(Object... args);
	
	/**
	 * The tag picks one of the eleven argument layouts listed above; no other value has a layout.
	 */
	public int getTag();
}
