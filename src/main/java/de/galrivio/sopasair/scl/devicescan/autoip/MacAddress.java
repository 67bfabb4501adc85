package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.utils.ByteArrayUtil;

/**
 * Six byte MAC address.
 * 
 */
public final class MacAddress implements Comparable<MacAddress> {

	private static final String DELIMITER = ":";	
	private static final int NUMBER_OF_TUPELS = 6;
	/** Broadcast Mac address */
	final static MacAddress		BROADCAST_ADDRESS = new MacAddress(new byte[] { (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF });
		
	private final byte[]	m_data;


	/**
	 * Create an ethernetaddress given a byte[] with the six octets
	 */
	public MacAddress(final byte[] data) {
		if(data.length != NUMBER_OF_TUPELS) {
			throw new IllegalArgumentException("Invalid number of tupels");
		}
		
		m_data = ByteArrayUtil.cloneArray(data);
	}


	/**
	 * Create an ethernetaddress from a string of six hex tupels separated by ':'.
	 * @param data
	 */
	MacAddress(final String data) {
		final String[] l_tokens = data.split(DELIMITER);
		
		if(l_tokens.length != NUMBER_OF_TUPELS) {
			throw new IllegalArgumentException("Invalid number of tupels");
		}
		
		m_data = new byte[NUMBER_OF_TUPELS];
		for (int i=0; i<l_tokens.length; i++) {
			m_data[i] = (byte)Short.parseShort(l_tokens[i], 16);
		}
	}

	
	/**
	 * Get a byte array representation.
	 * 
	 * @return the MAC address bytes.
	 */
	public byte[] getBytes() {
		return ByteArrayUtil.cloneArray(m_data);
	}
	
	
	/**
	 * Get a stringified version of the MAC address
	 * 
	 * @return A string in this format: [a-f0-9:]+. I.E. aa:bb:cc:dd:ee:ff Note: not localized!
	 */
	public String getString() {
		final StringBuffer l_ret = new StringBuffer();
		for(int i=0;i<NUMBER_OF_TUPELS;i++) {
			appendByte(l_ret, m_data[i]);
			if(i != (NUMBER_OF_TUPELS-1)) {
				l_ret.append(DELIMITER);
			}		
		}		
		return l_ret.toString();
	}


	private static void appendByte(final StringBuffer buf, final byte b) {
		buf.append(Integer.toHexString((b &0xF0)>>4));
		buf.append(Integer.toHexString((b &0x0F)));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(final Object obj) {
		return obj instanceof MacAddress ? ByteArrayUtil.testEqual(m_data, ((MacAddress)obj).m_data) : false;
	}


	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		int l_ret = 0;
		for(int i = m_data.length-1 ; i>0 ; i--) {
			l_ret = (l_ret * 13) + m_data[i]; 
		}
		
		return l_ret;
	}


	/** {@inheritDoc} */
	@Override
	public String toString() {
		return getString();
	}


	@Override
	public int compareTo(final MacAddress macAddress) {
		for (int index = 0; index < NUMBER_OF_TUPELS; index++) {
			final int difference = (int)m_data[index] - (int)macAddress.m_data[index];
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}
}
