/*
 * Checks how the refresh calculator behind a DAEvent reports changes of its current refresh
 * instruction. The constructor registers one listener that records every instruction told for the
 * event in m_told and fails on any notification for a variable. Each test then drives the event or
 * its calculator and compares m_told with the expected sequence. TestEvent only opens the
 * protected calculator and fire method of DAEvent.
 */
package de.galrivio.sopas.device.apiimpl;

import static org.junit.Assert.assertEquals;

import de.galrivio.sopas.device.api.DAEventListener;
import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.apiimpl.interfaces.IDARefreshInstructionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DARefreshTest {

	/** The instructions told to the refresh listener, in order. */
	private final List<DARefreshInstruction> m_told = new ArrayList<DARefreshInstruction>();

	/**
	 * JUnit 4 makes a new test instance per test method, so each test starts with a fresh event,
	 * calculator and empty m_told.
	 */
	private final TestEvent m_event = new TestEvent();

	public DARefreshTest() {
		m_event.calculator().addRefreshInstructionListener(new IDARefreshInstructionListener() {
			@Override
			public void currentRefreshInstructionChanged(final IDAVariable variable,
					final DARefreshInstruction instruction) {
				// Only the event is in play here, so a notification for a variable fails the test
				// at once.
				throw new AssertionError("told for a variable");
			}

			@Override
			public void currentRefreshInstructionChanged(final IDAEvent event, final DARefreshInstruction instruction) {
				m_told.add(instruction);
			}
		});
	}

	@Test
	public void eventAsksForEventRefreshWhileItHasListeners() {
		final List<IDANode> l_received = new ArrayList<IDANode>();
		final DAEventListener l_first = new DAEventListener() {
			@Override
			public void eventReceived(final IDAEvent event, final IDANode value) {
				l_received.add(value);
			}
		};
		final DAEventListener l_second = new DAEventListener() {
			@Override
			public void eventReceived(final IDAEvent event, final IDANode value) {
			}
		};

		m_event.addEventListener(l_first);
		m_event.addEventListener(l_second);
		// With l_first and l_second registered, the first addition has already told EVENT; this
		// fire reaches l_first once.
		m_event.fire(null);
		// l_second still listens, so removing l_first tells nothing; only removing the last
		// listener tells null.
		m_event.removeEventListener(l_first);
		m_event.fire(null);
		m_event.removeEventListener(l_second);

		assertEquals(Arrays.asList(DARefreshInstruction.EVENT, null), m_told);
		// The second fire comes after l_first is removed, so l_first has received exactly one
		// value.
		assertEquals(1, l_received.size());
	}

	@Test
	public void shortestCycleWinsOverLongerCyclesAndEvent() {
		final DARefreshCalculator l_calculator = m_event.calculator();
		l_calculator.addRefreshInstruction(DARefreshInstruction.EVENT);
		l_calculator.addRefreshInstruction(DARefreshInstruction.getCyclicInstance(500));
		l_calculator.addRefreshInstruction(DARefreshInstruction.getCyclicInstance(100));
		// The second 100 changes nothing and tells nothing. Trace: EVENT, then 500 wins over
		// EVENT, then 100 wins over 500. Removing one 100 leaves the other, so nothing is told.
		// Removing the second 100 falls back to 500, and removing 500 falls back to EVENT.
		l_calculator.addRefreshInstruction(DARefreshInstruction.getCyclicInstance(100));
		l_calculator.removeRefreshInstruction(DARefreshInstruction.getCyclicInstance(100));
		l_calculator.removeRefreshInstruction(DARefreshInstruction.getCyclicInstance(100));
		l_calculator.removeRefreshInstruction(DARefreshInstruction.getCyclicInstance(500));

		assertEquals(Arrays.asList(DARefreshInstruction.EVENT, DARefreshInstruction.getCyclicInstance(500),
				DARefreshInstruction.getCyclicInstance(100), DARefreshInstruction.getCyclicInstance(500),
				DARefreshInstruction.EVENT), m_told);
	}

	static final class TestEvent extends DAEvent {

		DARefreshCalculator calculator() {
			return getRefreshCalculator();
		}

		void fire(final IDANode value) {
			fireEventReceived(value);
		}

		@Override
		public String getName() {
			return "TestEvent";
		}

		@Override
		public boolean isAvailable() {
			return true;
		}

		@Override
		public IDANode createValue() {
			return null;
		}
	}
}
