/*
 * Extends the shared device info with an IO-Link box version. Instances are built only through the
 * nested Builder, which runs the base builder's checkState before setting the version and casts
 * build's result back to this type. It reports itself as not Cola2, and toCola2DeviceInfo returns
 * null.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.scl.ICola2DeviceInfo;
import de.galrivio.sopas.scl.IIOLinkDeviceInfo;

class IOLinkDeviceInfo extends DeviceInfo implements IIOLinkDeviceInfo {
    public String m_boxVersion;

    private IOLinkDeviceInfo() {

    }

    @Override
    public String getBoxVersion() {
        return m_boxVersion;
    }

    @Override
    public String toString() {
        return super.toString() + ", BoxVersion=" + getBoxVersion();
    }

    @Override
    public boolean isCola2DeviceInfo() {
        return false;
    }

    @Override
    public ICola2DeviceInfo toCola2DeviceInfo() {
        return null;
    }

    static final class Builder extends DeviceInfo.Builder {

        Builder() {
            super(new IOLinkDeviceInfo());
        }

        IOLinkDeviceInfo.Builder boxVersion(String boxVersion) {
            checkState();
            ((IOLinkDeviceInfo)m_ret).m_boxVersion = boxVersion;
            return this;
        }

        @Override
        IOLinkDeviceInfo build() {
            return (IOLinkDeviceInfo)super.build();
        }

    }

}
