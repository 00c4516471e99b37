package com.zaltelin.cs.utils.commands;

/**
 * A Command is just a Runnable; run() performs the action.
 */
public interface Command extends Runnable{
	
	/*
	 * implement run here
	 * run() is the "action" 
	 */
	
}
