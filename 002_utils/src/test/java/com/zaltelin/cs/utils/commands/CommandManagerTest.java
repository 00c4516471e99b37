/*
 * Checks CommandManager's undo and redo stacks and its execution policies, and the BatchCommand
 * and ReverseCommand wrappers. Each command made by command writes to the shared log, and the
 * tests compare that log with the expected order.
 */
package com.zaltelin.cs.utils.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.zaltelin.cs.utils.commands.policies.AsynchronousExecutionPolicy;
import com.zaltelin.cs.utils.commands.policies.ExecutionPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CommandManagerTest {
	
	private final List<String> log = new ArrayList<String>();
	
	/**
	 * Logs "+name" when run and "-name" when undone.
	 */
	private UndoableCommand command(final String name) {
		return new UndoableCommand() {
			@Override
			public void run() {
				log.add("+" + name);
			}
			
			@Override
			public void undo() {
				log.add("-" + name);
			}
		};
	}
	
	@Test
	public void executeUndoAndRedoOnTheCallingThread() {
		CommandManager manager = new CommandManager();
		manager.execute(command("a"));
		manager.execute(command("b"));
		manager.undo();
		manager.undo();
		manager.redo();
		// Undo takes the latest command first, and redo runs a again, leaving b both to undo and
		// to redo.
		assertEquals(Arrays.asList("+a", "+b", "-b", "-a", "+a"), log);
		assertTrue(manager.canUndo());
		assertTrue(manager.canRedo());
	}
	
	@Test
	public void newCommandClearsRedoAndEmptyStacksDoNothing() {
		CommandManager manager = new CommandManager();
		// Undo and redo on empty stacks are expected to do nothing and not throw.
		manager.undo();
		manager.redo();
		manager.execute(command("a"));
		manager.undo();
		manager.execute(command("b"));
		// Executing b after an undo drops a from the redo stack, so the next redo does nothing.
		assertFalse(manager.canRedo());
		manager.redo();
		assertEquals(Arrays.asList("+a", "-a", "+b"), log);
	}
	
	@Test
	public void policyThatCannotBeMadeRecordsAndRunsNothing() {
		// A policy class that cannot be made is expected to leave the command neither run nor
		// recorded.
		CommandManager manager = new CommandManager(ExecutionPolicy.class);
		manager.execute(command("a"));
		assertTrue(log.isEmpty());
		assertFalse(manager.canUndo());
	}
	
	@Test
	public void asynchronousPolicyRunsOnAnotherThread() throws InterruptedException {
		final CountDownLatch ran = new CountDownLatch(1);
		// The one-element array lets the anonymous Runnable pass back the thread it ran on.
		final Thread[] runner = new Thread[1];
		new CommandManager(AsynchronousExecutionPolicy.class).execute(new Runnable() {
			@Override
			public void run() {
				runner[0] = Thread.currentThread();
				ran.countDown();
			}
		});
		// The latch waits at most 5 s, so a policy that never runs the command fails the test
		// instead of hanging it.
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertNotSame(Thread.currentThread(), runner[0]);
	}
	
	@Test
	public void batchRunsAndUndoesInOrderAndReverseSwaps() {
		BatchCommand batch = new BatchCommand(Arrays.asList(command("a"), command("b")));
		batch.run();
		batch.undo();
		ReverseCommand<UndoableCommand> reverse = new ReverseCommand<UndoableCommand>(command("c"));
		reverse.run();
		reverse.undo();
		// The batch undoes in the order it runs (-a, then -b). The reverse command's run calls c's
		// undo, and its undo calls c's run.
		assertEquals(Arrays.asList("+a", "+b", "-a", "-b", "-c", "+c"), log);
	}
}
