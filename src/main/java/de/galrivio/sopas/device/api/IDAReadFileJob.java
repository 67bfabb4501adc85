package de.galrivio.sopas.device.api;

import java.io.OutputStream;

public interface IDAReadFileJob extends IDAJob {

	IDAFile getFile();

	/**
	 * @return the stream the content of the file is written to
	 */
	OutputStream getOutputStream();
}
