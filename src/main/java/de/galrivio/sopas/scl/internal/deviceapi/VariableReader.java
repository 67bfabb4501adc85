package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.ConnectionObserver;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;

import java.util.List;

/**
 * <p>
 * An instance of this helper class knows how to read a variable, single or
 * cyclic.
 * </p>
 *
 */
public final class VariableReader {

    /**
     * <p>
     * Strategy used for reading.<br>
     * SINGLE: The variable has been read once.<br>
     * CYCLIC: The variable has been read cyclically.
     * </p>
     *
     */
    public enum Strategy {
        SINGLE, CYCLIC
    }

    /**
     * <p>
     * Reads a variable and reports the result to the registered observer, which
     * decides whether the value is returned, the exception is thrown or the
     * read is repeated.
     * </p>
     *
     * @param pContext
     *          Context of the device
     * @param pFacade
     *          Facade instance for the variable to read
     * @param pDelegate
     *          Variable that is actually read
     * @param pStrategy
     *          Strategy we use to read. The reporting differs slightly.
     * @return This method returns the result of the variable read.
     * @throws DAException
     *           If a timeout or any other error occurred.
     */
    public IDANode readVariable(IDeviceContext pContext, IDAVariable pFacade,
            IDAVariable pDelegate, Strategy pStrategy) throws DAException {
        // Repeats the read until the observer answers PASS or THROW. Any other instruction starts
        // a new attempt, and the number of attempts is not limited.
        while(true) {
            // Reset on every pass so that a value or exception from an earlier attempt never
            // reaches the observer or the caller.
            DAException l_ex = null;
            IDANode l_value = null;
            try {
                // only read values if we are online
                if(pContext.getOnlineState()) {
                    // read
                    l_value = pDelegate.read();
                } else {
                    // we're not online! -> exception
                    throw new DAException("The device " +
                        pContext.getDeviceInfo() + " has the online state " +
                        pContext.getOnlineState() +
                        "(Strategy: " + pStrategy + ")." +
                        " Reading a variable is not permitted.");
                }
            } catch(DAException e) {
                // The offline exception and read failures are both caught here. The observer then
                // sees every failure instead of it leaving the method directly.
                l_ex = e;
            }
            // report
            ConnectionObserver l_observer = pContext.getConnectionObserver();
            // Without an observer there is exactly one attempt, and it behaves like a plain read:
            // the exception propagates, otherwise the value is returned.
            if(l_observer == null) {
                // reporting was not requested
                if(l_ex != null) {
                    throw l_ex;
                } else {
                    return l_value;
                } // if
            } // if
            List<Integer> l_hubAddress =
                    Util.fromHubAddress(pContext.getHubAddress());
            ConnectionObserver.Instruction l_instruction;
            // The strategy only chooses which observer report method is called. The read itself is
            // the same for both.
            if(pStrategy == Strategy.SINGLE) {
                l_instruction = l_observer.reportReadVariable(l_hubAddress,
                        pFacade, l_value, l_ex);
            } else if(pStrategy == Strategy.CYCLIC) {
                l_instruction = l_observer.reportCyclicTransfer(l_hubAddress,
                        pFacade, l_value, l_ex);
            } else {
                // A null strategy, or a constant added to Strategy without its own branch, ends
                // here.
                throw new IllegalStateException();
            } // if-else
            // evaluate instruction
            switch(l_instruction) {
            // PASS returns the value as read. After a failed read this is null and the exception
            // is dropped.
            case PASS:
                return l_value;
            // THROW after a successful read returns the value, as there is nothing to throw.
            case THROW:
                if(l_ex != null) {
                    throw l_ex;
                } // if
                return l_value;
            default:
                // any other instruction: read again
            }
        }
    }

    /**
     * <p>
     * Reads a variable as bytes and reports the result to the registered
     * observer, which decides whether the value is returned, the exception is
     * thrown or the read is repeated.
     * </p>
     *
     * @param pContext
     *          Context of the device
     * @param pFacade
     *          Facade instance for the variable to read
     * @param pDelegate
     *          Variable that is actually read
     * @param pStrategy
     *          Strategy we use to read. The reporting differs slightly.
     * @return This method returns the result of the variable read.
     * @throws DAException
     *           If a timeout or any other error occurred.
     */
    public byte[] readVariableAsBytes(IDeviceContext pContext,
            IDAVariable pFacade, IDAVariable pDelegate, Strategy pStrategy)
            throws DAException {
        // Same retry protocol as readVariable, but the delegate is read as raw bytes and the byte
        // report methods of the observer are used.
        while(true) {
            DAException l_ex = null;
            byte[] l_value = null;
            try {
                // only read values if we are online
                if(pContext.getOnlineState()) {
                    // read
                    l_value = pDelegate.readAsBytes();
                } else {
                    // we're not online! -> exception
                    throw new DAException("The device " + pContext.getDeviceInfo() + " has the online state " +
                        pContext.getOnlineState() + "(Strategy: " + pStrategy + ")." +
                        " Reading a variable is not permitted.");
                }
            } catch(DAException e) {
                l_ex = e;
            }
            // report
            ConnectionObserver l_observer = pContext.getConnectionObserver();
            if(l_observer == null) {
                // reporting was not requested
                if(l_ex != null) {
                    throw l_ex;
                } else {
                    return l_value;
                } // if
            } // if
            List<Integer> l_hubAddress =
                    Util.fromHubAddress(pContext.getHubAddress());
            ConnectionObserver.Instruction l_instruction;
            if(pStrategy == Strategy.SINGLE) {
                l_instruction =
                        l_observer.reportReadVariableAsBytes(l_hubAddress,
                                pFacade, l_value, l_ex);
            } else if(pStrategy == Strategy.CYCLIC) {
                l_instruction =
                        l_observer.reportCyclicTransferAsBytes(l_hubAddress,
                                pFacade, l_value, l_ex);
            } else {
                // Reached only with a null strategy or an unhandled Strategy constant.
                throw new IllegalStateException();
            } // if-else
            // evaluate instruction
            switch(l_instruction) {
            case PASS:
                return l_value;
            case THROW:
                if(l_ex != null) {
                    throw l_ex;
                } // if
                return l_value;
            default:
                // any other instruction: read again
            }
        }
    }
}
