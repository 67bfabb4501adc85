/*
 * Writes a ByteBuffer to the socket's output stream as a single byte array, which is first copied
 * byte by byte through getByteAt.
 */
package de.galrivio.sopasair.scl.tcpip;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.scl.conn.GenericByteSender;

import java.io.IOException;
import java.net.Socket;

/**
 * Class for sending a ByteBuffer on a TCP/IP connection to the laser scanner.
 */
public class SCLByteSender implements GenericByteSender
{
    private Socket m_socket;

    public SCLByteSender( Socket socket )
    {
        m_socket = socket;
    }

    @Override
    public void send( ByteBuffer packet )
    {
        byte[] data = new byte[packet.getSize()];
        for( int i = 0; i < packet.getSize(); ++i )
        {
            data[i] = packet.getByteAt( i );
        }

        try
        {
            m_socket.getOutputStream().write( data );
        }
        catch( IOException ex )
        {
            // send declares no checked exception, so a write failure is rethrown unchecked with
            // the IOException as its cause.
            throw new RuntimeException( "Sending packet via TCP/IP failed", ex );
        }
    }
}
