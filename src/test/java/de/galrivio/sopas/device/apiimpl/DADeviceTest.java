/*
 * Tests DADevice's item cache, user-level list and listener handling through a minimal subclass.
 * TestDevice hands a fixed array of user-level numbers to the base class. It initialises the base
 * class with a factory that logs every requested name and builds an event only for "Known". The
 * remaining overrides return fixed values, so the base class can be built without a real device.
 */
package de.galrivio.sopas.device.apiimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.galrivio.sopas.device.api.DADeviceListener;
import de.galrivio.sopas.device.api.DADeviceMode;
import de.galrivio.sopas.device.api.DAProgressListener;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAChannelInfo;
import de.galrivio.sopas.device.api.IDACondition;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAJob;
import de.galrivio.sopas.device.api.IDALegacyMethodRegister;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.apiimpl.interfaces.IDAItemFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class DADeviceTest {

	/** Names the factory was asked for, in order. */
	private final List<String> m_created = new ArrayList<String>();

	/**
	 * m_created is declared above this field, so field initialisation order makes it exist before
	 * the device and its factory are built. The repeated 1 and the 8 are the cases getUserLevels
	 * has to drop.
	 */
	private final TestDevice m_device = new TestDevice(new int[] { 3, 0, 1, 1, 8 });

	@Test
	public void itemIsMadeOnceAndThenTakenFromTheCache() {
		// The first request for "Known" goes to the factory, and the result is cached.
		final IDAEvent l_event = m_device.getEvent("Known");

		assertSame(l_event, m_device.getEvent("Known"));
		// The factory returns null for this name, and a null is not cached, so each lookup asks
		// the factory again.
		assertNull(m_device.getEvent("Unknown"));
		assertNull(m_device.getEvent("Unknown"));
		// an unknown name is asked for again, a known one is not
		assertEquals(Arrays.asList("Known", "Unknown", "Unknown"), m_created);
	}

	@Test
	public void userLevelsLeaveOutUnknownNumbersAndDuplicates() {
		// Five numbers give three levels: the second 1 is a duplicate, and 8 yields no level.
		assertEquals(Arrays.asList(DAUserLevel.AUTHORIZEDCLIENT, DAUserLevel.RUN, DAUserLevel.OPERATOR),
				m_device.getUserLevels());
	}

	@Test
	public void onlyRegisteredListenersHearChanges() {
		final List<String> l_heard = new ArrayList<String>();
		final DADeviceListener l_listener = new DADeviceListener() {
			@Override
			public void onlineChanged(final IDADevice device, final boolean online) {
				l_heard.add("online " + online);
			}

			@Override
			public void userLevelChanged(final IDADevice device, final DAUserLevel userLevel) {
				l_heard.add("level " + userLevel.intValue());
			}

			@Override
			public void exclusiveAccessChanged(final IDADevice device, final boolean exclusiveAccess) {
				l_heard.add("exclusive " + exclusiveAccess);
			}
		};
		m_device.addDeviceListener(l_listener);
		m_device.fireOnlineChanged(false);
		// SERVICE's intValue is 4, which the listener records as "level 4".
		m_device.fireUserLevelChanged(DAUserLevel.SERVICE);
		m_device.fireExclusiveAccessChanged(true);
		m_device.removeDeviceListener(l_listener);
		// Fired after removal, so the expected list has no "online true".
		m_device.fireOnlineChanged(true);

		assertEquals(Arrays.asList("online false", "level 4", "exclusive true"), l_heard);
	}

	/** Makes events for the name "Known" only. */
	private final class Factory implements IDAItemFactory {

		@Override
		public IDAEvent createEvent(final String name) {
			m_created.add(name);
			// TestEvent comes from DARefreshTest; any other name yields null.
			return "Known".equals(name) ? new DARefreshTest.TestEvent() : null;
		}

		@Override
		public IDAVariable createVariable(final String name) {
			return null;
		}

		@Override
		public IDAMethod createMethod(final String name) {
			return null;
		}

		@Override
		public IDAFile createFile(final String name) {
			return null;
		}

		@Override
		public IDACondition createCondition(final String name) {
			return null;
		}

		@Override
		public IDABlock createBlock(final String name) {
			return null;
		}

		@Override
		public IDABank createBank(final String bankID) {
			return null;
		}
	}

	private final class TestDevice extends DADevice {

		private final int[] m_userLevels;

		TestDevice(final int[] userLevels) {
			// Assigned before initialize, so the array is already in place if initialisation calls
			// getListOfUserLevels.
			m_userLevels = userLevels;
			initialize(new Factory());
		}

		@Override
		protected int[] getListOfUserLevels() {
			return m_userLevels;
		}

		/**
		 * Fixed answers: the device is always online, at level RUN and synchronous; the other
		 * queries return null or false.
		 */
		@Override
		public boolean isOnline() {
			return true;
		}

		@Override
		public IDAChannelInfo getChannelInfo() {
			return null;
		}

		@Override
		public IDALegacyMethodRegister getMethodRegister() {
			return null;
		}

		@Override
		public DAUserLevel getUserLevel() {
			return DAUserLevel.RUN;
		}

		@Override
		public boolean login(final DAUserLevel userLevel, final String password) {
			return false;
		}

		@Override
		public void logout() {
		}

		@Override
		public Long getUID() {
			return null;
		}

		@Override
		public InputStream getCID() {
			return null;
		}

		@Override
		public void obtainExclusiveAccess() {
		}

		@Override
		public boolean hasExclusiveAccess() {
			return false;
		}

		@Override
		public void releaseExclusiveAccess() {
		}

		@Override
		public boolean isSynchron() {
			return true;
		}

		@Override
		public Collection<? extends IDAJob> executeJobs(final Collection<? extends IDAJob> jobs,
				final DAProgressListener progressListener) {
			// Returns the jobs unchanged, without running them.
			return jobs;
		}

		@Override
		public void setDeviceMode(final DADeviceMode mode) {
		}
	}
}
