package com.zaltelin.cs.recognizer.DataStructures;

/**
 * Keys shared by the recognizer.
 */
public class MyLibrary {
	
	/**
	 * Extended-property key under which a stroke holds its end time as a Windows file time (a Long).
	 */
	public static final long TIMEGUID = 0x54494D45L;
}
