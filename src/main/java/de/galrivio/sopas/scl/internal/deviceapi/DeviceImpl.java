/*
 * Device implementation for the ColaAB protocol variant, built on AbstractDeviceImpl with a
 * StandardLoginProvider. It answers the protocol queries for that variant: toColaABDevice returns
 * this same instance, while toCola2Device returns null. Callers must therefore check the result of
 * toCola2Device before using it.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.DADeviceMode;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.apiimpl.interfaces.IDAItemFactory;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.communication.StandardLoginProvider;

/**
 * Device class for a Sopas Device.
 *
 */
public class DeviceImpl extends AbstractDeviceImpl
{

    /**
     * Basic Constructor.
     *
     * @param context
     *            DeviceContext
     */
    public DeviceImpl(IDeviceContext context)
    {
        super(context);
        m_loginProvider = new StandardLoginProvider(this);
    }

    /**
     * Constructor.
     *
     * @param context
     *            DeviceContext
     * @param creator
     *            IDAItemFactory
     */
    public DeviceImpl(IDeviceContext context, IDAItemFactory creator)
    {
        super(context, creator);
        m_loginProvider = new StandardLoginProvider(this);
    }

    @Override
    public boolean isColaABDevice()
    {
        return true;
    }

    @Override
    public boolean isCola2Device()
    {
        return false;
    }

    @Override
    public DeviceImpl toColaABDevice()
    {
        return this;
    }

    @Override
    public Cola2DeviceImpl toCola2Device()
    {
        return null;
    }

    /**
     * The body is empty, so the requested mode is not sent to the device and no DAException is
     * raised.
     */
    @Override
    public void setDeviceMode(DADeviceMode mode) throws DAException
    {
    }

}
