package de.galrivio.sopas.scl.hiperface;

/**
 * A range of the EEPROM of a Hiperface encoder: its first byte and its length in bytes.
 * <p>
 * The lengths follow from how {@link EEPROM} reads and writes the ranges. The offsets of the
 * number set (0xA0), the position offset (0x4E) and the IC-LY steps configuration (0x0C) follow
 * from the checksum ranges of {@link EEPROMCheckSum} and the names; the other ranges are placed in
 * the checksum range that {@link EEPROM} updates after writing them (the encoder data, the IC-LY
 * and the SSI block), and the type and part number behind all checked ranges.
 */
public final class EEPROMPosition
{
	// IC-LY configuration, checksum CS_01 (0x00..0x2E)
	public static final EEPROMPosition COUNTING_DIRECTION_LY_REGISTER = create(0x0B, 1);
	public static final EEPROMPosition STEPS_0X0C = create(0x0C, 24);
	public static final EEPROMPosition NUMBER_OF_LINES = create(0x24, 3);
	public static final EEPROMPosition ZERO_PULSE_WIDTH = create(0x27, 1);

	// serial number, checksum CS_04 (0x38..0x40)
	public static final EEPROMPosition SERIAL_NUMBER_B = create(0x38, 4);
	public static final EEPROMPosition SERIAL_NUMBER_A_LONG = create(0x3C, 5);
	public static final EEPROMPosition SERIAL_NUMBER_A_SHORT = create(0x3C, 4);

	// encoder data, checksum CS_05 (0x42..0x47)
	public static final EEPROMPosition ELECTRICAL_INTERFACE = create(0x42, 1);
	public static final EEPROMPosition COUNTING_DIRECTION = create(0x43, 1);
	public static final EEPROMPosition ELECTRICAL_ZERO_PULSE_WIDTH = create(0x44, 1);
	public static final EEPROMPosition SINGLE_MULTI = create(0x45, 1);
	public static final EEPROMPosition PROGRAMMABLE_FLAG = create(0x46, 1);
	public static final EEPROMPosition FILTER_BIT = create(0x47, 1);

	// position offset, checksum CS_07 (0x4E..0x51)
	public static final EEPROMPosition OFFSET_POSITION = create(0x4E, 4);

	// SSI block, checksum CS_12 (0x8B..0x99)
	public static final EEPROMPosition SSI_CLOCK = create(0x8B, 4);
	public static final EEPROMPosition SSI_CLOCK_SINGLEBITRES = create(0x8E, 1);
	public static final EEPROMPosition SSI_CLOCK_MULTIBITRES = create(0x8F, 1);
	public static final EEPROMPosition NUMBER_OF_STEPS_PER_REVOLUTION = create(0x90, 3);
	public static final EEPROMPosition SI_OFF_SYNC = create(0x93, 1);
	public static final EEPROMPosition FLAG_REGISTER = create(0x94, 1);

	// number set, checksum CS_14 (0xA0..0xA7)
	public static final EEPROMPosition NUMBER_SET = create(0xA0, 8);

	// type (as long as the fixed part of the EncoderType patterns), its suffix and the part number, not checked
	public static final EEPROMPosition TYPE = create(0xB0, 16);
	public static final EEPROMPosition TYPE_OPTIONAL_1CHAR = create(0xC0, 1);
	public static final EEPROMPosition TYPE_OPTIONAL_2CHAR = create(0xC0, 2);
	public static final EEPROMPosition PART_NUMBER = create(0xC2, 8);

	private final int m_offset;

	private final int m_length;

	private EEPROMPosition(final int offset, final int length)
	{
		m_offset = offset;
		m_length = length;
	}

	/**
	 * Returns the range of <code>length</code> bytes from <code>offset</code>.
	 */
	public static EEPROMPosition create(final int offset, final int length)
	{
		return new EEPROMPosition(offset, length);
	}

	public int getOffset()
	{
		return m_offset;
	}

	public int getLength()
	{
		return m_length;
	}

	@Override
	public String toString()
	{
		return "EEPROMPosition [m_offset=" + m_offset + ", m_length=" + m_length + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
