package com.zaltelin.cs.ink;

import java.util.HashMap;
import java.util.Map;

/*
 * Application data of a stroke, keyed by a guid; a second add under the same guid replaces the first.
 */
public class ExtendedProperties{
	/**
	 * A null data value is stored, but get then cannot tell it apart from a missing guid.
	 */
	private Map<Long, Object> properties = new HashMap<Long, Object>();
	
	public void add(long guid, Object data){
		properties.put(guid, data);
	}
	
	/*
	 * Returns null when no data is held under the guid.
	 */
	public Object get(long guid){
		return properties.get(guid);
	}
}
