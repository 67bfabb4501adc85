package de.galrivio.sopas.scl;

import java.io.IOException;
import java.net.URL;
import java.util.List;

/**
 * Abstract base class for parsing device descriptions from SDD or CID files.
 */
public abstract class DescriptionParser
{
    /**
     * Create a device description from information in a CID file
     * 
     * @param cidUrl
     *            URL to CID file
     * @param isEncrypted
     *            true if expected CID file is encrypted
     * @return the description describing the device.
     * @throws IOException
     *             on error during access to resources
     */
    public abstract List<IDeviceDescription> parseFromCID(URL cidUrl,
                    boolean isEncrypted) throws IOException;

    /**
     * Create a device description from SDD.
     * 
     * @param sddUrl
     *            URL of SDD
     * @return the description of all devices in the SDD
     * @throws IOException
     *             when SDD could not be read
     */
    public abstract List<IDeviceDescription> parseFromSDD(URL sddUrl)
        throws IOException;

    /**
     * Create a device description from SDD. The filter is ignored by default.
     * 
     * @param sddUrl
     *            URL of SDD
     * @param descriptionFilter
     *            the filter to be applied.
     * @return the description of all devices in the SDD
     * @throws IOException
     *             when SDD could not be read
     */
    public List<IDeviceDescription> parseFromSDD(URL sddUrl, DeviceDescriptionFilter descriptionFilter) throws IOException{
        // By default the filter is dropped and every device in the SDD is returned. Parsers that
        // support filtering must override this method.
        return parseFromSDD(sddUrl);
    }

    /**
     * Create a device description from CID file. The condition and filter
     * parameters are ignored by default.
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
     *            the filter to be applied.
     * @return the description of all devices in the CID file
     * @throws IOException
     *             when CID file could not be read
     */
    public List<IDeviceDescription> parseFromCID(URL cidUrl, boolean isEncrypted, URL conditionsLocation, ClassLoader conditionsClassLoader, DeviceDescriptionFilter descriptionFilter) throws IOException{
        // By default the conditions location, class loader and filter are all dropped. Only the
        // URL and the encryption flag reach the two-argument form.
        return parseFromCID(cidUrl, isEncrypted);
    }

}
