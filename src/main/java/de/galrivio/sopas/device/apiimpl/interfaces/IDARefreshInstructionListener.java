package de.galrivio.sopas.device.apiimpl.interfaces;

import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAVariable;

/**
 * Told when the refresh instruction in force for a variable or an event changes.
 */
public interface IDARefreshInstructionListener {

	/**
	 * @param instruction
	 *            the instruction now in force, null when the variable needs no refresh
	 */
	void currentRefreshInstructionChanged(IDAVariable variable, DARefreshInstruction instruction);

	/**
	 * @param instruction
	 *            DARefreshInstruction.EVENT while the event has listeners, else null
	 */
	void currentRefreshInstructionChanged(IDAEvent event, DARefreshInstruction instruction);
}
