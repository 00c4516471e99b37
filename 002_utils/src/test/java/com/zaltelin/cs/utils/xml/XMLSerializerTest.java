/*
 * Tests an XML serializer on a type that only wraps its text: serializing must return that text
 * unchanged, and reading it back from a string, a UTF-8 stream or a temp file must restore it,
 * while two badly built serializers must throw.
 */
package com.zaltelin.cs.utils.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class XMLSerializerTest {
	
	/**
	 * Its only constructor takes a String, which Object lacks in the refusal test.
	 */
	public static class Name {
		final String xml;
		
		public Name(String xml) {
			this.xml = xml;
		}
		
		@Override
		public String toString() {
			return xml;
		}
	}
	
	@Test
	public void roundTripThroughStringStreamAndFile() throws Exception {
		XMLSerializer<Name> serializer = new XMLSerializer<Name>(Name.class) {};
		String xml = serializer.serialize(new Name("<name>ink</name>"));
		assertEquals("<name>ink</name>", xml);
		assertEquals(xml, serializer.deserialize(xml).xml);
		assertEquals(xml, serializer.deserialize(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).xml);
		
		File file = File.createTempFile("name", ".xml");
		try {
			Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
			assertEquals(xml, serializer.deserialize(file).xml);
		} finally {
			// Runs in finally so the temp file goes even when the assertion fails.
			file.delete();
		}
	}
	
	@Test(expected = NoSuchMethodException.class)
	public void typeWithoutStringConstructorIsRefused() throws Exception {
		// Building this serializer is expected to throw NoSuchMethodException.
		new XMLSerializer<Object>(Object.class) {};
	}
	
	@Test(expected = NullPointerException.class)
	public void serializerWithoutTypeCannotDeserialize() throws Exception {
		// No type is passed, so deserializing is expected to throw NullPointerException.
		new XMLSerializer<Name>() {}.deserialize("<name/>");
	}
}
