/*
 * Uploads the device's SDD through the given reader into a temporary file, parses it and returns
 * the first description found. Results are cached per reader instance, so later calls with the
 * same reader skip the upload.
 */
package de.galrivio.sopas.scl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link DescriptionProvider} that uploads the SDD from the device into a temporary file and caches
 * the resulting description per reader.
 */
public final class SDDDescriptionUploadProvider extends DescriptionProvider {

	/**
	 * Keyed by reader identity as defined by its equals and hashCode; entries are never removed,
	 * so each reader's first description is kept for this provider's lifetime.
	 */
	private Map<ISDDReader, IDeviceDescription> m_cachedDescription;
	private ProgressListener m_progressListerner;
	private CancelCallback m_cancelCallback;

	public SDDDescriptionUploadProvider(ProgressListener progressListener, CancelCallback cancelCallback) {
	  m_cachedDescription = new HashMap<ISDDReader, IDeviceDescription>();
	  m_progressListerner = progressListener;
	  m_cancelCallback = cancelCallback;
	}

	@Override
	public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddReader)// NOPMD
			throws IOException {
		IDeviceDescription l_iDeviceDescription;
		// A cached null counts as a miss, so the upload runs again.
		if(m_cachedDescription.get(sddReader)!=null){
			l_iDeviceDescription=m_cachedDescription.get(sddReader);
		}else{
			final File l_tmp = File.createTempFile("SDDUpload", null);
			l_tmp.deleteOnExit();
			final OutputStream l_os = new FileOutputStream(l_tmp);
			try {
				// Progress and cancel handling are passed straight through to the reader.
				sddReader.readSDD(l_os, m_progressListerner, m_cancelCallback);
			} finally {
				// Closing before parsing makes sure all written bytes reach the file that
				// createFromSDD reads next.
				l_os.close();
			}
			// Only the first element of the parsed list is used.
			l_iDeviceDescription = createFromSDD(l_tmp.toURI().toURL()).get(0);
			m_cachedDescription.put(sddReader,l_iDeviceDescription);
		}
		return l_iDeviceDescription;
		
	}
}
