package de.galrivio.sopasair.scl.usb;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The device's side of a USB device with one bulk OUT and one bulk IN endpoint. What the host
 * sends arrives in {@link #received(byte[])}; what the device answers waits in transfers for the
 * host's IN requests. An IN request takes at most the rest of one transfer, so a long answer comes
 * in several pieces and two answers never run together.
 */
public abstract class UsbDeviceSide
{
    private final LinkedBlockingQueue<byte[]> m_toHost = new LinkedBlockingQueue<>();

    private byte[] m_pending;

    private int m_pendingOffset;

    /**
     * Takes the bytes of one OUT transfer.
     */
    protected abstract void received( byte[] data );

    /**
     * Queues one IN transfer for the host.
     */
    protected final void answer( byte[] data )
    {
        m_toHost.add( data );
    }

    final int fromHost( byte[] buffer, int offset, int length )
    {
        byte[] l_data = new byte[length];
        System.arraycopy( buffer, offset, l_data, 0, length );
        received( l_data );
        return length;
    }

    /**
     * @return the count of bytes given, or -1 when no answer came within the timeout.
     */
    final synchronized int toHost( byte[] buffer, int offset, int length, int timeout )
    {
        if( m_pending == null )
        {
            try
            {
                m_pending = m_toHost.poll( timeout, TimeUnit.MILLISECONDS );
            }
            catch( InterruptedException e )
            {
                Thread.currentThread().interrupt();
            }
            m_pendingOffset = 0;
            if( m_pending == null )
            {
                return -1;
            }
        }
        int l_count = Math.min( length, m_pending.length - m_pendingOffset );
        System.arraycopy( m_pending, m_pendingOffset, buffer, offset, l_count );
        m_pendingOffset += l_count;
        if( m_pendingOffset == m_pending.length )
        {
            m_pending = null;
        }
        return l_count;
    }
}
