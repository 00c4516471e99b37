/*
 * A file format that also names its text character encoding.
 */
package com.zaltelin.cs.utils.filesystem;

public interface TextFileFormat extends FileFormat {
	
	public String getEncoding();
}
