package de.galrivio.sopas.zero.api.spc;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.IDeviceDescription;

import java.io.Closeable;
import java.io.InputStream;
import java.util.List;

/**
 * Writes devices and other contributions to an SPC archive.
 */
public interface ISpcWriter extends Closeable {

    void addDevice(IDADevice device, IDeviceDescription description) throws SpcException;

    void addDevice(IDADevice device, IDeviceDescription description, SpcProgressListener progressListener,
            SpcCancelCallback cancelCallback) throws SpcException, SpcCancelledException;

    /**
     * Like the other forms, and also stores the given conflicts of an earlier restore so that
     * their data is kept.
     */
    void addDevice(IDADevice device, IDeviceDescription description, List<ISpcReadingConflict> conflicts,
            SpcProgressListener progressListener, SpcCancelCallback cancelCallback)
            throws SpcException, SpcCancelledException;

    void addContribution(String entryName, InputStream in) throws SpcException;

}
