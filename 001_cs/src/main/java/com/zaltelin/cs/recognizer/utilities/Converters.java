package com.zaltelin.cs.recognizer.utilities;

import java.util.ArrayList;
import java.util.List;

public class Converters {
	
	/**
	 * Milliseconds from 1601-01-01 to 1970-01-01, both UTC.
	 */
	private static final long FILETIME_EPOCH_OFFSET = 11644473600000L;
	private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
	
	public static List<Integer> intArrayToList(int[] values) {
		List<Integer> list = new ArrayList<Integer>();
		for (int value : values) {
			list.add(value);
		}
		return list;
	}
	
	/**
	 * Windows file time (100 ns ticks since 1601-01-01 UTC) to milliseconds since 1970-01-01 UTC.
	 */
	public static long winTimetoMillis(long fileTime) {
		// There are 10000 ticks of 100 ns in a millisecond; the division drops the sub-millisecond
		// part. For example, 116444736000000000 ticks gives 0.
		return fileTime / 10000 - FILETIME_EPOCH_OFFSET;
	}
	
	/**
	 * Milliseconds since midnight UTC of the day that millis falls on.
	 */
	public static long TimeOfDayInMillis(long millis) {
		// floorMod keeps the result in [0, one day) for times before 1970, where % would give a
		// negative value.
		return Math.floorMod(millis, MILLIS_PER_DAY);
	}
}
