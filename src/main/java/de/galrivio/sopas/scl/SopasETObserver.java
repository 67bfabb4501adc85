package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;

import java.util.List;

/**
 * Observer which handles connection problems by retrying. An error reported for a variable leads to RETRY; once the
 * same variable on the same hub address has failed three times consecutively, THROW is returned. Successful calls
 * reset all counters.
 */
final class SopasETObserver extends ConnectionObserver {

	/**
	 * Number of consecutive failures of one variable on one hub address that turns RETRY into
	 * THROW.
	 */
	private static final int MAX_FAIL_COUNT = 3;
    private int m_failCount;
    private String m_lastElementName;
    private List< Integer > m_lastHubAdress;

    SopasETObserver() {
        reset();
    }

    @Override
	public Instruction reportReadVariable(List< Integer > hubAddress, IDAVariable variable, IDANode value, DAException e) {
        return report0(hubAddress, variable, e);
    }

    @Override
	public Instruction reportWriteVariable(List< Integer > hubAddress, IDAVariable variable, IDANode value, DAException e) {
        return report0(hubAddress, variable, e);
    }

    private Instruction report0(List< Integer > hubAdress, IDAVariable element, DAException e) {
        Instruction instruction;
        if (e != null) {
            // A failure extends the run only if hub address and variable name equal the previous
            // failure. After reset the stored address is null, so equals is false and a new run
            // starts at one.
            if (hubAdress.equals(m_lastHubAdress) && element.getName().equals(m_lastElementName)) {
                m_failCount++;
                // With a limit of 3, the first two failures return RETRY and the third returns
                // THROW.
                if (m_failCount >= MAX_FAIL_COUNT) {
                    // The counters are cleared before throwing, so the next failure starts a new
                    // run at one.
                    reset();
                    return Instruction.THROW;
                }
            } else {
                m_lastHubAdress = hubAdress;
                m_lastElementName = element.getName();
                m_failCount = 1;
            }
            instruction = Instruction.RETRY;
        } else {
            // Any success clears the run, even one for a different variable or hub address.
            reset();
            instruction = Instruction.PASS;
        }
        return instruction;
    }

    private void reset() {
        m_lastHubAdress = null;
        m_lastElementName = null;
        m_failCount = 0;
    }
}
