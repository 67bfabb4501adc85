/*
 * Describes the EEPROM regions guarded by a checksum. Each constant gives a start offset, an
 * inclusive end offset and the offset of its single checksum byte, and turns them into two
 * EEPROMPosition values that callers read through the getters. Start offsets are written in hex,
 * end and checksum offsets in decimal.
 */
package de.galrivio.sopas.scl.hiperface;

public enum EEPROMCheckSum
{
	CS_01_IC_LY( 0x0000, 46, 47 ),
	CS_05_ENCODER_DATA(0x0042, 71, 72 ),
	CS_07_POS_OFFSET( 0x004e, 81, 82 ),
	CS_12( 0x008b, 153, 154 ),
	CS_14_NUMBER_SET( 0x00a0, 167, 168 ),

	CS_02_MEMORY_AREA( 0x0030, 49, 50 ),
	CS_03_COUNTER( 0x0033, 54, 55 ),
	CS_04_SERIAL_NO( 0x0038, 64, 65 ),
	CS_06_ACCESS_CODE( 0x0049, 76, 77 ),
	CS_08_DF_STATUS( 0x0053, 105, 106 ),
	CS_09( 0x006b, 114, 115 ),
	CS_10_OFFSET_AND_AMPLITUDE(0x0074, 133, 134 ),
	CS_11_SYNCHRONISATION( 0x0087, 137, 138 ),
	CS_13( 0x009b, 158, 159 ),
	;

	private final EEPROMPosition m_checkedRange;
	
	private final EEPROMPosition m_checkSumPosition;

	private EEPROMCheckSum( final int rangeStart, final int rangeEnd, final int checkSumOffset )
	{
		// The end offset is inclusive, so the length is end − start + 1; for CS_05_ENCODER_DATA,
		// 0x0042 is 66, giving a range of 71 − 66 + 1 = 6 bytes, with the checksum in byte 72.
		this( EEPROMPosition.create( rangeStart, rangeEnd - rangeStart + 1 ), checkSumOffset );
	}

	private EEPROMCheckSum( final EEPROMPosition checkedRange, final int checkSumOffset )
	{
		m_checkedRange = checkedRange;
		// Every checksum occupies exactly one byte, whatever the size of the range it covers.
		m_checkSumPosition = EEPROMPosition.create( checkSumOffset, 1 );
	}

	public EEPROMPosition getCheckedRange()
	{
		return m_checkedRange;
	}

	public EEPROMPosition getCheckSumPosition()
	{
		return m_checkSumPosition;
	}

	@Override
	public String toString()
	{
		return "EEPROMCheckSum [m_checkedRange=" + m_checkedRange + ", m_checkSumPosition=" + m_checkSumPosition
				+ "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
