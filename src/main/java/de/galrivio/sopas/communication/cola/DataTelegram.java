package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.HubAddress;

/**
 * DataTelegram is the abstraction of an application
 * layer telegram. The parts are: <ul> <li>CoLa Request Method (e.g. R, E, S, W)</li> <li>SOPAS Object Index or Name</li>
 * <li>Data (optional)</li> </ul>
 *
 */
public final class DataTelegram extends CoLaTelegram {
	/**
	 * SOPAS Index, equals '-1' if SOPAS Name is valid
	 */
	public final int m_sopasIndex;

	/**
	 * SOPAS Name, equals 'null' if SOPAS Index is valid
	 */
	public final String m_sopasName;

	/**
	 * Data as sent in the body.
	 */
	public final ByteBuffer m_data;

	/**
	 * Construct data telegram by Sopas index (for Indexed Method access)
	 *
	 * @param action
	 *            CoLa action to be used
	 * @param sopasIndex
	 *            Sopas index
	 * @param data
	 *            Data
	 * @param subIndex
	 *            Sub index (not used)
	 */
	public DataTelegram(final Command action, final int sopasIndex, final ByteBuffer data, final int subIndex) {
		// subIndex is accepted but ignored.
		this(null, action, sopasIndex, null, data);
	}

	/**
	 * Construct data telegram by Sopas index (for Indexed Method access)
	 *
	 * @param action
	 *            CoLa action to be used
	 * @param sopasIndex
	 *            Sopas index
	 * @param data
	 *            Data
	 */
	public DataTelegram(final Command action, final int sopasIndex, final ByteBuffer data) {
		this(null, action, sopasIndex, null, data);
	}

	/**
	 * Construct data telegram by Sopas name (for Named Method access)
	 *
	 * @param action
	 *            CoLa action to be used
	 * @param sopasName
	 *            Sopas name
	 * @param data
	 *            Data
	 * @param subIndex
	 *            Sub index (not used)
	 */
	public DataTelegram(final Command action, final String sopasName, final ByteBuffer data, final int subIndex) {
		this(null, action, -1, sopasName, data);
	}

	/**
	 * Construct data telegram by Sopas name (for Named Method access)
	 *
	 * @param action
	 *            CoLa action to be used
	 * @param sopasName
	 *            Sopas name
	 * @param data
	 *            Data
	 */
	public DataTelegram(final Command action, final String sopasName, final ByteBuffer data) {
		this(null, action, -1, sopasName, data);
	}

	/**
	 * Constructor for slave connection, providing HubAddress
	 *
	 * @param hubAddress
	 *            Hub Address
	 * @param action
	 *            CoLa action to be used
	 * @param sopasName
	 *            Sopas name
	 * @param data
	 *            Data
	 */
	DataTelegram(final HubAddress hubAddress, final Command action, final String sopasName, final ByteBuffer data) {
		this(hubAddress, action, -1, sopasName, data);
	}

	/**
	 * Constructor for slave connection, providing HubAddress
	 *
	 * @param hubAddress
	 *            Hub Address
	 * @param action
	 *            CoLa action to be used
	 * @param sopasIndex
	 *            Sopas index
	 * @param data
	 *            Data
	 */
	DataTelegram(final HubAddress hubAddress, final Command action, final int sopasIndex, final ByteBuffer data) {
		this(hubAddress, action, sopasIndex, null, data);
	}

	/**
	 * Copy Constructor, providing a new HubAddress
	 *
	 * @param telegram
	 *            Existing data telegram
	 * @param hubAddress
	 *            Hub address
	 */
	DataTelegram(final DataTelegram telegram, final HubAddress hubAddress) {
		// The copy refers to the same ByteBuffer instance as the source telegram.
		this(hubAddress, telegram.m_command, telegram.m_sopasIndex, telegram.m_sopasName, telegram.m_data);
	}

	/**
	 * Private Constructor
	 *
	 * @param hubAddress
	 *            Hub Address
	 * @param action
	 *            CoLa action to be used
	 * @param sopasIndex
	 *            Sopas index
	 * @param sopasName
	 *            Sopas name
	 * @param data
	 *            Data
	 */
	private DataTelegram(final HubAddress hubAddress, final Command action, final int sopasIndex,
		final String sopasName, final ByteBuffer data) {
		super(hubAddress, action);

		// Exactly one form is allowed: an index of 0 or more with a null name, or -1 with a name.
		// Other negative indexes fail.
		Assert.evalAssertion((sopasIndex >= 0 && sopasName == null)
			|| (sopasIndex == -1 && sopasName != null));
		Assert.evalAssertion(action != null);
		// Commands whose second character is neither 'I' nor 'N', such as "PE" or "Ox", accept
		// either form.
		if (action.isRequestByIndex()) {
			Assert.evalAssertion(sopasIndex >= 0,
				"Can't create request by index without valid Sopas index");
		} else if (action.isRequestByName()) {
			Assert.evalAssertion(sopasName != null,
				"Can't create request by name without valid Sopas name");
		}
		if (sopasName != null) {
			// A blank name fails. Leading whitespace also fails, because charAt(0) checks the
			// untrimmed name: " a" passes the trim test but not the first-character test.
			Assert.evalAssertion(sopasName.trim().length() > 0,
				"Can't use empty String as Sopas name");
			Assert.evalAssertion(Character.isLetter(sopasName.charAt(0)) || sopasName.charAt(0) == '_',
				"Sopas Name must start with a letter");
		}

		/*
		 * Everything fine
		 */
		m_sopasIndex = sopasIndex;
		m_sopasName = sopasName;
		// data may be null and is stored by reference.
		m_data = data;
	}

	@Override
	public String toString() {
		final StringBuffer l_ret = new StringBuffer();

		l_ret.append(super.toString());
		if (m_sopasIndex != -1) {
			l_ret.append("sopasIndex=").append(m_sopasIndex);
		}
		if (m_sopasName != null) {
			l_ret.append("sopasName=").append(m_sopasName);
		}
		if (m_data != null) {
			l_ret.append(" ; ").append("data=").append(m_data);
		}

		return l_ret.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		boolean l_equal = false;
		// Different hash codes rule out equality before the field comparison; equal telegrams
		// always have equal hash codes.
		if (obj == null || hashCode() != obj.hashCode()) {
			return false;
		}
		if (obj instanceof DataTelegram) {
			final DataTelegram l_anotherTelegram = (DataTelegram) obj;
			l_equal =
				super.equals(obj)
					&& (m_sopasIndex == l_anotherTelegram.m_sopasIndex)
					&& (m_sopasName != null ? m_sopasName.equals(l_anotherTelegram.m_sopasName)
						: l_anotherTelegram.m_sopasName == null)
					&& (m_data != null ? m_data.equals(l_anotherTelegram.m_data)
						: l_anotherTelegram.m_data == null);
		}

		return l_equal;
	}

	@Override
	public int hashCode() {
		int l_ret = super.hashCode();

		// Each present field is folded in with its own multiplier. For example, super hash 2,
		// index 5, no name and no data give 2 * 29 + 5 = 63. int overflow wraps silently.
		l_ret = l_ret * 29 + m_sopasIndex;
		if (m_sopasName != null) {
			l_ret = l_ret * 37 + m_sopasName.hashCode();
		}
		if (m_data != null) {
			l_ret = l_ret * 43 + m_data.hashCode();
		}
		return l_ret;
	}
}
