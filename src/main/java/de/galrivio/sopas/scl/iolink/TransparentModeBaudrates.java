package de.galrivio.sopas.scl.iolink;

/**
 * Baud rates of the transparent mode of an IO-Link master; {@link #getBaudrate()} gives the rate
 * handed to the master and to the serial port.
 */
public enum TransparentModeBaudrates {
    _9600BAUD(9600),
    _19200BAUD(19200),
    _38400BAUD(38400),
    _57600BAUD(57600),
    _115200BAUD(115200);

    private final int m_baudrate;

    private TransparentModeBaudrates(final int baudrate) {
        m_baudrate = baudrate;
    }

    public int getBaudrate() {
        return m_baudrate;
    }
}
