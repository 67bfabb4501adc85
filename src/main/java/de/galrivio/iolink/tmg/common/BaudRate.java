/*
 * Maps the driver's integer baud-rate codes to named rates.
 */
package de.galrivio.iolink.tmg.common;

import de.galrivio.iolink.tmg.v2.TmgException;

public enum BaudRate {

    _19200,
    _38400,
    _230400;

    /**
     * Codes 0, 1 and 2 map in order; any other value throws TmgException.
     */
    public static BaudRate fromNative(int value) throws TmgException {
        switch(value){
            case 0: return _19200;
            case 1: return _38400;
            case 2: return _230400;
            default:
                String l_msg = String.format("Unknown Value from driver: %d is not a supported BaudRate.", value);
                throw new TmgException(l_msg);
        }
    }
}
