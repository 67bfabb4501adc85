/*
 * Routes all five report callbacks (variable read and write, method invoke, file read and write)
 * to one helper. That helper returns RETRY for any non-null exception and PASS otherwise. The
 * class keeps no state, so retries have no limit.
 */
package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;

import java.io.IOException;
import java.util.List;

/**
 * Observer of {@link ConnectionObserver.Strategy#FAIL_NEVER}: every failed access to a device item is
 * retried until it succeeds.
 */
final class FailNeverObserver extends ConnectionObserver {

    FailNeverObserver() {
    }

    @Override
    public Instruction reportReadVariable(List<Integer> hub, IDAVariable variable, IDANode value, DAException exception) {
        return retryOnFailure(exception);
    }

    @Override
    public Instruction reportWriteVariable(List<Integer> hub, IDAVariable variable, IDANode value, DAException exception) {
        return retryOnFailure(exception);
    }

    @Override
    public Instruction reportInvokeMethod(List<Integer> hub, IDAMethod method, IDANode parameter, IDANode result, DAException exception) {
        return retryOnFailure(exception);
    }

    @Override
    public Instruction reportReadFile(List<Integer> hub, IDAFile file, IOException exception) {
        return retryOnFailure(exception);
    }

    @Override
    public Instruction reportWriteFile(List<Integer> hub, IDAFile file, IOException exception) {
        return retryOnFailure(exception);
    }

    /**
     * Takes Exception so that DAException and IOException reports can share it. The hub, the item
     * and the value arguments of every callback are ignored.
     */
    private static Instruction retryOnFailure(Exception exception) {
        return (exception != null) ? Instruction.RETRY : Instruction.PASS;
    }
}
