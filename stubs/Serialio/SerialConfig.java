/*
 * Stand-in for the Serialio serial port library, which no registry serves. Only the members the
 * project calls are here. Ports are not COM ports: a test or program plugs a device in under a
 * port name with SerialPortLocal.plug and gives the streams of the device side; the project then
 * moves its bytes through them.
 */
package Serialio;

/**
 * Settings of a port, in the library's codes: the bit rate as an index into 110, 150, 300, 600,
 * 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200, 230400, 460800, 921600 (or the rate
 * itself), data bits 0..3 for 5..8, stop bits 0 for one and 1 for two, parity 0 none, 1 odd, 2
 * even, 3 mark, 4 space, and the handshake as bit flags.
 */
public class SerialConfig {

    private String portName;
    private int bitRate = 7;
    private int dataBits = 3;
    private int stopBits;
    private int parity;
    private int handshake;
    private int rxLen = 4096;
    private int txLen = 4096;

    public SerialConfig() {
    }

    public SerialConfig(String portName) {
        this.portName = portName;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getDataBits() {
        return dataBits;
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public int getStopBits() {
        return stopBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public int getParity() {
        return parity;
    }

    public void setParity(int parity) {
        this.parity = parity;
    }

    public int getHandshake() {
        return handshake;
    }

    public void setHandshake(int handshake) {
        this.handshake = handshake;
    }

    public int getRxLen() {
        return rxLen;
    }

    public void setRxLen(int rxLen) {
        this.rxLen = rxLen;
    }

    public int getTxLen() {
        return txLen;
    }

    public void setTxLen(int txLen) {
        this.txLen = txLen;
    }
}
