/*
 * Maps the text values of channel properties onto serial-line and byte-order enum constants for
 * SettingsFactory. Numeric values must match exactly, word values ignore case, and no value is
 * trimmed.
 */
package de.galrivio.sopas.scl.cola2;

import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.ByteOrder;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Stopbits;

final class Util {

    private Util() {
    };

    /**
     * Accepts only the eleven listed rates as exact decimal strings: "9600" gives _9600, while
     * "9600 " or null throws an IllegalArgumentException without a message.
     */
    static Baudrate resolveBaudrate(String baudrate) {

        Baudrate l_ret;
        if ("1200".equals(baudrate)) {
            l_ret = Baudrate._1200;
        } else if ("2400".equals(baudrate)) {
            l_ret = Baudrate._2400;
        } else if ("4800".equals(baudrate)) {
            l_ret = Baudrate._4800;
        } else if ("9600".equals(baudrate)) {
            l_ret = Baudrate._9600;
        } else if ("19200".equals(baudrate)) {
            l_ret = Baudrate._19200;
        } else if ("38400".equals(baudrate)) {
            l_ret = Baudrate._38400;
        } else if ("57600".equals(baudrate)) {
            l_ret = Baudrate._57600;
        } else if ("115200".equals(baudrate)) {
            l_ret = Baudrate._115200;
        } else if ("230400".equals(baudrate)) {
            l_ret = Baudrate._230400;
        } else if ("460800".equals(baudrate)) {
            l_ret = Baudrate._460800;
        } else if ("921600".equals(baudrate)) {
            l_ret = Baudrate._921600;
        } else {
            throw new IllegalArgumentException();
        }

        return l_ret;

    }

    /**
     * Only "5" through "8" are valid; any other text, null included, throws.
     */
    static Databits resolveDatabits(String databits) {

        Databits l_ret;
        if ("5".equals(databits)) {
            l_ret = Databits._5;
        } else if ("6".equals(databits)) {
            l_ret = Databits._6;
        } else if ("7".equals(databits)) {
            l_ret = Databits._7;
        } else if ("8".equals(databits)) {
            l_ret = Databits._8;
        } else {
            throw new IllegalArgumentException();
        }

        return l_ret;

    }

    /**
     * Compares ignoring case, so "Even" and "EVEN" both give EVEN; null matches nothing and
     * throws.
     */
    static Parity resolveParity(String parity) {

        Parity l_ret;
        if ("none".equalsIgnoreCase(parity)) {
            l_ret = Parity.NONE;
        } else if ("even".equalsIgnoreCase(parity)) {
            l_ret = Parity.EVEN;
        } else if ("odd".equalsIgnoreCase(parity)) {
            l_ret = Parity.ODD;
        } else {
            throw new IllegalArgumentException();
        }

        return l_ret;

    }

    /**
     * Only "1" and "2" are accepted; ignoring case changes nothing for these digits, and null
     * throws.
     */
    static Stopbits resolveStopbits(String stopbits) {

        Stopbits l_ret;
        if ("1".equalsIgnoreCase(stopbits)) {
            l_ret = Stopbits._1;
        } else if ("2".equalsIgnoreCase(stopbits)) {
            l_ret = Stopbits._2;
        } else {
            throw new IllegalArgumentException();
        }

        return l_ret;

    }

    /**
     * Never throws: "little_endian" in any case gives LITTLE_ENDIAN, and every other value gives
     * BIG_ENDIAN, including null from a missing BYTE_ORDER key.
     */
    static ByteOrder resolveByteOrder(String byteorder) {

        ByteOrder l_ret;
        if ("Little_Endian".equalsIgnoreCase(byteorder)) {
            l_ret = ByteOrder.LITTLE_ENDIAN;
        } else {
            l_ret = ByteOrder.BIG_ENDIAN;
        }

        return l_ret;

    }

}
