package com.zaltelin.cs.utils.commands;

/**
 * undo() must reverse what run() did so the manager can move commands between its stacks.
 */
public interface UndoableCommand extends Command {

	/*
	 * implement undo() in here
	 * Undo() is the "reverse action" 
	 */
	
	public void undo();
}
