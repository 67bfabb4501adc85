package de.galrivio.sopasair.scl.usb;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;

/**
 * The device's side of a CoLa 2 device on USB: the framed CoLa 2 telegrams the host sends over
 * the bulk OUT endpoint go to the CoLa 2 device stand-in (stubs/standin/ColaDeviceServer) on this
 * machine, and its answers come back on the bulk IN endpoint as they arrive.
 */
public final class Cola2UsbRelay extends UsbDeviceSide
{
    private final Socket m_socket;

    public Cola2UsbRelay( int cola2Port ) throws IOException
    {
        m_socket = new Socket( InetAddress.getByName( "127.0.0.1" ), cola2Port );
        Thread l_reader = new Thread( new Runnable()
        {
            @Override
            public void run()
            {
                byte[] l_buffer = new byte[4096];
                try
                {
                    InputStream l_in = m_socket.getInputStream();
                    int l_count;
                    while( (l_count = l_in.read( l_buffer )) > 0 )
                    {
                        answer( Arrays.copyOf( l_buffer, l_count ) );
                    }
                }
                catch( IOException e )
                {
                    // the relay is closed
                }
            }
        }, "usb-cola2-relay" );
        l_reader.setDaemon( true );
        l_reader.start();
    }

    @Override
    protected void received( byte[] data )
    {
        try
        {
            m_socket.getOutputStream().write( data );
            m_socket.getOutputStream().flush();
        }
        catch( IOException e )
        {
            throw new IllegalStateException( e );
        }
    }

    public void close() throws IOException
    {
        m_socket.close();
    }
}
