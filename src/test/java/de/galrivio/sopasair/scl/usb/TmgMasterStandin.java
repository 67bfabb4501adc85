package de.galrivio.sopasair.scl.usb;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the USB IO-Link master with a sensor on port 0: the master's side of the bulk
 * frames of {@link de.galrivio.iolink.tmg.IOLinkMaster2} and the sensor's parameters behind it.
 * A request frame holds its length in byte 0 and its command in byte 3; the answers are those the
 * master class reads: a six-byte acknowledgement, the 15-byte mode frame, the data frame (0x09,
 * length in byte 5, data from byte 6) and the error frame (length 7, 0x06, codes in bytes 5 and 6).
 * Setting the port to IO-Link starts the sensor in PREOPERATE, the command OPERATE moves it on.
 */
public final class TmgMasterStandin extends UsbDeviceSide
{
    private static final byte CMD_SET_COMMAND = 0x01;
    private static final byte CMD_READ_REQ = 0x02;
    private static final byte CMD_WRITE_REQ = 0x03;
    private static final byte CMD_GET_MODE_EX = 0x0e;
    private static final byte CMD_SET_IOLINK_MODE = 0x0f;
    private static final byte FRAME_DATA = 0x09;
    private static final byte FRAME_ERROR = 0x06;

    private static final byte MODE_RESET = 0x00;
    private static final byte MODE_PREOP = 0x01;
    private static final byte MODE_OPERATE = 0x02;
    private static final byte COMMAND_OPERATE = 0x08;

    /** IO-Link error "index not available". */
    private static final byte ERROR_CODE = (byte) 0x80;
    private static final byte ADDITIONAL_CODE = 0x11;

    private final Map<Integer, byte[]> m_parameters = new HashMap<>();

    private byte m_mode = MODE_RESET;

    /**
     * A sensor with the given vendor and device id (direct parameter page 1, index 0) and product
     * name (index 0x12).
     */
    public TmgMasterStandin( int vendorId, int deviceId, String productName )
    {
        byte[] l_page1 = new byte[16];
        l_page1[7] = (byte) (vendorId >> 8);
        l_page1[8] = (byte) vendorId;
        l_page1[9] = (byte) (deviceId >> 16);
        l_page1[10] = (byte) (deviceId >> 8);
        l_page1[11] = (byte) deviceId;
        setParameter( 0x00, l_page1 );
        setParameter( 0x12, productName.getBytes( StandardCharsets.UTF_8 ) );
    }

    public synchronized void setParameter( int index, byte[] value )
    {
        m_parameters.put( index, value );
    }

    public synchronized byte[] getParameter( int index )
    {
        return m_parameters.get( index );
    }

    @Override
    protected synchronized void received( byte[] frame )
    {
        byte l_port = frame[4];
        switch( frame[3] )
        {
        case CMD_SET_IOLINK_MODE:
            m_mode = MODE_PREOP;
            answer( new byte[] { 6, 0, 2, CMD_SET_IOLINK_MODE, l_port, 0 } );
            break;
        case CMD_SET_COMMAND:
            if( frame[6] == COMMAND_OPERATE && m_mode == MODE_PREOP )
            {
                m_mode = MODE_OPERATE;
            }
            answer( new byte[] { 6, 0, 2, CMD_SET_COMMAND, l_port, 0 } );
            break;
        case CMD_GET_MODE_EX:
            // mode in byte 6, baud rate in byte 8 (2: 230400), sensor status in byte 9: state
            // known, connected, and preoperate or process data valid
            byte l_status = (byte) (0x81 | (m_mode == MODE_PREOP ? 0x02 : 0x08));
            answer( new byte[] { 15, 0, 2, CMD_GET_MODE_EX, l_port, 0, m_mode, 0, 2, l_status, 0, 0, 0, 0, 0 } );
            break;
        case CMD_READ_REQ:
            byte[] l_value = m_parameters.get( index( frame ) );
            if( l_value == null || frame[7] != 0 )
            {
                answer( new byte[] { 7, 0, 2, FRAME_ERROR, l_port, ERROR_CODE, ADDITIONAL_CODE } );
            }
            else
            {
                byte[] l_data = new byte[6 + l_value.length];
                l_data[0] = (byte) l_data.length;
                l_data[1] = (byte) (l_data.length >> 8);
                l_data[2] = 2;
                l_data[3] = FRAME_DATA;
                l_data[4] = l_port;
                l_data[5] = (byte) l_value.length;
                System.arraycopy( l_value, 0, l_data, 6, l_value.length );
                answer( l_data );
            }
            break;
        case CMD_WRITE_REQ:
            int l_index = index( frame );
            if( !m_parameters.containsKey( l_index ) || frame[7] != 0 )
            {
                answer( new byte[] { 7, 0, 2, FRAME_ERROR, l_port, ERROR_CODE, ADDITIONAL_CODE } );
            }
            else
            {
                byte[] l_written = new byte[frame[8] & 0xff];
                System.arraycopy( frame, 9, l_written, 0, l_written.length );
                m_parameters.put( l_index, l_written );
                answer( new byte[] { 6, 0, 2, CMD_WRITE_REQ, l_port, 0 } );
            }
            break;
        default:
            // a frame this master does not know goes unanswered
            break;
        }
    }

    /**
     * The index: low byte in byte 5, high byte in byte 6.
     */
    private static int index( byte[] frame )
    {
        return (frame[5] & 0xff) | (frame[6] & 0xff) << 8;
    }
}
