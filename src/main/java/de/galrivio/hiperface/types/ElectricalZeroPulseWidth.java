/*
 * Zero pulse width and gating options with their EEPROM codes; fromEEPROMValue finds a constant by
 * its stored code.
 */
package de.galrivio.hiperface.types;

public enum ElectricalZeroPulseWidth {
    ZPW_90_GATED_WITH_CHANNELS_A_AND_B(0),
    ZPW_180_GATED_WITH_CHANNEL_B(1),
    ZPW_180_GATED_WITH_CHANNEL_A(2),
    ZPW_270_GATED_WITH_CHANNEL_A_OR_B(3);

    private final int m_eepromValue;

    private ElectricalZeroPulseWidth(int i_eepromValue) {
        m_eepromValue = i_eepromValue;
    }

    public int getEepromValue() {
        return m_eepromValue;
    }

    public static ElectricalZeroPulseWidth fromEEPROMValue(int i_eepromValue) {
        for (ElectricalZeroPulseWidth l_etm : values()) {
            if (l_etm.getEepromValue() == i_eepromValue) {
                return l_etm;
            }
        }
        // Codes 0 to 3 each map to one constant, for example 2 to ZPW_180_GATED_WITH_CHANNEL_A;
        // any other code ends here.
        throw new IllegalArgumentException();
    }

}
