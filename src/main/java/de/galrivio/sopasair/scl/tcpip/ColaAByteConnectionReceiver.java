/*
 * Reads a socket byte by byte on its own thread and cuts the stream into packets that begin with
 * byte value 2 and end with byte value 3. Each complete packet, with both delimiters included,
 * goes to the GenericByteReceiver. Bytes that arrive before the first start byte are dropped
 * because no buffer exists yet. The socket and receiver are set once in the constructor, and run
 * keeps reading until the stream ends or a read fails.
 */
package de.galrivio.sopasair.scl.tcpip;

import android.util.Log;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.scl.DefaultHashMap;
import de.galrivio.sopasair.scl.conn.GenericByteReceiver;

import java.io.IOException;
import java.net.Socket;

/**
 * Runnable class for handling an incoming ByteBuffer stream wrapped in the fixed COLA A protocol wrapper.
 */
public class ColaAByteConnectionReceiver implements Runnable
{
    /**
     * Only the values 2 and 3 are mapped. The map is built with READING as its default, which is
     * used to classify every other byte.
     */
    private static final DefaultHashMap<Integer,PacketState> stateMap = new DefaultHashMap<Integer,PacketState>(PacketState.READING);
    static
    {
        stateMap.put( 2, PacketState.BEGIN );
        stateMap.put( 3, PacketState.END );
    };

    private Socket m_socket;
    private GenericByteReceiver m_receiver;

    public ColaAByteConnectionReceiver( Socket socket, GenericByteReceiver receiver )
    {
        m_socket = socket;
        m_receiver = receiver;
    }

    @Override
    public void run()
    {
        ByteBuffer buffer = null;
        while( m_socket.isConnected() )
        {
            try
            {
                while( m_socket.isConnected() )
                {
                    int value = 0;
                    if( (value = m_socket.getInputStream().read()) != -1 )
                    {
                        // For example, a byte of value 65 maps to READING and is appended only if
                        // a packet has already started.
                        PacketState state = stateMap.get( value );
                        if( state == PacketState.BEGIN )
                        {
                            buffer = new ByteBuffer();
                            buffer.append( (byte)value );
                        }
                        else if( state == PacketState.END )
                        {
                            // An end byte that arrives while no packet is open is ignored.
                            if( buffer != null )
                            {
                                buffer.append( (byte)value );
                                m_receiver.receive( buffer );
                            }
                        }
                        else if( buffer != null )
                        {
                            buffer.append( (byte)value );
                        }
                    }
                    else
                    {
                        // A read of -1 means the stream has ended, so the thread stops.
                        return;
                    }
                }
            }
            catch( IOException ex )
            {
                // String.valueOf keeps a null exception message from reaching Log.e, and any read
                // error ends the thread.
                Log.e( this.getClass().getSimpleName(), String.valueOf( ex.getMessage() ), ex );
                return;
            }

            try
            {
                Thread.sleep( 100 );
            }
            catch( InterruptedException e )
            {
                // An interrupted pause is only logged, and the loop goes on to check the
                // connection again.
                Log.e( this.getClass().getSimpleName(), e.getMessage() );
            }
        }
    }

    enum PacketState
    {
        READING, BEGIN, END;
    }
}
