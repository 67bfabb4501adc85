package de.galrivio.sopas.scl.iolink;

import Serialio.SerialConfig;

import de.galrivio.iolink.communication.ConnectionId;
import de.galrivio.iolink.communication.TmgBoxConnection;
import de.galrivio.iolink.tmg.IoLinkMaster2;
import de.galrivio.iolink.tmg.common.DllInfo;
import de.galrivio.iolink.tmg.v2.MasterInfo;
import de.galrivio.iolink.tmg.v2.TmgException;
import de.galrivio.sopas.communication.cola.SerialPortProxy;

import java.io.IOException;
import java.util.List;

/**
 * <p>IOLinkUtils class.</p>
 *
 */
public class IOLinkUtils {

    /**
     * With the 50 ms pause after each empty lookup, the wait for the master gives up after about
     * 100 × 50 = 5000 ms plus lookup time.
     */
    private static final int GET_DEVICE_RETRIES = 100;

    /**
     * <p>getDLLInfo.</p>
     *
     * @return a {@link de.galrivio.iolink.tmg.common.DllInfo} object.
     */
    public static DllInfo getDLLInfo() {
        return IoLinkMaster2.getDllInfo();
    }
    
    /**
     * <p>getBoxVersion.</p>
     *
     * @param handle a int.
     * @return a {@link de.galrivio.iolink.tmg.v2.MasterInfo} object.
     * @throws de.galrivio.iolink.tmg.v2.TmgException if any.
     */
    public static MasterInfo getBoxVersion(final int handle) throws TmgException{
        return IoLinkMaster2.getMasterInfo(handle);
    }
    
    /**
     * <p>getBoxVersion.</p>
     *
     * @param portName a {@link java.lang.String} object.
     * @return a {@link de.galrivio.iolink.tmg.v2.MasterInfo} object.
     * @throws de.galrivio.iolink.tmg.v2.TmgException if any.
     */
    public static MasterInfo getBoxVersion(final String portName) throws TmgException {
        // The handle lives only for this call: it is opened on the named port, queried, then
        // destroyed.
        int l_handle = IoLinkMaster2.create(portName);
        try {
            return getBoxVersion(l_handle);
        } finally {
            IoLinkMaster2.destroy(l_handle);
        }
    }

    /**
     * <p>enableTransparentMode.</p>
     *
     * @param portName a {@link java.lang.String} object.
     * @param params a {@link de.galrivio.sopas.scl.iolink.TransparentModeParameters} object.
     * @return a long.
     * @throws de.galrivio.iolink.tmg.v2.TmgException if any.
     */
    public static long enableTransparentMode(final String portName,
                                             final TransparentModeParameters params) throws TmgException {
        int l_handle = IoLinkMaster2.create(portName);
        return enableTransparentMode(l_handle, params);
    }

    /**
     * <p>enableTransparentMode.</p>
     *
     * @param handle a int.
     * @param transParams a {@link de.galrivio.sopas.scl.iolink.TransparentModeParameters} object.
     * @return a long.
     * @throws de.galrivio.iolink.tmg.v2.TmgException if any.
     */
    public static long enableTransparentMode(final int handle,
                                             final TransparentModeParameters transParams) throws TmgException {
        // The arguments are positional and most are ints, so a swapped pair still compiles. Keep
        // this order matching the IoLinkMaster2 call. The baud rate must be non-null.
        return IoLinkMaster2.enableTransparentMode(handle,
                                                   transParams.getPowerDownTime(),
                                                   transParams.getPowerUpRecoveryTime(),
                                                   transParams.isInitiateWakeup(),
                                                   transParams.getWakeupReactionTime(),
                                                   transParams.getTransmissionFlags(),
                                                   transParams.getBaudrate().getBaudrate(),
                                                   transParams.getStartPatternLenth(),
                                                   transParams.getStartPatternWaitTime(),
                                                   transParams.getReturnPatternRecognitionActivationTime(),
                                                   transParams.getReturnPatternLength(),
                                                   transParams.getPowerDownAfterReturnTime(),
                                                   transParams.getStartingPattern(),
                                                   transParams.getReturnPattern());
    }

    /**
     * <p>disableTransparentMode.</p>
     *
     * @param portName a {@link java.lang.String} object.
     * @param params a {@link de.galrivio.sopas.scl.iolink.TransparentModeParameters} object.
     * @return a boolean.
     * @throws java.io.IOException if any.
     */
    public static boolean disableTransparentMode(final String portName,
                                                 final TransparentModeParameters params) throws IOException {
        boolean result = true;
        SerialPortProxy l_port = new SerialPortProxy();
        SerialConfig l_cfg = new SerialConfig(portName);
        // The bit rate comes from the same parameters used when transparent mode was enabled.
        l_cfg.setBitRate(params.getBaudrate().getBaudrate());
        l_cfg.setParity(2);
        l_cfg.setDataBits(3);
        l_cfg.setStopBits(0);
        l_cfg.setTxLen(64);
        l_port.setConfig(l_cfg);
        try {
            l_port.open();
            // The return pattern is written once, and the port is closed before the master is
            // looked for.
            try {
                l_port.putData(params.getReturnPattern());
            } finally {
                l_port.close();
            }

            // wait until the master shows up again as a connection
            int l_currentRetry = 0;
            while (l_currentRetry < GET_DEVICE_RETRIES) {
                List<ConnectionId> l_findConnectionIds = TmgBoxConnection.findConnectionIds();
                if (l_findConnectionIds.size() >= 1) {
                    for (ConnectionId l_connectionId : l_findConnectionIds) {
                        // Port names are compared case-insensitively.
                        if (l_connectionId.getConnectionString().toLowerCase().equals(portName.toLowerCase())) {
                            // Extra wait of three times powerDownAfterReturnTime in milliseconds,
                            // which is 3000 ms with the default of 1000.
                            Thread.sleep(3 * params.getPowerDownAfterReturnTime());
                            return result;
                        }
                    }
                }
                l_currentRetry++;
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the method then returns false.
            Thread.currentThread().interrupt();
        }
        
        // Reached only when the retry limit passes with no matching connection listed, or after an
        // interrupt.
        return false;
    }
}
