/*
 * Decides, for each variable read or write report, whether to pass, retry or throw. It counts
 * consecutive failures of one variable at one hub address. A success clears the count, and a
 * failure of a different variable or hub starts it again at one. The only state is one counter and
 * the last key, so when failures of two variables take turns, each failure restarts the count.
 */
package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;

import java.util.List;

/**
 * Observer of {@link ConnectionObserver.Strategy#FAIL_IMMEDIATELY}: a failed variable access is tried
 * a second time, a second failure of the same variable is thrown.
 */
final class FailImmediatelyObserver extends ConnectionObserver {

    private static final int MAX_TRIES = 2;
    private int m_failCount;
    private String m_lastElementName;
    private List<Integer> m_lastHubAddress;

    FailImmediatelyObserver() {
        reset();
    }

    @Override
    public Instruction reportReadVariable(List<Integer> hubAddress, IDAVariable variable, IDANode value, DAException e) {
        return report0(hubAddress, variable, e);
    }

    @Override
    public Instruction reportWriteVariable(List<Integer> hubAddress, IDAVariable variable, IDANode value, DAException e) {
        return report0(hubAddress, variable, e);
    }

    private Instruction report0(List<Integer> hubAddress, IDAVariable element, DAException e) {
        if (e == null) {
            reset();
            return Instruction.PASS;
        }
        // Example: A fails at hub [1], so the count is 1 and RETRY is returned. A fails again at
        // [1], so the count is 2, reaches MAX_TRIES and THROW is returned. After a reset
        // m_lastHubAddress is null, so the next failure takes the else branch.
        if (hubAddress.equals(m_lastHubAddress) && element.getName().equals(m_lastElementName)) {
            m_failCount++;
        } else {
            m_lastHubAddress = hubAddress;
            m_lastElementName = element.getName();
            m_failCount = 1;
        }
        if (m_failCount >= MAX_TRIES) {
            // State is cleared before throwing, so the next access of that variable starts from
            // zero.
            reset();
            return Instruction.THROW;
        }
        return Instruction.RETRY;
    }

    private void reset() {
        m_lastHubAddress = null;
        m_lastElementName = null;
        m_failCount = 0;
    }
}
