package de.galrivio.hiperface.usbbox.common;

/**<p>
 * Lists all baud rates supported for the USB box connection.
 * The NONE value is not used for baud rate but serves as 
 * identifier for the factory method {@link #fromBaudRate(int)}.
 * </p>
 *
 */
public enum UsbBaudRate
{
    /**
     * getBaudRate returns -1 for this value.
     */
    NONE(-1),
    _9600(9600),
    _115200(115200);
    
    private final int m_baudRate;
    
    private UsbBaudRate(int baudRate)
    {
        m_baudRate = baudRate;
    }
    
    public int getBaudRate()
    {
        return m_baudRate;
    }
    
    /**
     * Unknown rates map to NONE rather than to null or an exception, so callers must check for
     * NONE.
     */
    public static UsbBaudRate fromBaudRate(int baudRate)
    {
        UsbBaudRate rate;
        switch (baudRate)
        {
            case 9600:
                rate = _9600;
                break;
                
            case 115200:
                rate = _115200;
                break;
            
            default:
                rate = NONE;
                break;
        }
        
        return rate;
    }
}
