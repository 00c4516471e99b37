package com.zaltelin.cs.utils;

import com.zaltelin.cs.utils.commands.CommandManager;
import com.zaltelin.cs.utils.commands.UndoableCommand;
import com.zaltelin.cs.utils.xml.XMLSerializer;

/**
 * Runs two undoable commands through a CommandManager, undoes and redoes them, and round-trips a
 * value through an XMLSerializer.
 */
public class CommandsExample {
	
	/**
	 * Shared by all commands. Each undo takes off the last word, so undos must come in reverse
	 * order of runs.
	 */
	private static final StringBuilder text = new StringBuilder();
	
	/**
	 * Appends a word to the text; undo takes it off again.
	 */
	static class AppendCommand implements UndoableCommand {
		final String word;
		
		AppendCommand(String word) {
			this.word = word;
		}
		
		@Override
		public void run() {
			text.append(word);
		}
		
		@Override
		public void undo() {
			// This assumes word is still at the end of the text.
			text.setLength(text.length() - word.length());
		}
	}
	
	/**
	 * A value written as &lt;note&gt;text&lt;/note&gt;, read back by its String constructor.
	 */
	public static class Note {
		final String text;
		
		public Note(String xml) {
			// The argument must include both tags; shorter input throws.
			text = xml.substring("<note>".length(), xml.length() - "</note>".length());
		}
		
		@Override
		public String toString() {
			return "<note>" + text + "</note>";
		}
	}
	
	private static void show(String step) {
		System.out.println(step + ": \"" + text + "\"");
	}
	
	public static void main(String[] args) throws Exception {
		CommandManager manager = new CommandManager();
		manager.execute(new AppendCommand("Hello"));
		show("execute Hello");
		manager.execute(new AppendCommand(", ink"));
		show("execute , ink");
		// After two undos the text is empty.
		manager.undo();
		show("undo");
		manager.undo();
		show("undo");
		// Redo replays "Hello" first, then ", ink".
		manager.redo();
		show("redo");
		manager.redo();
		show("redo");
		
		XMLSerializer<Note> serializer = new XMLSerializer<Note>(Note.class) {};
		// Note's constructor takes the XML form, so the text is wrapped first.
		String xml = serializer.serialize(new Note("<note>" + text + "</note>"));
		System.out.println("serialized: " + xml);
		System.out.println("deserialized: " + serializer.serialize(serializer.deserialize(xml)));
	}
}
