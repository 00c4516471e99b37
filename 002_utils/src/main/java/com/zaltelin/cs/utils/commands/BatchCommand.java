/*
 * Groups undoable commands into one, running or undoing each in turn.
 */
package com.zaltelin.cs.utils.commands;

import java.util.Collection;

public class BatchCommand implements UndoableCommand{

	final Collection<UndoableCommand> commands;
	
	public BatchCommand(Collection<UndoableCommand> commands) {
		this.commands = commands;
	}
	
	@Override
	public void run() {
		for(UndoableCommand c : commands){
			c.run();
		}
	}

	@Override
	public void undo() {
		// Undo uses the same iteration order as run, not the reverse.
		for(UndoableCommand c : commands)
			c.undo();
	}
}
