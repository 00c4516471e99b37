package com.zaltelin.cs.utils.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Scanner;

public abstract class XMLSerializer<T>  implements XMLSerializable<T>{

	Constructor<T> typeConstructor;
	
	/*
	 * Use this constructor if you intend to use the deserialize methods;
	 * the type needs a public constructor taking the XML String
	 */
	public XMLSerializer(Class<T> type) throws SecurityException, NoSuchMethodException{
		// Fails at construction, not at deserialize time, if T has no public String constructor.
		typeConstructor = type.getConstructor(String.class);
	}
	
	/*
	 * WARNING this constructor should only be used if you 
	 * know what you are doing
	 * Without a type, deserialize(String) throws unless it is overridden
	 */
	protected XMLSerializer(){
		typeConstructor = null;
	}
	
	@Override
	public String serialize(T xmlSerializable) {
		// The XML is whatever toString() returns for the object.
		return xmlSerializable.toString();
	}

	@Override
	public T deserialize(String xmlStream) throws Exception{
		if(typeConstructor==null)
			throw new NullPointerException();
		
		return typeConstructor.newInstance(xmlStream);
	}

	@Override
	public T deserialize(InputStream xmlStream) throws Exception{
		// The \A delimiter makes the Scanner return the whole stream as one token, using the
		// platform default charset; an empty stream throws.
		String xml = new Scanner(xmlStream).useDelimiter("\\A").next();
		return deserialize(xml);
	}
	@Override
	public T deserialize(File file) throws Exception {
		// Try-with-resources closes the file even if deserializing fails.
		try (FileInputStream fStream = new FileInputStream(file)) {
			return deserialize(fStream);
		}
	}

}
