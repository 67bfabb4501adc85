package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAFile;

/**
 * Base of the device files.
 */
public abstract class DAFile implements IDAFile {

	private final IDADevice m_device;

	protected DAFile(final IDADevice device) {
		m_device = device;
	}

	/**
	 * A file is writable while the device is logged in at the file's user level or above.
	 */
	@Override
	public boolean isWritable() {
		return m_device.getUserLevel().compareTo(getUserLevel()) >= 0;
	}
}
