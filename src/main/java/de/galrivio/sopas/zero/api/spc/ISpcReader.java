package de.galrivio.sopas.zero.api.spc;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.IDeviceDescription;

import java.io.Closeable;
import java.io.InputStream;
import java.util.List;

/**
 * Reads an SPC archive and restores its devices.
 */
public interface ISpcReader extends Closeable {

    ISpcMetaInfo readSpcMetaInfo() throws SpcException;

    /**
     * Writes the stored data of the described device to the given device.
     *
     * @return the items that could not be restored
     */
    List<ISpcReadingConflict> readDevice(ISpcDeviceInfo info, IDADevice device, IDeviceDescription description)
            throws SpcException, SpcCancelledException;

    List<ISpcReadingConflict> readDevice(ISpcDeviceInfo info, IDADevice device, IDeviceDescription description,
            SpcProgressListener progressListener, SpcCancelCallback cancelCallback)
            throws SpcException, SpcCancelledException;

    InputStream openContribution(String file) throws SpcException;

}
