package de.galrivio.sopas.scl;

import de.galrivio.sopas.udd.jaxb.adapter.et.JaxbDescriptionParser;

import java.io.IOException;
import java.net.URL;
import java.util.List;

/**
 * Abstract base class for providing device descriptions, optionally created
 * by a {@link DescriptionParser}.
 */
public abstract class DescriptionProvider
{
    /**
     * Null when the second constructor is passed null. In that case every creator method throws
     * IllegalStateException.
     */
    private final DescriptionParser m_descriptionParser;

    public DescriptionProvider()
    {
        // The no-argument constructor always uses the JAXB based parser.
        this(new JaxbDescriptionParser());
    }

    /**
     * @param descriptionParser
     *            the parser used by the creator methods
     */
    public DescriptionProvider(DescriptionParser descriptionParser)
    {
        super();
        m_descriptionParser = descriptionParser;
    }

    /**
     * Obtain a description of the device specified by <code>deviceInfo</code>.
     * 
     * @param deviceInfo
     *            information about the device
     * @param sddHandler
     *            the reader of the SDD
     * @return the description of the device
     */
    public abstract IDeviceDescription getDescription(IDeviceInfo deviceInfo,
                    ISDDReader sddHandler) throws IOException;

    /**
     * Create a device description from SDD filtered by
     * <code>descriptionFilter</code>.
     * 
     * @param sddUrl
     *            URL of SDD
     * @param descriptionFilter
     *            the filter to be applied.
     * @return the description of all devices in the SDD
     * @throws IOException
     *             when SDD could not be read
     */
    protected final List<IDeviceDescription> createFromSDD(URL sddUrl,
                    DeviceDescriptionFilter descriptionFilter)
        throws IOException
    {
        // The parser is checked first so that a missing parser gives a descriptive
        // IllegalStateException instead of a NullPointerException.
        validateParser();
        return m_descriptionParser.parseFromSDD(sddUrl, descriptionFilter);
    }

    /**
     * Create a device description from SDD.
     * 
     * @param sddUrl
     *            URL of SDD
     * @return the description of all devices in the SDD
     * @throws IOException
     *             when SDD could not be read
     */
    protected final List<IDeviceDescription> createFromSDD(URL sddUrl)
        throws IOException
    {
        validateParser();
        return m_descriptionParser.parseFromSDD(sddUrl);
    }

    /**
     * Create a device description from a CID file.
     * 
     * @param cidUrl
     *            URL to CID file
     * @param isEncrypted
     *            true if expected CID file is encrypted
     * @return the description describing the device.
     * @throws IOException
     *             on error during access to resources
     */
    protected final List<IDeviceDescription> createFromCID(URL cidUrl,
                    boolean isEncrypted) throws IOException
    {
        validateParser();
        return m_descriptionParser.parseFromCID(cidUrl, isEncrypted);
    }

    /**
     * Create a device description from CID.
     * 
     * @param cidUrl
     *            URL of CID
     * @param isEncrypted
     *            indicates if CID file is encrypted
     * @param conditionsLocation
     *            If conditions are to be loaded, this parameter contains the
     *            condition base URL.
     * @param conditionsClassLoader
     *            If conditions are to be loaded, this parameter contains the
     *            condition class loader.
     * @param descriptionFilter
     *            the variant filter to be applied.
     * @return the description of all devices in the CID file
     * @throws IOException
     *             when CID file could not be read
     */
    protected final List<IDeviceDescription> createFromCID(URL cidUrl,
                    boolean isEncrypted, URL conditionsLocation,
                    ClassLoader conditionsClassLoader, DeviceDescriptionFilter descriptionFilter)
        throws IOException
    {
        validateParser();
        // Whether the conditions location, class loader and filter are honoured depends on the
        // parser. The base DescriptionParser ignores them.
        return m_descriptionParser.parseFromCID(cidUrl, isEncrypted,
                        conditionsLocation, conditionsClassLoader, descriptionFilter);
    }

    /**
     * Called first by every creator method. It is the only guard against a null parser.
     */
    private void validateParser()
    {
        if (m_descriptionParser == null)
        {
            throw new IllegalStateException(
                            "Creator methods are not available. Reason: No DescriptionParser has been set to DescriptionProvider.");
        }
    }

}
