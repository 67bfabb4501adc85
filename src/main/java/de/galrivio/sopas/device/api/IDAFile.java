package de.galrivio.sopas.device.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IDAFile extends IDACidItem {

	String getFileName();

	boolean isAvailable();

	boolean isWritable();

	/**
	 * @return the user level needed to write the file
	 */
	DAUserLevel getUserLevel();

	int getSize() throws IOException;

	InputStream createInputStream() throws IOException;

	OutputStream createOutputStream() throws IOException;
}
