package de.galrivio.sopasair.scl.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import de.galrivio.sopas.scl.ByteConnection;
import de.galrivio.sopas.scl.IByteConnectionListener;
import de.galrivio.sopas.usb.USBException;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;

/**
 * Byte connection implementation for SOPAS over USB.
 */
public class USBByteConnection extends ByteConnection
{
    private static final int TIMEOUT = 25;
    // The time a device has for its first answer bytes, as the app gives its other CoLa 2 byte connection (BLE).
    private static final int RECEIVE_TIMEOUT = 15000;
    private final UsbManager usbManager;
    private final UsbInterface usbInterface;
    private final UsbDeviceConnection usbDeviceConnection;

    private UsbEndpoint ep_out = null;
    private UsbEndpoint ep_in = null;
    private IByteConnectionListener connectionListener = null;
    private ReceiveThread receiveThread = null;

    /**
     * Constructs a USBByteConnection instance.
     *
     * @param usbManager The Android USBManager.
     * @param usbInterface The UsbInterface.
     * @param usbDeviceConnection The UsbDeviceConnection.
     */
    public USBByteConnection( UsbManager usbManager, UsbInterface usbInterface, UsbDeviceConnection usbDeviceConnection )
    {
        this.usbManager = usbManager;
        this.usbInterface = usbInterface;
        this.usbDeviceConnection = usbDeviceConnection;
    }

    /**
     * Connect the USB connection.
     *
     * @param iByteConnectionListener The listener, which is notified on callbacks.
     * @throws IOException In case of connection errors.
     */
    @Override
    public void connect( IByteConnectionListener iByteConnectionListener ) throws IOException
    {
        for( int i = 0; i < usbInterface.getEndpointCount(); i++ )
        {
            UsbEndpoint ep = usbInterface.getEndpoint( i );

            if( ep.getDirection() == UsbConstants.USB_DIR_OUT )
            {
                ep_out = ep;
            }
            else if( ep.getDirection() == UsbConstants.USB_DIR_IN )
            {
                ep_in = ep;
            }
        }
        connectionListener = iByteConnectionListener;
    }

    /**
     * Disconnect the USB connection.
     *
     * @throws IOException In case of connection errors.
     */
    @Override
    public void disconnect() throws IOException
    {
        connectionListener = null;
    }

    /**
     * The actual connection state.
     *
     * @return TRUE if connected or FALSE.
     */
    @Override
    public boolean isConnected()
    {
        return connectionListener != null;
    }

    /**
     * Send a ByteBuffer instance over the USB connection.
     *
     * @param byteBuffer The ByteBuffer instance to send.
     * @throws IOException In case of connection errors.
     */
    @Override
    public void send( ByteBuffer byteBuffer ) throws IOException
    {
        byte[] buffer = new byte[byteBuffer.getSize()];
        byteBuffer.copyInto( buffer, 0, 0, buffer.length );
        if( request( buffer ) < 0 )
        {
            throw new IOException( "USB bulk write failed", new USBException( "bulk transfer failed" ) );
        }

        ByteBuffer responseBuffer = new ByteBuffer();
        int index = 0;
        int maxPackageSize = ep_in.getMaxPacketSize();
        byte[] responsebuffer = new byte[ep_in.getMaxPacketSize()];
        for( index = 0; index < responsebuffer.length; index++ )
        {
            responsebuffer[index] = (byte)0xFF;
        }
        boolean packagesReceived = false;
        boolean retryReceive = false;
        int retryCounter = 0;
        while( true )
        {
            int n = response( responsebuffer );
            if( n >= 0 )
            {
                retryCounter = 0;
                Log.d( "USB-RECEIVE", "received " + n + " bytes" );
                packagesReceived = true;
                responseBuffer.append( responsebuffer, 0, n );

                // clear buffer
                for( index = 0; index < responsebuffer.length; index++ )
                {
                    responsebuffer[index] = (byte)0xFF;
                }

                if( n < maxPackageSize )
                {
                    Log.d( "USB-RECEIVE", "received last package" );
                }
            }
            else if( n < 0 )
            {
                Log.d( "USB-RECEIVE", "received " + n );
                if( retryReceive )
                {  // if we already finished the receive, and reached this point, return to abort retry receiving
                    Log.d( "USB-RECEIVE", "abort retry" );
                    this.connectionListener.receive( responseBuffer );
                    return;
                }

                if( !packagesReceived )
                {  // still no data found on receiving, retry receive
                    retryReceive = false;
                }
                else
                { // otherwise we already received some bytes and will run into timeout then (response --> -1). Let's wait for some additional data
                    retryReceive = true;
                }
                Log.d( "USB-RECEIVE", "retry receive: "+retryReceive);

                Log.d( "USB-RECEIVE", "sleep - retry" );
                retryCounter++;
                Log.d( "USB-RECEIVE", "retry counter: "+retryCounter );
                if( retryCounter * TIMEOUT >= RECEIVE_TIMEOUT )
                {  // the device did not answer at all within the receive timeout
                    throw new IOException( "USB bulk read timed out", new USBException( "bulk transfer timed out" ) );
                }

            }
        }
    }

    /**
     * Send data over USB.
     *
     * @param request The byte[] to send.
     * @return The number of bytes transferred or -1.
     */
    private int request( byte[] request )
    {
        int len = usbDeviceConnection.bulkTransfer( ep_out, request, request.length, TIMEOUT );
        if( len < 0 )
        {
            Log.d( "USB", "request : bulk transfer finished" );
            len = -1;
        }
        else
        {
            StringBuffer s = new StringBuffer();
            for( int j = 0; j < request.length; j++ )
            {
                s.append( String.format( "%02x", request[j] ) + " " );
            }
            Log.d( "USB", "write : " + len + " bytes. " + s );
        }
        return len;
    }

    /**
     * Receive data over USB
     *
     * @param response The byte[] to receive data.
     * @return The number of bytes received or -1.
     */
    private int response( byte[] response )
    {
        Log.d("PACKETSIZE", ep_in.getMaxPacketSize() + " bytes.");
        int len = usbDeviceConnection.bulkTransfer( ep_in, response, response.length, TIMEOUT );
        if( len < 0 )
        {
            Log.d("USB", "response : bulk transfer finished"); len = -1;
        } else {
            StringBuffer s = new StringBuffer();
            for( int j = 0; j < response.length; j++ ) s.append( String.format("%02x",response[j]) + " " );
            Log.d("USB", "read : " + len + " bytes. " + s);
        }
        return len;
    }

    private class ReceiveThread implements Runnable
    {
        private IByteConnectionListener connectionListener = null;
        private USBByteConnection usbByteConnection = null;
        private volatile boolean stop = false;

        public ReceiveThread( IByteConnectionListener connectionListener, USBByteConnection usbByteConnection )
        {
            this.connectionListener = connectionListener;
            this.usbByteConnection = usbByteConnection;
        }

        @Override
        public void run()
        {
            byte[] readBuffer = new byte[4096];
            while( !stop )
            {
                int len = this.usbByteConnection.request( readBuffer );
                if( len > 0 )
                {
                    ByteBuffer buffer = new ByteBuffer();
                    buffer.append( readBuffer, 0, len );
                    connectionListener.receive( buffer );
                }
            }
        }

        public void stop()
        {
            stop = true;
        }
    }
}
