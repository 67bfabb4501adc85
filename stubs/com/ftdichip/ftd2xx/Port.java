/*
 * Stand-in for the FTDI D2XX Java wrapper (com.ftdichip.ftd2xx), which no registry serves. Only the
 * members the project calls are here. Devices are not USB hardware: a test or program plugs one in
 * with Service.plug and gives the streams of the device side; the project then moves its bytes
 * through them.
 */
package com.ftdichip.ftd2xx;

/**
 * The serial settings of an open device.
 */
public class Port {

    private final Device device;

    Port(Device device) {
        this.device = device;
    }

    public void setBaudRate(int baudRate) throws FTD2xxException {
        if (baudRate <= 0) {
            throw new IllegalArgumentException("Illegal baud rate: " + baudRate);
        }
        device.checkOpen();
        device.baudRate = baudRate;
    }

    public void setDataCharacteristics(DataBits dataBits, StopBits stopBits, Parity parity) throws FTD2xxException {
        device.checkOpen();
        device.dataBits = dataBits;
        device.stopBits = stopBits;
        device.parity = parity;
    }

    public void setFlowControl(FlowControl flowControl) throws FTD2xxException {
        device.checkOpen();
        device.flowControl = flowControl;
    }
}
