/*
 * Reads a socket byte by byte on its own thread and splits the stream into length-prefixed frames.
 * Each complete frame, with header and trailer included, goes to the GenericByteReceiver. A
 * counter tracks the position inside the current frame and chooses the branch for each byte. The
 * four length bytes are collected on the side and turned into the data length. The loop ends once
 * end of stream or a read error has closed the socket.
 */
package de.galrivio.sopasair.scl.tcpip;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.scl.conn.GenericByteReceiver;

import java.io.IOException;
import java.net.Socket;

/**
 * Runnable class for handling an incoming ByteBuffer stream wrapped in the framed COLA B protocol wrapper.
 */
public class ColaBByteConnectionReceiver implements Runnable
{
    private Socket m_socket;
    private GenericByteReceiver m_receiver;

    public ColaBByteConnectionReceiver( Socket socket, GenericByteReceiver receiver )
    {
        m_socket = socket;
        m_receiver = receiver;
    }

    @Override
    public void run()
    {
        ByteBuffer buffer = null;
        // count is the index of the next byte within the frame, and it is reset to 0 after the
        // trailing byte.
        int count = 0;
        byte[] lengthbytes = new byte[4];
        int length = 0;
        while( m_socket != null && m_socket.isConnected() && !m_socket.isClosed() )
        {
            try
            {
                while( m_socket.isConnected() )
                {
                    int value = 0;
                    if( (value = m_socket.getInputStream().read()) != -1 )
                    {
                        // Frame layout:
                        // 4 header bytes
                        // 4 length bytes (MSB first)
                        // (DATA)
                        // 1 trailing byte
                        if( count == 0  )
                        {
                            // Each frame gets a fresh buffer, so a buffer already handed to the
                            // receiver is not appended to again.
                            buffer = new ByteBuffer();
                            buffer.append( (byte)value );
                            ++count;
                        }
                        else if( count < 4 )
                        {
                            buffer.append( (byte)value );
                            ++count;
                        }
                        else if( count < 8 )
                        {
                            lengthbytes[count - 4] = (byte)value;
                            buffer.append( (byte)value );
                            ++count;
                        }
                        else if( count == 8 )
                        {
                            // The length is known only here, after all four length bytes are
                            // stored. The byte at index 8 is already the first data byte.
                            length = msbFourByteArrayToInt( lengthbytes );
                            buffer.append( (byte)value );
                            ++count;
                        }
                        else if( count < length + 8 )
                        {
                            buffer.append( (byte)value );
                            ++count;
                        }
                        else
                        {
                            // count is not incremented here, so the next byte starts a new frame
                            // at index 0.
                            count = 0;
                            lengthbytes = new byte[4];
                            buffer.append( (byte)value );
                            m_receiver.receive( buffer );
                        }
                    }
                    else
                    {
                        // On end of stream the socket is closed, so the outer loop condition fails
                        // after the pause.
                        closeSocket();
                        break;
                    }
                }
            }
            catch( IOException ex )
            {
                // A read error also closes the socket, and the thread then ends through the same
                // loop check.
                closeSocket();
            }

            try
            {
                Thread.sleep( 100 );
            }
            catch( InterruptedException e )
            {
            }
        }
    }

    private void closeSocket()
    {
        try
        {
            m_socket.close();
        }
        catch( IOException e )
        {
        }
    }

    /**
     * Combines the four bytes most significant first, so 00 00 01 02 gives 258. Masking with 0xFF
     * stops sign extension, so a byte 0x80 counts as 128 before it is shifted.
     */
    private int msbFourByteArrayToInt( byte[] inData )
    {
        return ((inData[0] & 0xFF) << 24) | ((inData[1] & 0xFF) << 16) | ((inData[2] & 0xFF) << 8) | (inData[3] & 0xFF);
    }

}
