package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.IDACidItem;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.apiimpl.interfaces.IDARefreshInstructionListener;
import de.galrivio.sopas.utils.ListenerSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the refresh instructions given for one variable or event and tells its listeners the
 * instruction in force whenever that changes: the shortest cyclic period if any cyclic instruction
 * is given, else EVENT if an event instruction is given, else null. An instruction given twice
 * must be removed twice.
 */
public final class DARefreshCalculator {

	private final IDACidItem m_item;
	private final List<DARefreshInstruction> m_instructions = new ArrayList<DARefreshInstruction>();
	private final RefreshInstructionListenerSupport m_listeners = new RefreshInstructionListenerSupport();
	private DARefreshInstruction m_current;

	DARefreshCalculator(final IDAVariable variable) {
		m_item = variable;
	}

	DARefreshCalculator(final IDAEvent event) {
		m_item = event;
	}

	public void addRefreshInstructionListener(final IDARefreshInstructionListener listener) {
		m_listeners.addListener(listener);
	}

	synchronized void addRefreshInstruction(final DARefreshInstruction instruction) {
		m_instructions.add(instruction);
		update();
	}

	synchronized void removeRefreshInstruction(final DARefreshInstruction instruction) {
		if (m_instructions.remove(instruction)) {
			update();
		}
	}

	private void update() {
		DARefreshInstruction l_new = null;
		for (final DARefreshInstruction l_instruction : m_instructions) {
			if (DARefreshInstruction.EVENT.equals(l_instruction)) {
				if (l_new == null) {
					l_new = l_instruction;
				}
			} else if (l_new == null || DARefreshInstruction.EVENT.equals(l_new)
					|| l_instruction.getPeriod() < l_new.getPeriod()) {
				l_new = l_instruction;
			}
		}
		if (l_new == null ? m_current != null : !l_new.equals(m_current)) {
			m_current = l_new;
			m_listeners.fireChanged(l_new);
		}
	}

	private final class RefreshInstructionListenerSupport extends ListenerSupport<IDARefreshInstructionListener> {

		void fireChanged(final DARefreshInstruction instruction) {
			for (final IDARefreshInstructionListener l_listener : getListeners()) {
				if (m_item instanceof IDAVariable) {
					l_listener.currentRefreshInstructionChanged((IDAVariable) m_item, instruction);
				} else {
					l_listener.currentRefreshInstructionChanged((IDAEvent) m_item, instruction);
				}
			}
		}
	}
}
