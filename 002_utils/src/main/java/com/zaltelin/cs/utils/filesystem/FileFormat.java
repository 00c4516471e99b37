/*
 * Describes a file type by its name, MIME type and extension.
 */
package com.zaltelin.cs.utils.filesystem;

public interface FileFormat {
	
	public String getName();
	
	public String getMIMEType();
	
	public String getExtension();
}
