/*
 * Runs each command on the calling thread, returning once it finishes.
 */
package com.zaltelin.cs.utils.commands.policies;

public final class SynchronousExecutionPolicy extends ExecutionPolicy {
	@Override
	public void execute(Runnable command) {
		command.run();
	}

}
