/*
 * Runs commands through a pluggable execution policy and keeps undo/redo history for undoable
 * ones. execute looks up, or lazily creates, one shared policy instance per policy class, pushes
 * any UndoableCommand onto the undo stack, then hands the command to that policy. undo moves the
 * top command to the redo stack and reverses it. redo pops it back and re-executes it through
 * execute, with isRedo keeping the rest of the redo stack intact.
 */
package com.zaltelin.cs.utils.commands;

import com.zaltelin.cs.utils.commands.policies.ExecutionPolicy;
import com.zaltelin.cs.utils.commands.policies.SynchronousExecutionPolicy;

import java.util.Hashtable;
import java.util.Stack;
import java.util.concurrent.Executor;

@SuppressWarnings("unchecked")
public class CommandManager implements Executor  {

	public CommandManager(){
		this(SynchronousExecutionPolicy.class);
	}
	
	/*
	 * Un/Re-do stacks 
	 * TODO not strictly correct for a command manger
	 */
	private Stack<UndoableCommand> undoableCommandStack = new Stack<UndoableCommand>();
	private Stack<UndoableCommand> undoneCommandStack = new Stack<UndoableCommand>();
	private final Class<? extends ExecutionPolicy> defaultPolicy;
	private Hashtable<Class<? extends ExecutionPolicy>, ExecutionPolicy> policies = new Hashtable<Class<? extends ExecutionPolicy>, ExecutionPolicy>();
	
	public CommandManager(  Class<? extends ExecutionPolicy>  policy ){
		defaultPolicy = policy;
	}
	
	@Override
	public void execute(Runnable command) {
		execute(command, defaultPolicy);
	}
	
	/**
	 * Set only around redo's execute call, so replaying one command does not wipe the remaining
	 * redo history.
	 */
	boolean isRedo = false;
	public void execute(Runnable command, Class<? extends ExecutionPolicy> policy){
		ExecutionPolicy p;
		if((p = getPolicyInstance(policy))==null){
			System.err.println("Unable to create policy for policy class : "+policy.getName());
			return;
		}

		// Plain runnables still run but leave both stacks untouched.
		if(command instanceof UndoableCommand){
			synchronized(undoableCommandStack){
				undoableCommandStack.push((UndoableCommand) command);
			}
			
			//clear undone commands, unless this command is itself being redone
			if(!isRedo)
				synchronized(undoneCommandStack){
					undoneCommandStack.clear();
				}
		}
		// The command is recorded before the policy runs it, so with an asynchronous policy it can
		// be undone before it finishes.
		p.execute(command);
	}
	
	// Undo and Redo 
	
	public boolean canUndo(){
		synchronized(undoableCommandStack){
			return !undoableCommandStack.isEmpty();
		}
	}
	
	public synchronized  void undo(){
		if(!canUndo()) return;
		
		UndoableCommand cmd = null;
		
		synchronized(undoableCommandStack){
			cmd = undoableCommandStack.pop();
		}
		
		synchronized(undoneCommandStack){
			undoneCommandStack.push(cmd);
		}
		
		cmd.undo();
	}
	
	public boolean canRedo(){
		synchronized(undoneCommandStack){
			return !undoneCommandStack.isEmpty();
		}
	}
	
	public void redo(){
		if(!canRedo()) return;
		UndoableCommand cmd = null;
		
		synchronized(undoneCommandStack){
			cmd = undoneCommandStack.pop();
		}
		
		isRedo = true;
		try {
			execute(cmd); 	//execute() will call run()
		} finally {
			isRedo = false;
		}
	}
	
	private ExecutionPolicy getPolicyInstance(Class<? extends ExecutionPolicy> policy){
		
		synchronized(policies){
			if(!policies.containsKey(policy))
				try {
					
						// Requires a public no-argument constructor; on failure the stack trace is
						// printed and execute drops the command.
						policies.put(policy, policy.newInstance());
						
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
					
			return policies.get(policy);
		}
	}
}
