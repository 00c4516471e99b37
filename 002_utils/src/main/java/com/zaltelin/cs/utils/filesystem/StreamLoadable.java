/*
 * Objects that fill themselves from an input stream and report loading.
 */
package com.zaltelin.cs.utils.filesystem;

import java.io.InputStream;

public interface StreamLoadable{
	public boolean loaded();
	public void load(InputStream input) throws Exception;
}
