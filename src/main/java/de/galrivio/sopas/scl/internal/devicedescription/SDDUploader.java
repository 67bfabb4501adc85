package de.galrivio.sopas.scl.internal.devicedescription;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.scl.CancelCallback;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.ProgressListener;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the description a device holds: its SDD where the device offers it, else its CID, each as
 * a file of the standard block. What the device offers is told by the SopasInfo flags of its device
 * info.
 */
public final class SDDUploader implements ISDDReader
{
	private static final int BUFFER_SIZE = 4096;

	private final IDADevice m_device;

	public SDDUploader(final IDADevice device)
	{
		m_device = device;
	}

	@Override
	public void readSDD(final OutputStream out, final ProgressListener progressListener, final CancelCallback cancelCallback) throws IOException
	{
		final IDAFile l_file = getDescriptionFile();
		if (l_file == null)
		{
			throw new IOException("The device offers no description upload.");
		}

		final int l_total = l_file.getSize();
		final InputStream l_in = l_file.createInputStream();
		try
		{
			final byte[] l_buffer = new byte[BUFFER_SIZE];
			int l_done = 0;
			int l_read;
			while ((l_read = l_in.read(l_buffer)) != -1)
			{
				if ((cancelCallback != null) && cancelCallback.isCancelled())
				{
					throw new IOException("Description upload cancelled.");
				}
				out.write(l_buffer, 0, l_read);
				l_done += l_read;
				if (progressListener != null)
				{
					progressListener.progress(l_done, l_total);
				}
			}
		}
		finally
		{
			l_in.close();
		}
	}

	/**
	 * @return the file to read, null if the device offers neither.
	 */
	private IDAFile getDescriptionFile()
	{
		if (!(m_device instanceof AbstractDeviceImpl))
		{
			return null;
		}
		final IDeviceInfo l_deviceInfo = ((AbstractDeviceImpl) m_device).getContext().getDeviceInfo();
		if (l_deviceInfo == null)
		{
			return null;
		}
		final IDAFile l_file;
		if (l_deviceInfo.hasSDDUploadSupport())
		{
			l_file = m_device.getFile(StandardBlockDescription.FILE_SDD);
		}
		else if (l_deviceInfo.hasCidUploadSupport())
		{
			l_file = m_device.getFile(StandardBlockDescription.FILE_CID);
		}
		else
		{
			l_file = null;
		}
		return l_file;
	}
}
