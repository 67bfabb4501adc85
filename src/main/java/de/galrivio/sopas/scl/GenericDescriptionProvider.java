package de.galrivio.sopas.scl;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.logging.Logger;

/**
 * Description provider implementation used for extracting description of
 * devices from SDD, CID files or jar files
 */
public final class GenericDescriptionProvider extends DescriptionProvider
{
    private static final Logger LOG = Logger.getLogger(GenericDescriptionProvider.class.getName());

    /**
     * Caches the first successful result. Later calls reuse it until cleanUpDescription() clears
     * it.
     */
    private IDeviceDescription m_deviceDescription = null;

    private final URL m_url;

    /**
     * Constructs the description provider without a source URL.
     */
    public GenericDescriptionProvider()
    {
        // With no URL, getDescription dereferences a null m_url. Such a provider can be used only
        // through the URI based creator methods.
        m_url = null;
    }

    /**
     * Constructs the description provider for the given source.
     * @param url
     *          URL for sdd, jar or xml files
     */
    public GenericDescriptionProvider(URL url)
    {
        super();
        m_url = url;
    }

    /**
     * Obtain a description of the device specified by <code>deviceInfo</code>.
     * 
     * @param deviceInfo
     *            device info (not required up here)
     * @param sddHandler
     *            ISDDReader object (not required up here)
     * @return the processed description described by the source
     */
    @Override
    public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddHandler) throws IOException
    {
        if(m_deviceDescription == null){
            // The type is chosen by a case-sensitive suffix of URL.getFile(), which includes any
            // query string. For example, "dev.sdd?x=1" or "DEV.SDD" matches no branch.
            if (m_url.getFile().endsWith(".sdd") || m_url.getFile().endsWith(".jar"))
            {
                LOG.finest("Starting the create description from SDD: " + m_url);
                // Only the first description is kept. An empty result throws
                // IndexOutOfBoundsException.
                m_deviceDescription = createFromSDD(m_url).get(0);
            }
            else if (m_url.getFile().endsWith(".xml"))
            {
                LOG.finest("Starting the create description from CID: " + m_url);
                // CID files reached through this path are always read as unencrypted.
                m_deviceDescription = createFromCID(m_url, false).get(0);
            }
            else
            {
                // The cache stays null, so every later call repeats the check and logs again
                // before returning null.
                LOG.info("File doesn't end with sdd/jar/xml: " + m_url + ". Cannot create description");
            }
        }
        return m_deviceDescription;
    }
    
    /**
     * Forces the next getDescription call to parse the source again.
     */
    public void cleanUpDescription()
    {
        m_deviceDescription = null;
    }

    /**
     * Creates the description of devices blocks in SDD file
     * 
     * @param sddURI
     *            the SDD file uri for which the descriptions are to be created
     * @return The descriptions of the devices in the SDD
     * @throws IOException
     *             when the SDD could not be read
     */
    public List<IDeviceDescription> createDeviceDescriptionFromSDD(URI sddURI)
        throws IOException
    {
        // toURL() throws IllegalArgumentException for a relative URI, so the URI must be absolute.
        return createFromSDD(sddURI.toURL());
    }

    /**
     * Creates the description of devices blocks in CID file
     * 
     * @param cidURI
     *            the URI containing the CID file to create the description
     * @param isEncrypted
     *            whether or not the cid file is encrypted
     * @return The descriptions of the devices in the CID
     * @throws IOException
     *             when the CID file could not be read
     */
    public List<IDeviceDescription> createDeviceDescriptionFromCID(URI cidURI,
                    boolean isEncrypted) throws IOException
    {
        return createFromCID(cidURI.toURL(), isEncrypted);
    }
}
