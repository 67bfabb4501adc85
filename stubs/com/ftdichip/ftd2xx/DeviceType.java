/*
 * Stand-in for the FTDI D2XX Java wrapper (com.ftdichip.ftd2xx), which no registry serves. Only the
 * members the project calls are here. Devices are not USB hardware: a test or program plugs one in
 * with Service.plug and gives the streams of the device side; the project then moves its bytes
 * through them.
 */
package com.ftdichip.ftd2xx;

/**
 * The chip of a device.
 */
public enum DeviceType {
    FT_DEVICE_232R,
    FT_DEVICE_2232C
}
