package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.utils.Assert;

/**
 * A single immutable AutoIP gram.
 * 
 */
final class AutoIPGram {

	/**
	 * Contains the telegram command
	 */
	private final byte m_command;

	/**
	 * The MAC address of the {@link ISensor} who is the receiver of this request or the
	 * sender of the response.
	 */
	private final MacAddress m_macAddress;

	/**
	 * An identification number (0 < teleID < 2147483648 for requests) which will be
	 * copied to the response.
	 */
	private final int m_teleID;

	/**
	 * The data part of the telegram. Even if there is no data to be send, this will
	 * point to an valid {@link String} object (an empty one).
	 */
	private final String m_data;

	/**
	 * Constructs an AutoIPGram with the given parameters.
	 * 
	 * @param command
	 *            - Specifies the telegram type.
	 * @param macAddress
	 *            - the last known MAC address of the {@link ISensor}.
	 * @param teleID
	 *            - The teleID to send.
	 * @param data
	 *            - The data to send as a {@link String}. This argument should <b>never
	 *            be null</b>.
	 */
	public AutoIPGram(final byte command, final MacAddress macAddress,
			final int teleID, final String data) {

		// At least an empty object.
		Assert.evalAssertion(data != null);

		this.m_command = command;
		this.m_macAddress = macAddress;
		this.m_teleID = teleID;
		this.m_data = data;
	}

	/**
	 * Get the AutoIP command.
	 * 
	 * @return The command of this gram as a positive byte.
	 */
	byte getCommand() {
		return this.m_command;
	}

	/**
	 * Returns the data argument as given by the constructor. This will <b>never be
	 * null</b>, though an empty String could have been given.
	 * 
	 * @return The data as an empty or filled {@link String} object.
	 */
	String getData() {
		return this.m_data;
	}

	/**
	 * The MAC address argument as given by the constructor.
	 * 
	 * @return The MAC address
	 */
	MacAddress getMacAddress() {
		return this.m_macAddress;
	}

	/**
	 * The teleID argument as given by the constructor.
	 * 
	 * @return A teleID
	 */
	int getTeleID() {
		return this.m_teleID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean retval = false;

		if (obj != null) {
			// same hash code.
			if (obj.hashCode() == hashCode()) {
				// same type.
				if (obj instanceof AutoIPGram) {
					AutoIPGram object = (AutoIPGram) obj;
					retval = this.m_command == object.m_command
							&& this.m_macAddress.equals(object.m_macAddress)
							&& this.m_teleID == object.m_teleID
							&& this.m_data.equals(object.m_data);
				}
			}
		}

		// return the result.
		return retval;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int multiplicator = 17;
		int retval = this.m_command;

		retval *= multiplicator;
		retval += this.m_teleID;

		retval *= multiplicator;
		retval += this.m_macAddress.hashCode();

		retval *= multiplicator;
		retval += this.m_data.hashCode();
		return retval;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("command = ").append(this.m_command).append(", ");
		builder.append("macAddress = ").append(this.m_macAddress.toString()).append(", ");
		builder.append("teleID = ").append(this.m_teleID).append(", ");
		builder.append("data = \"").append(this.m_data).append("\"");
		return builder.toString();
	}
}
