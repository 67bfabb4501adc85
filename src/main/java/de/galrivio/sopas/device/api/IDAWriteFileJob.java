package de.galrivio.sopas.device.api;

import java.io.InputStream;

public interface IDAWriteFileJob extends IDAJob {

	IDAFile getFile();

	/**
	 * @return the stream the new content of the file is read from
	 */
	InputStream getInputStream();
}
