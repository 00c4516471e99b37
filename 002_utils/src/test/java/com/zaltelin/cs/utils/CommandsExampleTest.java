/*
 * Runs CommandsExample.main with standard output captured and checks the printed lines: six step
 * lines, then the serialized and the deserialized XML.
 */
package com.zaltelin.cs.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CommandsExampleTest {
	
	@Test
	public void examplePrintsEveryStepAndTheRoundTrip() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			CommandsExample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\n");
		assertEquals(8, lines.length);
		assertEquals("undo: \"\"", lines[3]);
		assertEquals("redo: \"Hello, ink\"", lines[5]);
		assertEquals("deserialized: <note>Hello, ink</note>", lines[7]);
	}
}
