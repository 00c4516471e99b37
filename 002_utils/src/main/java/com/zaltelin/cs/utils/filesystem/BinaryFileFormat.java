package com.zaltelin.cs.utils.filesystem;

/*
 * This is just the class name & MIME encoding, everything else is app specific
 */
public abstract class BinaryFileFormat implements FileFormat {

	/**
	 * Fixed for all binary formats; subclasses cannot override it.
	 */
	@Override
	final public String getMIMEType() {
		return "application/octet-stream";
	}

}
