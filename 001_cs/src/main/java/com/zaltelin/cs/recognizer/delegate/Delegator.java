package com.zaltelin.cs.recognizer.delegate;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Binds methods of a fixed argument and return type, named by a string, into IDelegates.
 */
public class Delegator {
	
	private final Class[] argumentTypes;
	private final Class returnType;
	
	public Delegator(Class[] argumentTypes, Class returnType) {
		this.argumentTypes = argumentTypes;
		this.returnType = returnType;
	}
	
	/**
	 * Finds the public method methodName of the target's class with this delegator's argument types;
	 * a primitive result counts as its boxed type. Throws IllegalArgumentException when there is none.
	 */
	public IDelegate build(final Object target, String methodName, final int tag) {
		final Method method;
		try {
			// getMethod finds only public methods, inherited ones included; for a static method
			// the target only supplies the class.
			method = target.getClass().getMethod(methodName, argumentTypes);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("No method " + methodName + " in " + target.getClass().getName(), e);
		}
		// wrap() boxes a primitive return type, so a method returning double passes for
		// Double.class, and a void method is checked as Void.
		if (!returnType.isAssignableFrom(MethodType.methodType(method.getReturnType()).wrap().returnType())) {
			throw new IllegalArgumentException("Method " + methodName + " does not return " + returnType.getName());
		}
		
		return new IDelegate() {
			
			@Override
			public Object invoke(Object... args) {
				try {
					// args must match argumentTypes in count and type, or Method.invoke throws
					// IllegalArgumentException.
					return method.invoke(target, args);
				} catch (InvocationTargetException e) {
					// The method's own exception is unwrapped, so callers see it directly; a
					// checked cause is wrapped in a RuntimeException instead.
					if (e.getCause() instanceof RuntimeException) {
						throw (RuntimeException) e.getCause();
					}
					if (e.getCause() instanceof Error) {
						throw (Error) e.getCause();
					}
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			
			@Override
			public int getTag() {
				return tag;
			}
		};
	}
}
