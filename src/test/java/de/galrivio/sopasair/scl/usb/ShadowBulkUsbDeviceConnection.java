package de.galrivio.sopasair.scl.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * Robolectric's USB device connection with both directions of the bulk endpoints: Robolectric's
 * own shadow only takes bytes from the host. Transfers go to the {@link UsbDeviceSide} that is
 * plugged in: an OUT transfer hands it the host's bytes, an IN transfer takes its answer.
 */
@Implements(UsbDeviceConnection.class)
public class ShadowBulkUsbDeviceConnection extends ShadowUsbDeviceConnection
{
    private static volatile UsbDeviceSide ms_device;

    /**
     * Plugs the device's side in; every connection talks to it from now on.
     */
    public static void plug( UsbDeviceSide device )
    {
        ms_device = device;
    }

    @Implementation
    @Override
    protected int bulkTransfer( UsbEndpoint endpoint, byte[] buffer, int length, int timeout )
    {
        return bulkTransfer( endpoint, buffer, 0, length, timeout );
    }

    @Implementation
    @Override
    protected int bulkTransfer( UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout )
    {
        UsbDeviceSide device = ms_device;
        if( device == null )
        {
            return -1;
        }
        if( endpoint.getDirection() == UsbConstants.USB_DIR_OUT )
        {
            return device.fromHost( buffer, offset, length );
        }
        return device.toHost( buffer, offset, length, timeout );
    }
}
