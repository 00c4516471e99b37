/*
 * Converts objects of type T to an XML string and rebuilds them from a string, stream or file.
 */
package com.zaltelin.cs.utils.xml;

import java.io.File;
import java.io.InputStream;

public interface XMLSerializable<T> {
	
	public String serialize(T xmlserializable);

	public T deserialize(String xmlStream) throws Exception;
	public T deserialize(InputStream xmlStream) throws Exception;
	public T deserialize(File xmlFile) throws Exception;
}
