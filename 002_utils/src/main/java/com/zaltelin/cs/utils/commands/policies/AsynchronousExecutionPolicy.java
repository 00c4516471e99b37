/*
 * Runs each command on its own new thread without waiting.
 */
package com.zaltelin.cs.utils.commands.policies;

public class AsynchronousExecutionPolicy extends ExecutionPolicy {

	@Override
	public  void execute(Runnable command) {
		new Thread(command).start(); 
	}

}
