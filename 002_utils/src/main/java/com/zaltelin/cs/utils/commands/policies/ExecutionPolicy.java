/*
 * Base for execution strategies; a collection runs by passing each item to execute(Runnable).
 */
package com.zaltelin.cs.utils.commands.policies;

import java.util.Collection;
import java.util.concurrent.Executor;

public abstract class ExecutionPolicy implements Executor{
	
	void execute(Collection<Runnable> commands) {
		for(Runnable r : commands)
			execute(r);
	}
}
