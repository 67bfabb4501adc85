package javax.comm;

import java.util.TooManyListenersException;

/**
 * An RS-232 port.
 */
public abstract class SerialPort extends CommPort {

    public static final int STOPBITS_1 = 1;

    public static final int PARITY_EVEN = 2;

    public static final int FLOWCONTROL_RTSCTS_IN = 1;
    public static final int FLOWCONTROL_RTSCTS_OUT = 2;
    public static final int FLOWCONTROL_XONXOFF_IN = 4;
    public static final int FLOWCONTROL_XONXOFF_OUT = 8;

    /**
     * @param baud     bits per second.
     * @param dataBits 5 to 8.
     * @param stopBits {@link #STOPBITS_1} or 2.
     * @param parity   0 none, 1 odd, {@link #PARITY_EVEN}, 3 mark, 4 space.
     */
    public abstract void setSerialPortParams(int baud, int dataBits, int stopBits, int parity)
        throws UnsupportedCommOperationException;

    public abstract void addEventListener(SerialPortEventListener listener) throws TooManyListenersException;

    public abstract void notifyOnDataAvailable(boolean enable);
}
