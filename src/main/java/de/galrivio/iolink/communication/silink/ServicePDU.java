/*
 * Builds, parses and reads service PDUs kept as an int array of frame bytes. A frame starts with a
 * header byte: the high nibble is the service code, and the low nibble is either the total frame
 * length or 1, which means a separate length byte follows. After that come the index (one or two
 * bytes), an optional subindex, the data and a trailing XOR checksum. The field constructor sizes
 * the frame with calcFrameLength, fills header and address with init, copies data at the offset
 * init returns, then writes the checksum. The offset helpers work out each field's position from
 * the header and service, and the getters and toString read through them.
 */
package de.galrivio.iolink.communication.silink;

public final class ServicePDU
{
	public static final int NONE = 0;
	public static final int WRITE_INDEX = 1;
	public static final int WRITE_SUBINDEX = 2;
	public static final int WRITE_SUBINDEX16 = 3;
	public static final int WRITE_FAILED = 4;
	public static final int WRITE_OK = 5;
	public static final int READ_INDEX = 9;
	public static final int READ_SUBINDEX = 10;
	public static final int READ_SUBINDEX16 = 11;
	public static final int READ_FAILED = 12;
	public static final int READ_OK = 13;

	/**
	 * One frame byte per element; the hex-string constructor stores 0..255, while the byte[]
	 * constructor keeps Java's signed byte values.
	 */
	private int[] m_frame;

	public ServicePDU(byte[] frame)
	{
		this.m_frame = new int[frame.length];
		for (int i = 0; i < frame.length; i++)
		{
			m_frame[i] = frame[i];
		}
	}

	/**
	 * Checks the length only against the header, not the checksum; isValid covers that. Example
	 * READ_INDEX, index 5: "930596" passes because the low nibble 3 equals the three parsed bytes.
	 */
	public ServicePDU(String strBytes) throws Exception
	{
		if ((strBytes.length() == 0) || ((strBytes.length() % 2) != 0))
		{
			throw new Exception("Invalid SPDU <" + strBytes + ">");
		}
		m_frame = SiLinkUtil.hexStringToIntArray(strBytes);
		if (m_frame.length == 0)
		{
			throw new Exception("Invalid SPDU <" + strBytes + ">");
		}
		// A low nibble of 1 marks the extended form, where the second byte carries the length.
		if ((m_frame[0] & 0x0F) == 0x01)
		{
			if ((m_frame.length < 2) || (m_frame[1] != m_frame.length))
			{
				throw new Exception("Invalid SPDU <" + strBytes + ">");
			}
		}
		else if ((m_frame[0] & 0x0F) != m_frame.length)
		{
			throw new Exception("Invalid SPDU <" + strBytes + ">");
		}
	}

	public ServicePDU(int iService, int iIndex, int iSubIndex)
	{
		this(iService, iIndex, iSubIndex, null);
	}

	public ServicePDU(int iService, int iIndex, int iSubIndex, Object data)
	{
		int l_iDataIdx;

		// Any other data, null included, gives a frame with no data bytes.
		if (data instanceof byte[])
		{
			l_iDataIdx = init(iService, iIndex, iSubIndex, ((byte[]) data).length);
			for (int i = 0; i < ((byte[]) data).length; i++)
			{
				m_frame[i + l_iDataIdx] = ((byte[]) data)[i];
			}
		}
		else if (data instanceof String)
		{
			// getBytes uses the platform default charset, so non-ASCII text can change the byte
			// count and frame length.
			byte[] l_bytes = ((String) data).getBytes();
			int l_iLength = l_bytes.length;
			l_iDataIdx = init(iService, iIndex, iSubIndex, l_iLength);
			for (int i = 0; i < l_bytes.length; i++)
			{
				m_frame[i + l_iDataIdx] = l_bytes[i];
			}
		}
		else
		{
			init(iService, iIndex, iSubIndex, 0);
		}
		// Must run last, because the checksum XORs over every byte already written.
		createChkPDU();
	}

