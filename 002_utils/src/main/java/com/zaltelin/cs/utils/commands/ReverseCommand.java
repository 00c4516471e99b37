/*
 * Swaps a command's actions: running it undoes the wrapped command, undoing reruns it.
 */
package com.zaltelin.cs.utils.commands;

public class ReverseCommand<T extends UndoableCommand> implements UndoableCommand {

	final T command;
	
	public ReverseCommand(T command){
		this.command = command;
	}
	@Override
	public void run() {
		command.undo();
	}

	@Override
	public void undo() {
		command.run();
	}

}
