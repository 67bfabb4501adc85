/*
 * Ranks user levels by number, from RUN at 0 up to DEVELOPER at 7, with READONLY at 127. A fixed
 * set of instances is built once and indexed by number in a read-only map, so fromInteger turns a
 * number back into its level. Equality, hashing and ordering all go by the number alone.
 */
package de.galrivio.sopas.device.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DAUserLevel implements Comparable<DAUserLevel> {

	public static final DAUserLevel RUN = new DAUserLevel(0, "run");
	public static final DAUserLevel OPERATOR = new DAUserLevel(1, "operator");
	public static final DAUserLevel MAINTENANCE = new DAUserLevel(2, "maintenance");
	public static final DAUserLevel AUTHORIZEDCLIENT = new DAUserLevel(3, "authorized client");
	public static final DAUserLevel SERVICE = new DAUserLevel(4, "service");
	public static final DAUserLevel SICKSERVICE = new DAUserLevel(5, "sick service");
	public static final DAUserLevel PRODUCTION = new DAUserLevel(6, "production");
	public static final DAUserLevel DEVELOPER = new DAUserLevel(7, "developer");
	public static final DAUserLevel READONLY = new DAUserLevel(127, "read only");

	/**
	 * Holds nine entries, one per constant, keyed by intValue. No two constants share a number, so
	 * no entry overwrites another.
	 */
	private static final Map<Integer, DAUserLevel> USERLEVEL_BY_ORDER;

	static {
		Map<Integer, DAUserLevel> l_userLevels = new HashMap<Integer, DAUserLevel>(9);
		l_userLevels.put(RUN.intValue(), RUN);
		l_userLevels.put(OPERATOR.intValue(), OPERATOR);
		l_userLevels.put(MAINTENANCE.intValue(), MAINTENANCE);
		l_userLevels.put(AUTHORIZEDCLIENT.intValue(), AUTHORIZEDCLIENT);
		l_userLevels.put(SERVICE.intValue(), SERVICE);
		l_userLevels.put(SICKSERVICE.intValue(), SICKSERVICE);
		l_userLevels.put(PRODUCTION.intValue(), PRODUCTION);
		l_userLevels.put(DEVELOPER.intValue(), DEVELOPER);
		l_userLevels.put(READONLY.intValue(), READONLY);
		USERLEVEL_BY_ORDER = Collections.unmodifiableMap(l_userLevels);
	}

	private final int m_value;

	private final String m_name;

	/**
	 * Returns null for any number without a level, for example 8 or 126.
	 */
	public static DAUserLevel fromInteger(int integer) {
		return USERLEVEL_BY_ORDER.get(integer);
	}

	private DAUserLevel(int value, String name) {
		m_value = value;
		m_name = name;
	}

	public int intValue() {
		return m_value;
	}

	@Override
	public int compareTo(DAUserLevel other) {
		// Negative when this level ranks lower; for example, OPERATOR against SERVICE gives 1 - 4
		// = -3.
		return this.intValue() - other.intValue();
	}
	
	@Override
	public int hashCode() {
		return intValue();
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj != null) {
			try {
				// A non-DAUserLevel argument makes the cast throw, and the catch turns that into
				// false.
				result = this == obj || intValue() == ((DAUserLevel) obj).intValue();
			} catch (ClassCastException cce) {
				result = false;
			}
		}
		return result;
	}
	
	@Override
	public String toString() {
		return "[DAUserLevel " + m_name + "]";
	}
}