	@Override
	public String toString()
	{
		String s;
		if (isValid())
		{
			switch(getService()) {
			case ServicePDU.READ_INDEX:
				s = "Service: READ_INDEX, Index: " + getIndex();
				break;
			case ServicePDU.READ_SUBINDEX:
				s = "Service: READ_SUBINDEX, Index: " + getIndex() + ", SubIndex: " + getSubIndex();
				break;
			case ServicePDU.READ_SUBINDEX16:
				s = "Service: READ_SUBINDEX16, Index: " + getIndex() + ", SubIndex: " + getSubIndex();
				break;
			case ServicePDU.READ_FAILED:
				s = "Service: READ_FAILED";
				break;
			case ServicePDU.READ_OK:
				s = "Service: READ_OK\r\nData: " + SiLinkUtil.byteArrayToHexString(this.getDataBytes());
				break;
			case ServicePDU.WRITE_INDEX:
				s = "Service: WRITE_INDEX, Index: " + getIndex() + "\r\nData: " + SiLinkUtil.byteArrayToHexString(this.getDataBytes());
				break;
			case ServicePDU.WRITE_SUBINDEX:
				s = "Service: WRITE_SUBINDEX, Index: " + getIndex() + ", SubIndex: " + getSubIndex() + "\r\nData: " + SiLinkUtil.byteArrayToHexString(this.getDataBytes());
				break;
			case ServicePDU.WRITE_SUBINDEX16:
				s = "Service: WRITE_SUBINDEX16, Index: " + getIndex() + ", SubIndex: " + getSubIndex() + "\r\nData: " + SiLinkUtil.byteArrayToHexString(this.getDataBytes());
				break;
			case ServicePDU.WRITE_FAILED:
				s = "Service: WRITE_FAILED";
				break;
			case ServicePDU.WRITE_OK:
				s = "Service: WRITE_OK";
				break;
			default:
				s = "Service: UNKNOWN";
				break;
			}
		}
		else
		{
			s = "Invalid Service PDU: " + SiLinkUtil.intArrayToHexString(this.m_frame);
		}
		return s;
	}

	/**
	 * Example: WRITE_SUBINDEX with 12 data bytes gives 12+2+2=16, which is over 15, so 17 with the
	 * length byte; an unknown service adds no address bytes.
	 */
	private int calcFrameLength(int iService, int iDataLength)
	{
		// header byte and checksum byte
		int l_iLength = iDataLength + 2;
		switch (iService)
		{
			case WRITE_INDEX:
			case READ_INDEX:
				l_iLength++;
				break;
			case WRITE_SUBINDEX:
			case READ_SUBINDEX:
				// index byte and subindex byte
				l_iLength += 2;
				break;
			case WRITE_SUBINDEX16:
			case READ_SUBINDEX16:
				// two index bytes and subindex byte
				l_iLength += 3;
				break;
			default:
				break;
		}
		// The length must fit the 4-bit nibble; a frame of exactly 15 stays in the compact form
		// because the test runs before the extra byte is counted.
		if (l_iLength > 15)
		{
			l_iLength++;
		}
		return l_iLength;
	}

	/**
	 * Returns the position of the first data byte; the last slot stays 0 until createChkPDU fills
	 * it.
	 */
	private int init(int iService, int iIndex, int iSubIndex, int iDataLength)
	{
		int l_iFrameLength = 0;
		int l_iIdx = 0;

		l_iFrameLength = calcFrameLength(iService, iDataLength);
		m_frame = new int[l_iFrameLength];
		if (l_iFrameLength > 15)
		{ // ServicePDU > 15 Byte
			m_frame[l_iIdx++] = ((iService << 4) | 1);
			m_frame[l_iIdx++] = m_frame.length;
		}
		else
		{
			m_frame[l_iIdx++] = ((iService << 4) | m_frame.length);
		}
		// DataIndex des nächsten freien Arrayindex im ServicePDU-Array
		switch (iService)
		{
			case WRITE_INDEX:
			case READ_INDEX:
				m_frame[l_iIdx++] = iIndex & 0xFF;
				break;
			case WRITE_SUBINDEX:
			case READ_SUBINDEX:
				m_frame[l_iIdx++] = iIndex & 0xFF;
				m_frame[l_iIdx++] = iSubIndex;
				break;
			case WRITE_SUBINDEX16:
			case READ_SUBINDEX16:
				m_frame[l_iIdx++] = (iIndex >> 8) & 0xFF;
				m_frame[l_iIdx++] = iIndex & 0xFF;
				m_frame[l_iIdx++] = iSubIndex;
				break;
		}
		return l_iIdx;
	}

	private void createChkPDU()
	{
		m_frame[m_frame.length - 1] = calcChkPDU();
	}

	/**
	 * XOR of every byte except the last: for 0x93, 0x05 the result is 0x96.
	 */
	private byte calcChkPDU()
	{
		byte l_byChk = 0;

		for (int i = 0; i < (this.m_frame.length - 1); i++)
		{
			l_byChk = (byte) (this.m_frame[i] ^ l_byChk);
		}
		return l_byChk;
	}

	/**
	 * 1 when a separate length byte follows the header, shifting every later field by one.
	 */
	private int getLengthLength()
	{
		if ((this.m_frame[0] & 0x0F) == 0x01)
		{
			return 1;
		}
		return 0;
	}

	private int getIndexStart()
	{
		return (getLengthLength() + 1);
	}

	private int getIndexLength()
	{
		int l_iService = this.getService();
		switch (l_iService)
		{
			case ServicePDU.READ_INDEX:
			case ServicePDU.WRITE_INDEX:
			case ServicePDU.READ_SUBINDEX:
			case ServicePDU.WRITE_SUBINDEX:
				return 1;
			case ServicePDU.READ_SUBINDEX16:
			case ServicePDU.WRITE_SUBINDEX16:
				return 2;
		}
		return 0;
	}

	private int getSubIndexStart()
	{
		return getIndexStart() + getIndexLength();
	}

	private int getSubIndexLength()
	{
		int l_iService = getService();
		if ((l_iService == ServicePDU.READ_SUBINDEX) || (l_iService == ServicePDU.WRITE_SUBINDEX) || (l_iService == ServicePDU.READ_SUBINDEX16) || (l_iService == ServicePDU.WRITE_SUBINDEX16))
		{
			return 1;
		}
		return 0;
	}

	private int getDataStart()
	{
		return getSubIndexStart() + getSubIndexLength();
	}

	private int getDataLength()
	{
		// The 2 covers header and checksum. Example: a READ_INDEX frame of length 3 gives
		// 3-0-1-0-2=0 data bytes.
		return getFrameLength() - getLengthLength() - getIndexLength() - getSubIndexLength() - 2;
	}

	public String getFrameString()
	{
		return SiLinkUtil.intArrayToHexString(this.m_frame);
	}

	public int getService()
	{
		// The service code is the header's high nibble; the mask drops any sign bits.
		return (m_frame[0] >> 4) & 0xF;
	}

	public int getFrameLength()
	{
		int l_iResult = 0;

		// In the extended form the second byte holds the length; otherwise the header's low nibble
		// does.
		if (getLengthLength() == 1)
		{
			l_iResult = m_frame[1];
			if (l_iResult < 0)
			{
				l_iResult += 256;
			}
		}
		else
		{
			l_iResult = m_frame[0] & 0xF;
		}
		return l_iResult;
	}

	public int getIndex()
	{
		int l_iIndexStart = getIndexStart();

		if (getIndexLength() == 2)
		{
			// Two-byte indexes are big-endian, high byte first, as init writes them.
			return ((this.m_frame[l_iIndexStart] << 8) | this.m_frame[l_iIndexStart + 1]);
		}
		return this.m_frame[l_iIndexStart];
	}

	public int getSubIndex()
	{

		return this.m_frame[getSubIndexStart()];
	}

	public boolean isValid()
	{
		// Valid only when the array length matches the declared length and the last byte equals
		// the recomputed XOR.
		return ((this.m_frame.length == getFrameLength()) && (this.m_frame[this.m_frame.length - 1] == calcChkPDU()));
	}

	public String getDataString()
	{
		return new String(getDataBytes());
	}

	public byte[] getDataBytes()
	{
		byte[] l_result = new byte[getDataLength()];

		// Reads getDataLength bytes starting after the subindex, or after the index when there is
		// none.
		for (int i = 0; i < getDataLength(); i++)
		{
			l_result[i] = (byte) this.m_frame[getDataStart() + i];
		}
		return l_result;
	}

	public byte[] getFrameBytes()
	{
		// Sized by the declared frame length, not by the array length.
		byte[] l_result = new byte[getFrameLength()];

		for (int i = 0; i < getFrameLength(); i++)
		{
			l_result[i] = (byte) this.m_frame[i];
		}
		return l_result;
	}
}
